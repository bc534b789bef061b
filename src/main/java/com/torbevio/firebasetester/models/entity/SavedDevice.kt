/*
 * Holds one stored device's identity, target app, platform, notification system and token, and
 * maps it into a DeviceVM for the view layer.
 */
package com.torbevio.firebasetester.models.entity

import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.torbevio.firebasetester.models.viewmodel.DeviceVM

/**
 * Only the app package, platform, notification system and token lack defaults and must be
 * supplied, while createTimestamp starts at 0, editable at true and thisDevice at false.
 */
data class SavedDevice  (
    var id: Long,
    var name: String? = null,
    var vendor: String? = null,
    var model: String? = null,
    var uuid: String? = null,
    var createTimestamp: Long = 0,
    var appPackageName: String,
    var platform: PlatformEnum,
    var notificationSystem: NotificationSystemEnum,
    var deviceToken: String,
    var editable: Boolean = true,
    var thisDevice: Boolean = false
)
{
    fun toDeviceVM(): DeviceVM
    {
        // Arguments are positional, so their order must match DeviceVM's constructor, because
        // swapping same-typed neighbours such as name and vendor would still compile.
        return DeviceVM(id, name, vendor, model, uuid, createTimestamp, appPackageName, platform, notificationSystem,
            deviceToken,editable,thisDevice)
    }
}
