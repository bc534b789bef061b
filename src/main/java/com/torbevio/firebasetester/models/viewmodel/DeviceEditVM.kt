package com.torbevio.firebasetester.models.viewmodel

import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum

/**
 * This class view model for Device.
 */
class DeviceEditVM (
    var name: String? = null,
    var vendor: String? = null,
    var model: String? = null,
    var uuid: String? = null,
    var createTimestamp: Long = 0L,
    var platform: PlatformEnum = PlatformEnum.ANDROID,
    var notificationSystem: NotificationSystemEnum = NotificationSystemEnum.FIREBASE,
    var appPackageName: String = "",
    var token: String = ""
)
