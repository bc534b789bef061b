/*
 * Handles push messages delivered to this main-thread Handler. When a message carries a self-show
 * payload and its sending uid maps to the HMS package, the method parses the JSON into
 * notification fields and data, records them in the sending history, and announces them through
 * EventBus and an explicit broadcast. After that, and whether or not parsing ran, a sender check
 * plus an ENABLED HMS package state lead to a reflective call into HmsMsgService chosen by the
 * push_action extra. If that call throws, showNotification is the fallback. The nullable locals at
 * the top of handleMessage are the shared state: the parsing branch fills them, and both the
 * recording step and the fallback notification read them.
 */
package app.push

import org.greenrobot.eventbus.EventBus

import androidx.core.app.NotificationCompat

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Parcelable
import android.util.Log

import app.repository.SendingHistoryRepository
import app.tasks2.normalizeJson

import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.messaging.MyHuaweiPushNotificationMessagingReceiver
import com.torbevio.firebasetester.models.entity.SendingHistoryItem
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.torbevio.firebasetester.models.events.HuaweiPushReceivedNotificationMessageEvent
import com.torbevio.firebasetester.storage.preferences.PrefsContract
import com.google.gson.GsonBuilder
import com.huawei.hms.framework.common.SdkCompatHelper
import com.huawei.hms.support.api.push.service.HmsMsgService
import com.huawei.hms.support.log.HMSLog
import com.huawei.hms.utils.HMSPackageManager
import com.huawei.hms.utils.PackageManagerHelper
import com.huawei.hms.utils.ResourceLoaderUtil

import org.json.JSONObject

import java.lang.reflect.Method
import java.nio.charset.StandardCharsets

/**
 * Bound to the main looper, so handleMessage, including the blocking history lookup and the
 * reflective calls, runs on the main thread.
 */
internal class HuaweiPushHandler(
    val context: Context,
    val prefs: PrefsContract,
    val sendingHistoryInteractor: SendingHistoryRepository
) : Handler(Looper.getMainLooper()) {

    /**
     * Posts a local notification when the reflective display call fails; title and body may be
     * null, and the builder then simply gets null text.
     */
    fun showNotification(title: String?, body: String?) {
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val builder =
            NotificationCompat.Builder(this.context, "huawei_notification_push_tester_notification_channel")

        builder.setContentTitle(title)
        builder.setContentText(body)

        builder.setAutoCancel(true)

        builder.setSmallIcon(R.drawable.baseline_notifications_24)

        builder.setSound(soundUri)

        val notificationManager =
            this.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from API 26, so below that the builder's channel id is
        // ignored and only notify runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SdkCompatHelper.noop()
            val channel = SdkCompatHelper.createNotificationPushChannel(context.getString(R.string.notification_channel_name))
            SdkCompatHelper.enableLights(channel)
            SdkCompatHelper.setLightColor(channel)
            // The pattern is delay, on, off, on in milliseconds: start at once, vibrate 1000,
            // pause 500, vibrate 1000.
            channel.vibrationPattern = longArrayOf(0, 1000, 500, 1000)

            SdkCompatHelper.enableVibration(channel)
            notificationManager.createNotificationChannel(channel)
        }

        // A fixed id means each call replaces the notification posted by the previous call instead
        // of adding another one.
        notificationManager.notify(-9, builder.build())
    }


    override fun handleMessage(message: Message) {

        val data = message.getData()
        data.getString("push_package")
        data.getString("push_action")
        // Reading the extra is wrapped so that a failure only leaves selfShowInfos null, which
        // skips the whole parsing branch.
        var selfShowInfos: ByteArray? = null
        val selfShowInfosString: String?
        try {
            selfShowInfos = data.getByteArray("selfshow_info")
        } catch (e: java.lang.Exception) {
        }
        // These locals stay null unless the JSON carries the matching key; the fallback
        // notification later reads notifyTitle and notifyBody even when parsing was skipped.
        var notifyId: String? = null
        var messageData: String? = null
        var notifyTitle: String? = null
        var notifyBody: String? = null
        var notifyIcon: String? = null
        var notifyIntentUri: String? = null


        var priority: Int? = null
        var sendTime: Long? = null
        // getNameForUid returns null for an unknown uid, which makes sentByHms false.
        val senderPackageName = this.context.applicationContext.packageManager.getNameForUid(
            message.sendingUid
        )
        val sentByHms = senderPackageName != null &&
            senderPackageName == HMSPackageManager.getInstance(this.context).hmsPackageName
        // Only a payload from the HMS package is parsed; a payload from another sender, or no
        // payload, goes straight to the dispatch below. A malformed JSON string makes JSONObject
        // throw, and no catch in this method handles it.
        if (selfShowInfos != null && sentByHms) {
            selfShowInfosString = String(selfShowInfos, StandardCharsets.UTF_8)
            val selfShowInfosObject = JSONObject(selfShowInfosString)

            // Expected shape: msgContent holds data, msgId and psContent; psContent holds
            // notifyTitle, content, an optional notifyDetail with icon, and param with intentUri.
            // Each key is read only after has(), so an absent key leaves its local null.
            if (selfShowInfosObject.has("msgContent")) {
                val selfShowInfosMsgContentObject =
                    selfShowInfosObject.getJSONObject("msgContent")
                if (selfShowInfosMsgContentObject.has("data"))
                    messageData = selfShowInfosMsgContentObject.getString("data")
                if (selfShowInfosMsgContentObject.has("msgId"))
                    notifyId = selfShowInfosMsgContentObject.getString("msgId")

                if (selfShowInfosMsgContentObject.has("psContent")) {
                    val selfShowInfosMsgContentPSContentObject =
                        selfShowInfosMsgContentObject.getJSONObject("psContent")
                    if (selfShowInfosMsgContentPSContentObject.has("notifyTitle"))
                        notifyTitle =
                            selfShowInfosMsgContentPSContentObject.getString("notifyTitle")
                    if (selfShowInfosMsgContentPSContentObject.has("content"))
                        notifyBody =
                            selfShowInfosMsgContentPSContentObject.getString("content")

                    val selfShowInfosMsgContentPSContentNotifyObject =
                        if (selfShowInfosMsgContentPSContentObject.has("notifyDetail")) selfShowInfosMsgContentPSContentObject.getJSONObject(
                            "notifyDetail"
                        ) else null

                    if (selfShowInfosMsgContentPSContentNotifyObject != null && selfShowInfosMsgContentPSContentNotifyObject.has("icon"))
                        notifyIcon =
                            selfShowInfosMsgContentPSContentNotifyObject.getString("icon")

                    if (selfShowInfosMsgContentPSContentObject.has("param")) {
                        val selfShowInfosMsgContentPSContentParamObject =
                            selfShowInfosMsgContentPSContentObject.getJSONObject("param")
                        if (selfShowInfosMsgContentPSContentParamObject.has("intentUri"))
                            notifyIntentUri =
                                selfShowInfosMsgContentPSContentParamObject.getString("intentUri")

                    }
                }
            }

            // priority and sendTime are read from the top level of the payload, not from
            // msgContent.
            if (selfShowInfosObject.has("priority"))
                priority = selfShowInfosObject.getInt("priority")
            // Android's getString also accepts a numeric value, so a sendTime stored as the number
            // 1234 becomes "1234" and then 1234L.
            if (selfShowInfosObject.has("sendTime")) {
                // A sendTime that is not a number leaves sendTime null.
                sendTime = selfShowInfosObject.getString("sendTime").toLongOrNull()
            }

            var receivedData: String?
            try {
                // Gson serializes the String messageData as a JSON string literal, so data
                // {"k":"v"} becomes the quoted, escaped text "{\"k\":\"v\"}" before normalizeJson
                // runs.
                receivedData = (
                    GsonBuilder().create().toJson(messageData).toString()
                ).normalizeJson()
                // An empty or {} result is stored as null, as is any exception, so receivedData is
                // either non-empty text or null.
                if (receivedData.isNullOrEmpty() || receivedData == "{}") {
                    receivedData = null
                }
            } catch (e: Exception) {
                receivedData = null
            }

            var receivedNotification: String? = null
            try {
                val notification = mutableMapOf<String, Any?>(
                    "content" to notifyBody,
                    "notifyTitle" to notifyTitle,
                    "icon" to notifyIcon,
                    "intentUri" to notifyIntentUri,
                    "priority" to priority
                )

                // The map is serialized only when at least one field has a value. For example, a
                // payload with only priority 5 still yields JSON, while one with none of these
                // fields leaves receivedNotification null.
                if (!notifyBody.isNullOrEmpty() || !notifyTitle.isNullOrEmpty() ||
                    !notifyIcon.isNullOrEmpty() || priority != null || !notifyIntentUri.isNullOrEmpty()
                ) {
                    receivedNotification = (
                        GsonBuilder().create().toJson(notification).toString()
                    ).normalizeJson()
                }
            } catch (e: Exception) {

            }

            // History is written only when at least one of the two results is present.
            if (!receivedNotification.isNullOrEmpty() || !receivedData.isNullOrEmpty()) {
                // sendTime is the lookup key; when it was missing or not numeric, the key becomes
                // the text "null".
                val messageId = sendTime.toString()

                val platformEnum = NotificationSystemEnum.HUAWEI_PUSH

                // blockingFirst waits for the repository's first emission, and firstOrNull takes
                // its first item, if any.
                val existingSendingItems = sendingHistoryInteractor
                    .loadSendingItems(messageId, platformEnum)
                    .blockingFirst()
                    .firstOrNull()

                // A matching item keeps its other values and only has its received fields
                // overwritten. Otherwise a new item is created with a fresh id from nextSendingId,
                // the payload's msgId, and the device name and token from prefs.
                if (existingSendingItems != null) {
                    sendingHistoryInteractor.saveSendingItem(
                        existingSendingItems
                            .copy(
                                receivedNotification = receivedNotification,
                                receivedData = receivedData
                            )
                    )
                } else {
                    sendingHistoryInteractor.saveSendingItem(
                        SendingHistoryItem(
                            id = sendingHistoryInteractor.nextSendingId(),
                            messageIdFromServer = notifyId,
                            targetAppPackageName = "com.example.firebasetester",
                            targetDeviceName = prefs.device.deviceTitleName,
                            targetDeviceToken = prefs.device.huaweiMessagingToken,
                            sendingTimestamp = System.currentTimeMillis(),
                            platform = PlatformEnum.HUAWEI,
                            notificationSystem = platformEnum,
                            null,
                            null,
                            null,
                            null,
                            receivedNotification = receivedNotification,
                            receivedData = receivedData
                        )
                    )
                }
            }


            // The event and the broadcast are sent even when nothing was saved and carry the same
            // values, so consumers must accept null fields.
            EventBus.getDefault().post(
                HuaweiPushReceivedNotificationMessageEvent(
                    remoteMessage = message,
                    messageId = notifyId,
                    title = notifyTitle,
                    body = notifyBody,
                    receivedNotification = receivedNotification,
                    receivedData = receivedData
                )
            )

            val sendBroadcastIntent =
                Intent("com.example.firebasetester.HuaweiPushReceivedNotificationMessageEvent")

            // setClass makes the broadcast explicit, so only
            // MyHuaweiPushNotificationMessagingReceiver receives it.
            sendBroadcastIntent.setClass(
                this.context,
                MyHuaweiPushNotificationMessagingReceiver::class.java
            )

            // Message implements Parcelable, so the whole original Message travels as the
            // nativeMessage extra.
            sendBroadcastIntent.putExtra("nativeMessage", message as Parcelable?)
            sendBroadcastIntent.putExtra("receivedNotification", receivedNotification)
            sendBroadcastIntent.putExtra("receivedData", receivedData)

            sendBroadcastIntent.putExtra("messageId", notifyId)
            sendBroadcastIntent.putExtra("body", notifyBody)
            sendBroadcastIntent.putExtra("title", notifyTitle)

            this.context.sendBroadcast(sendBroadcastIntent)
        }

        try {
            data.getByteArray("selfshow_token")
        } catch (e: java.lang.Exception) {
        }

        // title and body come from the parsing branch and stay null when it was skipped, so the
        // fallback may show a notification with no text.
        val pair = Pair(notifyTitle, notifyBody)

        val title = pair.first
        val body = pair.second
        val incomingMessage = (message.getData())
        // The sender is checked again here because this dispatch runs whether or not the payload
        // branch ran.
        val packageName = this.context.applicationContext.packageManager.getNameForUid(
            message.sendingUid
        )
        if (incomingMessage != null && packageName == HMSPackageManager.getInstance(this.context)
                .hmsPackageName
        ) {
            // Dispatch needs the HMS package in the ENABLED state; otherwise the method only logs.
            if (HMSPackageManager.getInstance(this.context)
                    .hmsPackageStates != PackageManagerHelper.PackageStates.ENABLED
            ) {
                HMSLog.i("MyHuaweiPushNoteService", "service not start by hms")
            } else {
                HMSLog.i("MyHuaweiPushNoteService", "chose push type")
                // push_action selects which HmsMsgService method is called; any other action, or
                // none, leads to no call.
                if (incomingMessage.getString("push_action") == "com.huawei.push.msg.NOTIFY_MSG"
                ) {
                    // The resource loader context is set only when it is still unset, and before
                    // the reflective call.
                    if (ResourceLoaderUtil.getmContext() == null) {
                        ResourceLoaderUtil.setmContext(this.context.applicationContext)
                    }
                    HMSLog.i("MyHuaweiPushNoteService", "invokeSelfShow")
                    var method: Method? = null
                    try {
                        // The method is looked up by name with a (Context, Bundle) signature and
                        // receives the whole message bundle. Invoking with a null receiver works
                        // only for a static method, so a missing or non-static method throws and
                        // lands in the catch.
                        method = HmsMsgService::class.java.getDeclaredMethod(
                            "c", // var0 is context  while var1 is dataBundle
                            Context::class.java, Bundle::class.java
                        )
                        method.isAccessible = true // set method accessible
                        method.invoke(null, this.context, incomingMessage)
                    } catch (e: Exception) {
                        // Any failure in the lookup, the access change or the call itself falls
                        // back to showNotification with the parsed title and body.
                        Log.e("MyHuaweiPushNoteService", "error show Huawei Notification (c): ", e)
                        showNotification(title, body)
                    }
                } else if (incomingMessage.getString("push_action") == "com.huawei.push.msg.PASSBY_MSG"
                ) {
                    HMSLog.i("MyHuaweiPushNoteService", "sendBroadcastToHms")
                    var method: Method? = null
                    try {
                        // Same lookup-and-invoke pattern as for NOTIFY_MSG, with the same fallback
                        // on failure.
                        method = HmsMsgService::class.java.getDeclaredMethod(
                            "d",   // var0 is context  while var1 is dataBundle
                            Context::class.java, Bundle::class.java
                        )
                        method.isAccessible = true // set method accessible
                        method.invoke(null, this.context, incomingMessage)
                    } catch (e: Exception) {
                        Log.e("MyHuaweiPushNoteService", "error show Huawei Notification (d): ", e)
                        showNotification(title, body)
                    }
                }
            }
        }
        super.handleMessage(message)
    }
}
