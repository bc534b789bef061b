package app.push2

import android.content.Context
import app.interactors.AppsInteractor
import app.views.DeviceFormHost

class AppsPresenter(
    context: Context,
    val appsInteractor: AppsInteractor
) : BasePresenter(context) {

    /**
     * Never null: it starts as U4.b_2.INSTANCE.
     */
    var disposable: R4.c = U4.b_2.INSTANCE

    /**
     * Nothing is subscribed on attach.
     */
    override fun attachView(view: DeviceFormHost) {
    }

    override fun isReady(): Boolean = TODO()

    override fun isActive(): Boolean = TODO()

    override fun getLayoutResId(): Int = TODO()
}
