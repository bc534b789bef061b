/*
 * Handles Huawei Push Kit data messages and token updates, in the same shape as the Firebase
 * service. Each non-null message has its data string and notification fields turned into
 * normalized JSON or null, and when either exists a sending-history record is updated or created.
 * Only after that is a local notification shown, if the message has a notification part, and the
 * payloads are posted on the default EventBus. onCreate fetches the preference store and
 * repository before super.onCreate so the callbacks can use them, and new tokens go to preferences
 * and the bus.
 */
package com.torbevio.firebasetester.messaging

import org.greenrobot.eventbus.EventBus
import androidx.core.app.NotificationCompat
import android.app.NotificationManager
import android.content.Context
import android.media.RingtoneManager
import android.os.Build
import com.torbevio.firebasetester.FirebaseTesterApp
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.entity.SendingHistoryItem
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.torbevio.firebasetester.models.events.CurrentDeviceTokenUpdateEvent
import com.torbevio.firebasetester.models.events.HuaweiPushReceivedDataMessageEvent
import com.torbevio.firebasetester.storage.preferences.PrefsContract
import com.google.gson.GsonBuilder
import com.huawei.hms.framework.common.SdkCompatHelper
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import app.repository.SendingHistoryRepository
import app.tasks2.normalizeJson

class MyHuaweiPushDataMessagingService : HmsMessageService() {

    /**
     * Assigned in onCreate; supplies the device title and Huawei token.
     */
    lateinit var prefs: PrefsContract
    /**
     * Assigned in onCreate; finds, numbers and saves history items.
     */
    lateinit var sendingHistoryInteractor: SendingHistoryRepository


    override fun onCreate() {
        val injector = (application as FirebaseTesterApp).appComponent
        prefs = injector.prefsProvider.get()
        sendingHistoryInteractor = injector.sendingHistoryInteractorProvider.get()
        super.onCreate()
    }

    override fun onMessageReceived(message: RemoteMessage?) {

        // A null message is ignored entirely: no history, notification or event.
        if (message != null) {


            // Here the data goes through toString and is normalized directly, with no Gson step; a
            // failure leaves it null.
            var dataPayload: String? = try {
                message.data.toString().normalizeJson()
            }
            catch (e: Exception) {
                null
            }

            // A result of "{}" after normalizing counts as no data, so history stores null.
            if (dataPayload.isNullOrEmpty() || dataPayload == "{}")
                dataPayload = null

            // Same rule as the Firebase case but with four fields and no priority: the map is kept
            // only when body or title is non-empty or image or link is set.
            val notificationPayload: String? = try {                // Checking if no notification payload
                mutableMapOf(
                    "body" to message.notification?.body,
                    "title" to message.notification?.title,
                    "imageUrl" to message.notification?.imageUrl,
                    "link" to message.notification?.link
                )
                    .takeIf {
                        (!message.notification?.body.isNullOrEmpty())
                                || (!message.notification?.title.isNullOrEmpty())
                                || message.notification?.imageUrl != null
                                || message.notification?.link != null
                    }
                    ?.let {
                        (
                            GsonBuilder()
                                .create()
                                .toJson(it)
                                .toString()
                        ).normalizeJson()
                    }
            }
            catch (e: Exception) {
                null
            }

            // History is left alone when both payloads are null or empty; the lookup key below is
            // the sent time as a string, not the message id.
            if ((!notificationPayload.isNullOrEmpty() || !dataPayload.isNullOrEmpty())) {
                // Searching for sending history item
                val sendingItem = sendingHistoryInteractor.loadSendingItems(
                    messageId = message.sentTime.toString(),
                    notificationSystem = NotificationSystemEnum.HUAWEI_PUSH
                )
                    .blockingFirst()
                    .firstOrNull()



                // blockingFirst waits for the repository's first emission, and firstOrNull takes
                // the first stored item for that key, or null.
                if (sendingItem != null) {

                    // Updating exist sending history item
                    val updatedSendingHistoryItem = sendingItem.copy(
                        receivedNotification = notificationPayload,
                        receivedData = dataPayload
                    )

                    // copy changes only the received payloads and keeps all other stored fields.
                    sendingHistoryInteractor.saveSendingItem(updatedSendingHistoryItem)

                } else {
                    // Creating new sending history item
                    val newSendingItem = SendingHistoryItem(
                        sendingHistoryInteractor.nextSendingId(),
                        message.messageId,
                        "com.example.firebasetester",
                        prefs.device.deviceTitleName,
                        prefs.device.huaweiMessagingToken,
                        System.currentTimeMillis(),
                        PlatformEnum.HUAWEI,
                        NotificationSystemEnum.HUAWEI_PUSH,
                        null,
                        null,
                        null,
                        null,
                        notificationPayload,
                        dataPayload
                    )

                    // A new item records message.messageId, the Huawei token from preferences and
                    // the receipt time, with the send-side fields left null.
                    sendingHistoryInteractor.saveSendingItem(newSendingItem)
                }
            }



            // The local notification comes after the history write here, the reverse of the order
            // in the Firebase service.
            message.notification?.let {
                val defaultSoundUri =
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                // Title, text, auto cancel, small icon and sound of the notification
                val notificationBuilder = NotificationCompat.Builder(this, "huawei_data_push_tester_notification_channel")
                notificationBuilder.setContentTitle(it.title)
                notificationBuilder.setContentText(it.body)
                notificationBuilder.setAutoCancel(true)
                notificationBuilder.setSmallIcon(R.drawable.ic_hms_d)
                notificationBuilder.setSound(defaultSoundUri)

                val notificationManager =
                        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                // Channels exist only from Android O, so there the channel is created and
                // registered before notify.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    SdkCompatHelper.noop()
                    val notificationChannel = SdkCompatHelper.createDataPushChannel(getString(R.string.huawei_data_notification_channel_name))
                    SdkCompatHelper.enableLights(notificationChannel)
                    SdkCompatHelper.setLightColor(notificationChannel)

                    // Off and on times in milliseconds: start at once, vibrate 1000, pause 500,
                    // vibrate 1000.
                    notificationChannel.vibrationPattern =
                            longArrayOf(0, 1000, 500, 1000)

                    SdkCompatHelper.enableVibration(notificationChannel)
                    notificationManager.createNotificationChannel(notificationChannel)
                }

                // Fixed id -9, apart from Firebase's -10, so each Huawei data notification
                // replaces the previous one but not a Firebase one.
                notificationManager.notify(-9, notificationBuilder.build())

            }



            // Posted for every non-null message, with the same payloads as were stored.
            EventBus.getDefault().post(HuaweiPushReceivedDataMessageEvent(
                    message,
                    notificationPayload,
                    dataPayload
            ))
        }
    }

    /**
     * Saves the Huawei token for later history items, then announces it on the bus.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)

        prefs.device.huaweiMessagingToken = token
        EventBus.getDefault().post(
                CurrentDeviceTokenUpdateEvent(
                        platform = PlatformEnum.HUAWEI,
                        notificationSystem = NotificationSystemEnum.HUAWEI_PUSH,
                        token = token
                )
        )
    }
}
