package app.push2

import android.content.Context
import app.interactors.PushRepository
import app.network.ApiServices
import app.support.TokenDecoder
import app.views.DeviceFormHost

/**
 * DeleteCallable with a type other than 0 or 1 casts pushesInteractor to SavedPushesRepository, so
 * it must be one for deletes.
 */
class PushesPresenter(
    context: Context,
    val pushesInteractor: PushRepository,
    val tokenTools: TokenDecoder,
    val apiFactory: ApiServices
) : BasePresenter(context) {

    var disposable: R4.c = U4.b_2.INSTANCE


    /**
     * Nothing is subscribed on attach.
     */
    override fun attachView(view: DeviceFormHost) {
    }

    override fun isReady(): Boolean {
        TODO()
    }

    override fun isActive(): Boolean {
        TODO()
    }

    override fun getLayoutResId(): Int = TODO()
}
