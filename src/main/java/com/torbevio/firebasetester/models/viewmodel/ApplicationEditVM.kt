/*
 * Holds the editable fields of an application form, with empty or default values, and derives a
 * Firebase project name from the pasted tokenJson. The name is parsed only when the notification
 * system is FIREBASE; every other system gets an empty string.
 */
package com.torbevio.firebasetester.models.viewmodel

import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ApplicationEditVM(
    var name: String = "",
    var packageName: String = "",
    var createTimestamp: Long = 0L,
    var platform: PlatformEnum = PlatformEnum.ANDROID,
    var notificationSystem: NotificationSystemEnum = NotificationSystemEnum.FIREBASE,
    var firebaseProjectName: String = "",
    var huaweiPushAppId: String = "",
    var apnsTeamId: String = "",
    var apnsKeyId: String = "",
    var tokenJson: String = ""
) {
    val firebaseProjectNameFromTokenJson: String
        get() {
            if (notificationSystem == NotificationSystemEnum.FIREBASE) {
                val type = object : TypeToken<Map<String, String>>() {}.type
                try {
                    // Any exception while parsing, including a null result stored into the
                    // non-null map, is printed and falls through to the empty string.
                    val itemsMap: Map<String, String> = Gson().fromJson(tokenJson, type)
                    // For {"project_id":"demo"} this returns demo; a missing key also gives the
                    // empty string.
                    return itemsMap["project_id"] ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return ""
        }
}
