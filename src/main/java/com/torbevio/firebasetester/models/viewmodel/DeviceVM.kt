/*
 * Serializable, identifiable view model for a device. It builds a display title and copies vendor,
 * model, uuid, package name, platform, notification system and token into a MyTokenVM.
 */
package com.torbevio.firebasetester.models.viewmodel

import com.torbevio.firebasetester.models.Identifiable
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum

import java.io.Serializable

/**
 * This class view model for Device.
 */
class DeviceVM(
    override var id: Long,
    var name: String? = null,
    var vendor: String? = null,
    var model: String? = null,
    var uuid: String? = null,
    var createTimestamp: Long = 0L,
    var appPackageName: String = "com.example.firebasetester",
    var platform: PlatformEnum = PlatformEnum.ANDROID,
    var notificationSystem: NotificationSystemEnum = NotificationSystemEnum.FIREBASE,
    var token: String = "",
    var editable: Boolean = true,
    var thisDevice: Boolean = false
): Identifiable, Serializable {

    fun getTitleName(): String {
        // A null name falls back to the template; vendor V, model M and uuid U give V M - U, and
        // any null part appears as the text null.
        return if (name == null) "$vendor $model - $uuid" else name!!
    }

    /**
     * Vendor, model and uuid must be non-null here; each !! throws NullPointerException before any
     * MyTokenVM is built.
     */
    fun toTokenVM(): MyTokenVM {
        return MyTokenVM(vendor!!,
            model!!,
            uuid!!,
            appPackageName,
            platform,
            notificationSystem,
            token
        )
    }

}
