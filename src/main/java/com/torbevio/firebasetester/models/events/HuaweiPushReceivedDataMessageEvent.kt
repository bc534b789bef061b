/*
 * Notification event wrapping a Huawei push RemoteMessage, passing the optional notification and
 * data strings unchanged to NotificationMessageEvent.
 */
package com.torbevio.firebasetester.models.events

import com.huawei.hms.push.RemoteMessage

class HuaweiPushReceivedDataMessageEvent(override val remoteMessage: RemoteMessage, receivedNotification: String? = null, receivedData: String? = null)
    : NotificationMessageEvent(remoteMessage, receivedNotification, receivedData)
