/*
 * Holds one sent push's target, timing, platform and optional request, response and received
 * payloads, plus two display toggles. The has* checks treat null and empty strings alike, and
 * stringDate turns the send time into display text.
 */
package com.torbevio.firebasetester.models.viewmodel

import com.torbevio.firebasetester.models.Identifiable
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import java.text.SimpleDateFormat
import java.util.Date

class SendingHistoryVM(
    override var id: Long,
    var messageIdFromServer: String? = null,
    var targetAppPackageName: String,
    var targetDeviceName: String,
    var targetDeviceToken: String,
    var sendingTimestamp: Long,
    var platform: PlatformEnum,
    var notificationSystem: NotificationSystemEnum = NotificationSystemEnum.FIREBASE,
    var pushId: Long? = null,
    var pushName: String? = null,
    var requestJson: String? = null,
    var responseJson: String? = null,
    var receivedNotification: String? = null,
    var receivedData: String? = null,
    var showServerJsons: Boolean = false,
    var showNotificationData: Boolean = false
) : Identifiable {
    val stringDate: String
        get() {
            // A new formatter is built on every read and uses the default locale and time zone;
            // sendingTimestamp is taken as epoch milliseconds, as Date expects.
            val format = SimpleDateFormat("HH:mm:ss dd.MM.yyyy")
            return format.format(Date(sendingTimestamp))
        }

    fun hasNotificationData() = !receivedData.isNullOrEmpty()

    /**
     * True when either the notification text or the data is non-empty; false only if both are null
     * or empty.
     */
    fun hasNotificationInfo() =
        !(receivedNotification.isNullOrEmpty() && receivedData.isNullOrEmpty())

    fun hasNotificationMessage() = !receivedNotification.isNullOrEmpty()

    fun hasServerInfo() = !(requestJson.isNullOrEmpty() && responseJson.isNullOrEmpty())
}
