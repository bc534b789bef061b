package app.push2

import android.content.Context
import app.compat.CompatWrapper
import app.forwarding.ForwardingHandler
import app.interactor.AppsInteractor
import app.interactor.DevicesInteractor
import app.interactor.PushRepository
import app.network.ApiServices
import app.repository.AppRepository
import app.repository.DeviceRepository
import app.repository.SavedPushesRepository
import app.repository.SendingHistoryRepository
import app.support.TokenDecoder
import app.tasks2.DisposableUtils
import app.tasks2.StringExt
import app.view.SendingView
import com.torbevio.firebasetester.models.api.responses.SendPushResponse
import com.torbevio.firebasetester.models.entity.SendingHistoryItem
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.viewmodel.ApplicationVM
import com.torbevio.firebasetester.models.viewmodel.DeviceVM
import com.torbevio.firebasetester.models.viewmodel.PushVM

/**
 * Presenter for the sending screen. It loads applications, devices and saved pushes, and keeps
 * every subscription in disposables.
 */
class PushPresenter(
    context: Context,
    val appsInteractor: AppsInteractor,
    val devicesInteractor: DevicesInteractor,
    val pushesInteractor: PushRepository,
    val sendingHistoryInteractor: SendingHistoryRepository,
    val apiFactory: ApiServices,
    val tokenTools: TokenDecoder
) : BasePresenter<SendingView>(context) {

    /**
     * Attaching starts all three loads with no notification-system filter, since null is passed.
     */
    override fun attachView(view: SendingView) {
        loadApplications2(null)
        loadDevices2(null)
        // The casts assume these concrete repository types. Any other implementation throws
        // ClassCastException here.
        val subscription = (pushesInteractor as SavedPushesRepository).database.savedPushesDao().loadPushes()
            .b(Mappers.PUSHES)
            .c(P4.d_2.a())
            .d(
                PresenterConsumer(this, 3),
                AppListConsumer(this, 3)
            )
        // Each subscription is added to disposables so it can be disposed together with the
        // others.
        DisposableUtils.addTo(subscription, disposables)
    }

    fun loadApplications2(notificationSystemEnum: NotificationSystemEnum?) {
        val subscription = (appsInteractor as AppRepository).database.savedApplicationsDao().loadApplications()
            .b(CompatWrapper(notificationSystemEnum, 17))
            .c(P4.d_2.a())
            .d(
                AppListConsumer(this, 1),
                PresenterConsumer(this, 1)
            )
        DisposableUtils.addTo(subscription, disposables)
    }

    fun loadDevices2(notificationSystemEnum: NotificationSystemEnum?) {
        val subscription = (devicesInteractor as DeviceRepository).database.savedDevicesDao().loadDevices()
            .b(ForwardingHandler(notificationSystemEnum, 17))
            .c(P4.d_2.a())
            .d(
                PresenterConsumer(this, 2),
                AppListConsumer(this, 2)
            )
        DisposableUtils.addTo(subscription, disposables)
    }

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
            // Every call takes a fresh id, so each send adds one new history row and never
            // overwrites an earlier one.
            val historyId = repository.nextSendingId()
            // A messageId is stored only when the result is a SendPushResponse. For any other
            // result, sendingHistoryId is null.
            val sendingHistoryId = (result as? SendPushResponse)?.messageId
            // The device's title is the value stored in applicationTitleName.
            val deviceName = deviceVm.titleName
            val token = deviceVm.token
            val applicationPackageName = appVm.packageName
            val sentAtMillis = System.currentTimeMillis()
            val applicationPlatform = appVm.platform
            val notificationSystem = appVm.notificationSystem
            val pushDataId = pushVm?.id
            val pushDataTitle = pushVm?.titleName
            // If normalizeJson returns null, the raw payload is kept, so history always holds the
            // body that was sent.
            val normalizedPayload = StringExt.normalizeJson(payload) ?: payload
            val sendingHistoryItem = SendingHistoryItem(
                id = historyId,
                sendingHistoryId = sendingHistoryId,
                applicationPackageName = applicationPackageName,
                applicationTitleName = deviceName,
                applicationToken = token,
                createdAtMillis = sentAtMillis,
                applicationPlatform = applicationPlatform,
                notificationSystem = notificationSystem,
                pushDataId = pushDataId,
                pushDataTitle = pushDataTitle,
                jsonBody = normalizedPayload,
                response = responseBody,
                responseHeaders = null
            )
            // responseHeaders is always null for records written here.
            repository.saveSendingItem(sendingHistoryItem)
        }
    }
}
