/*
 * Notification event wrapping a Firebase RemoteMessage, passing the optional notification and data
 * strings unchanged to NotificationMessageEvent.
 */
package com.torbevio.firebasetester.models.events

import com.google.firebase.messaging.RemoteMessage

class FirebaseReceivedMessageEvent(override val remoteMessage: RemoteMessage, receivedNotification: String? = null, receivedData: String? = null)
    : NotificationMessageEvent(remoteMessage, receivedNotification, receivedData)
