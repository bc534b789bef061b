/*
 * Notification event built from an android.os.Message plus an optional message id, title and body.
 * Its companion holds a broadcast action name and the key names for those three fields.
 */
package com.torbevio.firebasetester.models.events

import android.os.Message

class HuaweiPushReceivedNotificationMessageEvent(override val remoteMessage: Message, val messageId: String?, val title: String?, val body: String?,
                                                 receivedNotification: String? = null, receivedData: String? = null)
    : NotificationMessageEvent(remoteMessage, receivedNotification, receivedData) {

    companion object{
        const val BROADCAST_ACTION = "com.torbevio.firebasetester.HuaweiPushReceivedNotificationMessageEvent"
        const val KEY_MESSAGE_ID = "messageId"
        const val KEY_TITLE = "title"
        const val KEY_BODY = "body"
    }
}
