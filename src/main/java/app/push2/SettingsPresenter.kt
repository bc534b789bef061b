/*
 * Each show call passes a fixed position and the attached SettingsFragment to ClickHandler. The
 * messenger property reads and writes the default shared preferences under MESSENGER.
 * sendErrorReport needs PushesPresenter's bot token and chat id. It builds the database upload on
 * an IO thread, posts it through a Retrofit service made from ApiServices, and shows the outcome
 * on the main thread.
 */
package app.push2

import android.content.Context
import android.preference.PreferenceManager
import app.network.ApiServices
import app.support.IntentHelper
import app.support.TokenDecoder
import app.tasks2.DisposableUtils
import app.ui2.ClickHandler
import app.ui2.SettingsFragment
import app.views.DeviceFormHost
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.api.responses.TelegramApiResponse
import com.torbevio.firebasetester.models.entity.enums.MessengerEnum
import com.torbevio.firebasetester.storage.preferences.DatabaseExportTask
import com.torbevio.firebasetester.storage.preferences.PrefsContract
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * The settings screen's presenter. Each row's show call runs the ClickHandler action at the row's
 * place (rows grouped 1, 2, 5, 1, 2 as the screen's sections); it also keeps the chosen messenger
 * and sends the error report.
 */
class SettingsPresenter(
    context: Context,
    val prefs: PrefsContract,
    val intentHelper: IntentHelper,
    val tokenDecoder: TokenDecoder,
    val api: ApiServices
) : BasePresenter(context) {

    /** The messenger reports go through, kept in the app's preferences. */
    var messenger: MessengerEnum
        get() = MessengerEnum.fromString(PreferenceManager.getDefaultSharedPreferences(context).getString(MESSENGER, null))
        set(value) = PreferenceManager.getDefaultSharedPreferences(context).edit().putString(MESSENGER, value.toString()).apply()

    /**
     * Nothing loads on attach; every action starts from a show or send call.
     */
    override fun attachView(view: DeviceFormHost) {
    }

    /**
     * A null view makes the cast yield null, so nothing runs. A view of another type throws
     * ClassCastException. The handler receives the fragment's binding root as its view.
     */
    private fun runAction(position: Int) {
        (view as SettingsFragment?)?.let { ClickHandler(it, position).invoke(it.binding.root) }
    }

    /**
     * Positions are the handler's row numbers, not the order of these calls: showDarkThemeConfig
     * is 0 and showRegisteredEntities is 8.
     */
    fun showRegisteredEntities() = runAction(8)
    fun showPushImage() = runAction(7)
    fun showPushCall() = runAction(3)
    fun showPushFirebaseTopic() = runAction(4)
    fun showPushBlueTooth() = runAction(5)
    fun showPushBattery() = runAction(6)
    fun showPushMessagesConfig() = runAction(9)
    fun showPushOem() = runAction(10)
    fun showDarkThemeConfig() = runAction(0)
    fun showEnergySavingConfig() = runAction(1)

    /**
     * Uploads the zipped database (DatabaseExportTask's "document" part, named after this device) to
     * the messenger bot's chat; the reply's ok flag picks the message shown.
     */
    fun sendErrorReport() {
        // The same messenger settings as sharing a template.
        val token = PushesPresenter.botToken
        val chat = PushesPresenter.chatId
        // An empty token or chat id counts as missing too, so neither the export nor the request
        // runs.
        if (token.isNullOrEmpty() || chat.isNullOrEmpty()) {
            showError(getString(R.string.error_report_not_configured))
            return
        }
        // fromCallable defers the export until subscription, so it runs on the IO thread. A throw,
        // or a result that is not a MultipartBody.Part, fails the Single and reaches handleError.
        val subscription = Single.fromCallable { DatabaseExportTask(3, intentHelper, prefs.device.deviceTitleName).call() as MultipartBody.Part }
            .flatMap {
                // A new service is created for each report from the TELEGRAM Retrofit instance.
                // The chat id becomes a plain request body part.
                api.retrofit(ApiServices.TELEGRAM).create(DocumentApi::class.java)
                    .sendDocument(token, chat.toRequestBody(), it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Runs on the main thread after observeOn. A false ok flag covers a reply the
                // server rejected; network and parse failures go to handleError instead.
                if (it.ok) showConfirmationById(R.string.error_report_sent)
                else showError(getString(R.string.error_report_failed))
            }, { handleError(it) })
        // Kept in the presenter's disposables, so disposing them cancels a pending upload.
        DisposableUtils.addTo(subscription, disposables)
    }

    /** The messenger bot's document upload. */
    interface DocumentApi {
        /**
         * With encoded = true, Retrofit puts the token into the path as given, without
         * percent-encoding.
         */
        @Multipart
        @POST("/bot{token}/sendDocument")
        fun sendDocument(
            @Path("token", encoded = true) botToken: String,
            @Part("chat_id") chatId: RequestBody,
            @Part document: MultipartBody.Part
        ): Single<TelegramApiResponse>
    }

    override fun isReady(): Boolean = view != null

    override fun isActive(): Boolean = view != null

    override fun getLayoutResId(): Int = 0

    companion object {
        /**
         * The preferences key under which messenger is stored in its string form.
         */
        const val MESSENGER = "MESSENGER"
    }
}
