package app.push2

import android.content.Context
import app.compat.CompatWrapper
import app.forwarding.ForwardingHandler
import app.interactors.AppsInteractor
import app.interactors.DevicesInteractor
import app.repository.AppRepository
import app.tasks2.DisposableUtils
import app.views.DeviceFormHost

class DashboardPresenter(
    context: Context,
    val appsInteractor: AppsInteractor,
    val devicesInteractor: DevicesInteractor
) : BasePresenter(context) {

    var disposable: R4.c = U4.b_2.INSTANCE


    override fun attachView(view: DeviceFormHost) {
        // appsInteractor must be an AppRepository. Saved applications are mapped to view models
        // before the handlers receive them.
        val subscription = (appsInteractor as AppRepository)
            .db
            .savedApplicationsDao()
            .loadApplications()
            .b(ListMapper.appsMapper)
            .c(P4.d_2.a())
            .d(ForwardingHandler(this, 11), CompatWrapper(this, 9))
        // The subscription is kept in disposables together with the presenter's other
        // subscriptions.
        DisposableUtils.addTo(subscription, disposables)
    }

    override fun isReady(): Boolean = TODO()

    override fun isActive(): Boolean = TODO()

    override fun getLayoutResId(): Int = TODO()
}
