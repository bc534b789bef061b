/*
 * Holds one push history entry whose id satisfies Identifiable, and renders its timestamp as
 * readable text.
 */
package com.torbevio.firebasetester.models.viewmodel

import com.torbevio.firebasetester.models.Identifiable
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PushHistoryTypeEnum

import java.text.SimpleDateFormat
import java.util.Date

class PushHistoryVM(override var id: Long, var notificationSystem: NotificationSystemEnum = NotificationSystemEnum.FIREBASE, var title: String, var text: String, var clickAction: String, var data: String, var timestamp: Long, var type: PushHistoryTypeEnum) : Identifiable {

    val stringDate: String
        get() {
            // The formatter is rebuilt on every read and uses the device's default time zone and
            // locale.
            val simpleDateFormat = SimpleDateFormat("HH:mm:ss dd.MM.yyyy")
            // The timestamp is taken as epoch milliseconds, so 0 gives "00:00:00 01.01.1970" in
            // UTC.
            return simpleDateFormat.format(Date(timestamp))
        }
}
