/*
 * Holds one device's push token with its vendor, model, uuid, package name, platform and
 * notification system. It can serialize itself to a JSON string and build a display title.
 */
package com.torbevio.firebasetester.models.viewmodel

import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.google.gson.Gson

import java.io.Serializable

class MyTokenVM(
    var vendor: String,
    var model: String,
    var uuid: String,
    var appPackageName: String = "com.example.firebasetester",
    var platform: PlatformEnum = PlatformEnum.ANDROID,
    var notificationSystem: NotificationSystemEnum = NotificationSystemEnum.FIREBASE,
    var token: String = ""
) : Serializable {

    /**
     * Gson writes every field, including an empty default token, so the string carries all seven
     * values.
     */
    fun getStringForQr(): String = Gson().toJson(this)

    /**
     * For example, vendor "V", model "M" and uuid "42" give "V M - 42".
     */
    fun getTitleName() = "$vendor $model - $uuid"
}
