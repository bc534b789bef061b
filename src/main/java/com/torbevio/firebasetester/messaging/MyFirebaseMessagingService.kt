/*
 * Handles Firebase Cloud Messaging callbacks for the app. When a message arrives, its notification
 * part, if any, is shown as a local notification. The data map and the notification fields are
 * then each turned into normalized JSON or null. If either payload exists and the message has an
 * id, the matching sending-history record is updated or a new one is saved through the repository,
 * and every message is finally posted on the default EventBus. The preference store and repository
 * are fetched in onCreate, which runs before the callbacks that read them, and new tokens are
 * saved to preferences and announced on the bus.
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
import com.torbevio.firebasetester.models.events.FirebaseReceivedMessageEvent
import com.torbevio.firebasetester.storage.preferences.PrefsContract
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.GsonBuilder
import com.huawei.hms.framework.common.SdkCompatHelper
import app.repository.SendingHistoryRepository
import app.tasks2.normalizeJson

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Read for the device title and Firebase token; assigned in onCreate, and reading it before
     * that throws.
     */
    lateinit var prefs: PrefsContract
    /**
     * Finds, numbers and saves sending-history items; also assigned in onCreate.
     */
    lateinit var sendingHistoryInteractor: SendingHistoryRepository

    override fun onCreate() {
        // The dependencies are assigned before super.onCreate, so the lateinit fields are set
        // before any callback reads them. The cast throws if the application has another type.
        val injector = (application as FirebaseTesterApp).appComponent
        prefs = injector.prefsProvider.get()
        sendingHistoryInteractor = injector.sendingHistoryInteractorProvider.get()
        super.onCreate()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // Only messages with a notification part raise a local notification; data-only messages go
        // straight to payload handling.
        remoteMessage.notification?.let {
            val defaultSoundUri =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // Title, text, auto cancel, small icon and sound of the notification
            val notificationBuilder = NotificationCompat.Builder(this, "firebase_tester_notification_channel")
            notificationBuilder.setContentTitle(it.title)
            notificationBuilder.setContentText(it.body)
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setSmallIcon(R.drawable.ic_firebase)
            notificationBuilder.setSound(defaultSoundUri)

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Notification channels exist only from Android O, so on those versions the channel is
            // built and registered before notify; older versions use the builder's settings alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                SdkCompatHelper.noop()
                val notificationChannel = SdkCompatHelper.createFirebaseTesterChannel(getString(R.string.firebase_notification_channel_name))
                SdkCompatHelper.enableLights(notificationChannel)
                SdkCompatHelper.setLightColor(notificationChannel)

                // Android reads the pattern as alternating off and on times in milliseconds: start
                // at once, vibrate 1000, pause 500, vibrate 1000.
                notificationChannel.vibrationPattern =
                    longArrayOf(0, 1000, 500, 1000)

                SdkCompatHelper.enableVibration(notificationChannel)
                notificationManager.createNotificationChannel(notificationChannel)
            }

            // The fixed id -10 makes each new Firebase notification replace one still shown from
            // an earlier message.
            notificationManager.notify(-10, notificationBuilder.build())

        }
        
        // The data map is serialized with Gson and then normalized; an exception in either step
        // leaves the payload null instead of failing the callback.
        var dataPayload: String? = try {
            (
                GsonBuilder()
                    .create()
                    .toJson(remoteMessage.data)
                    .toString()
            ).normalizeJson()    
        }
        catch (e: Exception) {
            null
        }
        
        // An empty data map that still reads "{}" after normalizing is treated like no data, so
        // history stores null for it.
        if (dataPayload.isNullOrEmpty() || dataPayload == "{}")
            dataPayload = null
        
        // The five notification fields go into a map, but takeIf keeps it only when body or title
        // is non-empty or another field is set; with no notification part every value is null, so
        // the payload is null.
        val notificationPayload: String? = try {                // Checking if no notification payload
            mutableMapOf(
                "body" to remoteMessage.notification?.body,
                "title" to remoteMessage.notification?.title,
                "imageUrl" to remoteMessage.notification?.imageUrl,
                "link" to remoteMessage.notification?.link,
                "notificationPriority" to remoteMessage.notification?.notificationPriority
            )
                .takeIf {
                    (!remoteMessage.notification?.body.isNullOrEmpty())
                            || (!remoteMessage.notification?.title.isNullOrEmpty())
                            || (remoteMessage.notification?.imageUrl != null)
                            || (remoteMessage.notification?.link != null)
                            || (remoteMessage.notification?.notificationPriority != null)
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

        // History is touched only when at least one payload survived; the event below is posted
        // either way.
        if (!notificationPayload.isNullOrEmpty() || !dataPayload.isNullOrEmpty()) {
            val messageId = remoteMessage.messageId
            // Without a message id there is no key to match a stored item, so storage is skipped.
            if (messageId != null) {
                // Searching for sending history item
                val sendingItem = sendingHistoryInteractor.loadSendingItems(
                    messageId = messageId,
                    notificationSystem = NotificationSystemEnum.FIREBASE
                )
                    .blockingFirst()
                    .firstOrNull()



                // blockingFirst above waits on this thread for the repository's first emission,
                // and firstOrNull takes the first item with this id, or null when none is stored.
                if (sendingItem != null) {

                    // Updating exist sending history item
                    val updatedSendingHistoryItem = sendingItem.copy(
                        receivedNotification = notificationPayload,
                        receivedData = dataPayload
                    )

                    // copy changes only the two received payloads and keeps every other stored
                    // field; a null payload overwrites any earlier value.
                    sendingHistoryInteractor.saveSendingItem(updatedSendingHistoryItem)

                } else {
                    // Creating new sending history item
                    val newSendingItem = SendingHistoryItem(
                        sendingHistoryInteractor.nextSendingId(),
                        messageId,
                        "com.example.firebasetester",
                        prefs.device.deviceTitleName,
                        prefs.device.firebaseMessagingToken,
                        System.currentTimeMillis(),
                        PlatformEnum.ANDROID,
                        NotificationSystemEnum.FIREBASE,
                        null,
                        null,
                        null,
                        null,
                        notificationPayload,
                        dataPayload
                    )

                    // The new item takes the next id from the repository, the device title and
                    // Firebase token from preferences, and the receipt time; the four nulls leave
                    // the send-side fields empty.
                    sendingHistoryInteractor.saveSendingItem(newSendingItem)
                }
            }
        }


        // Posted for every message, carrying the same payloads that were stored, whether or not
        // history was written.
        EventBus.getDefault().post(FirebaseReceivedMessageEvent(
            remoteMessage,
            notificationPayload,
            dataPayload
        ))

    }

    /**
     * Stores the refreshed token so later history items carry it, then posts an update event for
     * listeners.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Save the new token to preferences

        prefs.device.firebaseMessagingToken = token
        EventBus.getDefault().post(
            CurrentDeviceTokenUpdateEvent(
                platform = PlatformEnum.ANDROID,
                notificationSystem = NotificationSystemEnum.FIREBASE,
                token = token
            )
        )

    }
}
