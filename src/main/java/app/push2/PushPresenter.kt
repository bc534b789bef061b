/*
 * Drives the push-sending screen by loading saved applications, devices and pushes into the
 * attached view and sending a push on request. Each load reads a DAO stream reached by casting an
 * interactor to its repository class, observes on the main thread and hands results to consumer
 * objects whose mode number selects the handling; every subscription is added to disposables. For
 * a send, the application and key are resolved here, PushDispatchConsumer performs the request,
 * and SendPushConsumer reports it and calls saveSendingHistory to record the response.
 */
package app.push2

import android.content.Context
import app.compat.CompatWrapper
import app.forwarding.ForwardingHandler
import app.interactor.AppsInteractor
import app.interactor.DevicesInteractor
import app.interactor.PushInteractor
import app.network.ApiServices
import app.repository.AppRepository
import app.repository.DeviceRepository
import app.repository.SendingHistoryRepository
import app.support.TokenDecoder
import app.tasks2.DisposableUtils
import app.network.JwtSigner
import app.tasks2.normalizeJson
import app.views.DeviceFormHost
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.api.responses.SendPushResponse
import com.torbevio.firebasetester.models.entity.SendingHistoryItem
import com.torbevio.firebasetester.models.entity.enums.FirebaseApiVersion
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.viewmodel.ApplicationVM
import com.torbevio.firebasetester.models.viewmodel.DeviceVM
import com.torbevio.firebasetester.models.viewmodel.PushVM
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class PushPresenter(
    context: Context,
    val appsInteractor: AppsInteractor,
    val devicesInteractor: DevicesInteractor,
    val pushesInteractor: PushInteractor,
    val sendingHistoryInteractor: SendingHistoryRepository,
    val apiFactory: ApiServices,
    val tokenTools: TokenDecoder
) : BasePresenter(context) {

    override fun attachView(view: DeviceFormHost) {
        loadApplications(null)
        loadDevices(null)
        // The casts to concrete repository classes, here and below, fail with ClassCastException
        // for any other interactor implementation. Errors go to AppListConsumer mode 3, which only
        // calls handleError.
        val subscription = (pushesInteractor as app.repository.PushRepository).database.savedPushesDao().loadPushes()
            .map(ListMapper.pushesMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                PushPresenterConsumer(this, 3),
                AppListConsumer(this, 3)
            )
        DisposableUtils.addTo(subscription, disposables)
    }

    fun loadApplications(notificationSystemEnum: NotificationSystemEnum?) {
        // Results go to AppListConsumer mode 1, which fills and selects the application spinner,
        // and errors go to PushPresenterConsumer mode 1.
        val subscription = (appsInteractor as AppRepository).database.savedApplicationsDao().loadApplications()
            .map(CompatWrapper(notificationSystemEnum, 17))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                AppListConsumer(this, 1),
                PushPresenterConsumer(this, 1)
            )
        DisposableUtils.addTo(subscription, disposables)
    }

    fun loadDevices(notificationSystemEnum: NotificationSystemEnum?) {
        // Here the roles swap: PushPresenterConsumer mode 2 takes the devices, and AppListConsumer
        // mode 2 handles errors.
        val subscription = (devicesInteractor as DeviceRepository).database.savedDevicesDao().loadDevices()
            .map(ForwardingHandler(notificationSystemEnum, 17))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                PushPresenterConsumer(this, 2),
                AppListConsumer(this, 2)
            )
        DisposableUtils.addTo(subscription, disposables)
    }

    /**
     * Loads the saved application behind appVm and turns its decrypted credential into the key its
     * system sends with: an OAuth access token for FCM v1, a provider JWT for APNs, the stored key
     * or secret otherwise. The pair goes to PushDispatchConsumer; the token exchange blocks, so
     * this runs on io.
     */
    fun onSendClick(payload: String, appVm: ApplicationVM, deviceVm: DeviceVM, pushVm: PushVM?, apiVersion: FirebaseApiVersion) {
        showInfoById(R.string.sending_push)
        // firstOrError takes only the first emission of the DAO stream, so the lookup runs once; a
        // stream that completes empty becomes an error for AppListConsumer mode 0.
        val subscription = (appsInteractor as AppRepository).database.savedApplicationsDao().getAppsById(appVm.id)
            .firstOrError()
            .map { applications ->
                val application = applications.firstOrNull()
                val key = application?.let { tokenTools.decryptSavedToken(it) }?.let { credential ->
                    when {
                        // APNs is tested first, whatever the apiVersion. FCM with the legacy
                        // version and Huawei Push fall to else, so FIREBASE with LEGACY sends the
                        // decrypted credential unchanged.
                        application.notificationSystem == NotificationSystemEnum.APNS ->
                            JwtSigner.apnsToken(application.apnsTeamId, application.apnsKeyId, credential)
                        application.notificationSystem == NotificationSystemEnum.FIREBASE && apiVersion == FirebaseApiVersion.NEW ->
                            apiFactory.googleAccessToken(credential)
                        else -> credential
                    }
                }
                Pair(application, key)
            }
            .subscribeOn(Schedulers.io())
            .subscribe(PushDispatchConsumer(this, payload, apiVersion, deviceVm, appVm, pushVm), AppListConsumer(this, 0))
        DisposableUtils.addTo(subscription, disposables)
    }

    override fun getLayoutResId(): Int = TODO()

    override fun isReady(): Boolean = TODO()

    override fun isActive(): Boolean = TODO()

    companion object {
        @JvmStatic
        fun saveSendingHistory(
            presenter: PushPresenter,
            appVm: ApplicationVM,
            pushVm: PushVM?,
            deviceVm: DeviceVM,
            payload: String,
            responseBody: String,
            result: Any?
        ) {
            val repository = presenter.sendingHistoryInteractor
            val historyId = repository.nextSendingId()
            // Only a SendPushResponse supplies a server message id; any other result, such as the
            // Retrofit Response from an HTTP error, leaves it null.
            val sendingHistoryId = (result as? SendPushResponse)?.messageId
            // The device's title is the value stored in targetDeviceName.
            val deviceName = deviceVm.getTitleName()
            val token = deviceVm.token
            val applicationPackageName = appVm.packageName
            // The sending time is wall-clock epoch milliseconds taken when the response is saved,
            // not when the request left.
            val sentAtMillis = System.currentTimeMillis()
            val applicationPlatform = appVm.platform
            val notificationSystem = appVm.notificationSystem
            val pushDataId = pushVm?.id
            val pushDataTitle = pushVm?.getTitleName()
            // The request is stored normalized when normalizeJson succeeds, otherwise as the raw
            // string; without a saved push, both push fields stay null.
            val normalizedPayload = payload.normalizeJson() ?: payload
            val sendingHistoryItem = SendingHistoryItem(
                id = historyId,
                messageIdFromServer = sendingHistoryId,
                targetAppPackageName = applicationPackageName,
                targetDeviceName = deviceName,
                targetDeviceToken = token,
                sendingTimestamp = sentAtMillis,
                platform = applicationPlatform,
                notificationSystem = notificationSystem,
                pushId = pushDataId,
                pushName = pushDataTitle,
                requestJson = normalizedPayload,
                responseJson = responseBody
            )
            repository.saveSendingItem(sendingHistoryItem)
        }
    }
}
