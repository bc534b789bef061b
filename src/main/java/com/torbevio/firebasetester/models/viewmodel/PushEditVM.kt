/*
 * Holds the editable fields of a push message. Only pushJson must be given; the others default to
 * an empty name, zero timestamp, Android and Firebase.
 */
package com.torbevio.firebasetester.models.viewmodel

import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum

class PushEditVM(
    var name: String = "",
    var createTimestamp: Long = 0,
    var platform: PlatformEnum = PlatformEnum.ANDROID,
    var notificationSystem: NotificationSystemEnum = NotificationSystemEnum.FIREBASE,
    var pushJson: String
) {
}
