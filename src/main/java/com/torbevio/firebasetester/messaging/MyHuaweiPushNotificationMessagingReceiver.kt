/*
 * Turns broadcasts that carry a parcelable android.os.Message under "nativeMessage" into a
 * HuaweiPushReceivedNotificationMessageEvent on the default EventBus, together with the id, title,
 * body and payload strings from the same intent.
 */
package com.torbevio.firebasetester.messaging

import org.greenrobot.eventbus.EventBus
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Message
import com.torbevio.firebasetester.models.events.HuaweiPushReceivedNotificationMessageEvent

open class MyHuaweiPushNotificationMessagingReceiver : BroadcastReceiver() {
    /**
     * final, so subclasses of this open receiver cannot change the handling; a null intent or a
     * missing message posts nothing.
     */
    final override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            val message = intent.getParcelableExtra<Message>("nativeMessage")
            if (message != null) {
                // Each string extra is null when the intent lacks it, and the event carries that
                // null.
                EventBus.getDefault().post(
                        HuaweiPushReceivedNotificationMessageEvent(
                                message,
                                intent.getStringExtra("messageId"),
                                intent.getStringExtra("title"),
                                intent.getStringExtra("body"),
                                intent.getStringExtra("receivedNotification"),
                                intent.getStringExtra("receivedData")
                        )
                )
            }
        }
    }
}
