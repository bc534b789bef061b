package app.push2

import android.content.Context
import app.forwarding.ForwardingHandler
import app.interactors.AppsInteractor
import app.repository.AppRepository
import app.support.TokenDecoder
import app.tasks2.DisposableUtils
import app.views.DeviceFormHost
import com.torbevio.firebasetester.models.entity.enums.SortTypeAppsEnum

class AppsListPresenter(
    context: Context,
    val appsInteractor: AppsInteractor,
    val tokenTools: TokenDecoder
) : BasePresenter(context) {

    /**
     * Defaults to name order. It is read by SortedAppsMapper when each list arrives.
     */
    var sortType: SortTypeAppsEnum = SortTypeAppsEnum.BY_NAME

    override fun attachView(view: DeviceFormHost) {
    }

    fun loadApps() {
        val scheduler = j5.e_2.c_2
        // appsInteractor must be an AppRepository. Both c and h get the same scheduler.
        val subscription = (appsInteractor as AppRepository)
            .db
            .savedApplicationsDao()
            .loadApplications()
            .c(scheduler)
            .h(scheduler)
            .b(SortedAppsMapper(this))
            .d(ForwardingHandler(this, 14), SortedAppsMapper(this))
        // The subscription is kept in disposables; every call to loadApps adds another one.
        DisposableUtils.addTo(subscription, disposables)
    }

    override fun isReady(): Boolean {
        TODO()
    }

    override fun isActive(): Boolean {
        TODO()
    }

    override fun getLayoutResId(): Int = TODO()
}
