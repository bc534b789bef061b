package app.push2

import android.content.Context
import app.compat.CompatWrapper
import app.interactor.PushInteractor
import app.network.ApiServices
import app.network.TelegramApi
import app.tasks2.DisposableUtils
import app.support.TokenDecoder
import app.views.DeviceFormHost
import com.torbevio.firebasetester.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable

/**
 * DeleteCallable with a type other than 0 or 1 casts pushesInteractor to SavedPushesRepository, so
 * it must be one for deletes.
 */
class PushesPresenter(
    context: Context,
    val pushesInteractor: PushInteractor,
    val tokenTools: TokenDecoder,
    val apiFactory: ApiServices
) : BasePresenter(context) {

    var disposable: Disposable = EmptyDisposable.INSTANCE

    /** The saved-push lookup of the last save; its consumer ends it after the first answer. */
    var pushDisposable: Disposable = EmptyDisposable.INSTANCE

    val repository: app.repository.PushRepository get() = pushesInteractor as app.repository.PushRepository

    /**
     * Shares a push template's JSON as a messenger message. Loading shows an info message
     * (PushShareConsumer 0); the answer goes to CompatWrapper kind 10, an error to PushShareConsumer 1.
     */
    fun sendPush(json: String) {
        val api = apiFactory.telegramApi
            ?: apiFactory.retrofit(ApiServices.TELEGRAM).create(TelegramApi::class.java).also { apiFactory.telegramApi = it }
        disposable.dispose()
        disposable = api.sendMessage(botToken, chatId, json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(PushShareConsumer(this, 0))
            .subscribe({ CompatWrapper(this, 10).accept(it) }, PushShareConsumer(this, 1))
        DisposableUtils.addTo(disposable, disposables)
    }

    fun onPushDeleted(name: String) {
        showConfirmation(getFormattedString(R.string.push_deleted, name))
    }

    fun onPushDeleteFailed(name: String) {
        showError(getFormattedString(R.string.push_delete_failed, name))
    }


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

    companion object {
        /** The messenger bot and chat a template is shared to: settings, none is built in. */
        @JvmField
        var botToken: String = System.getProperty("messenger.botToken", "")

        @JvmField
        var chatId: String = System.getProperty("messenger.chatId", "")
    }
}
