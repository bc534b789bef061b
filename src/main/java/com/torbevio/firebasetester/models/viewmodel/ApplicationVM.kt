/*
 * Serializable, identifiable view model for an application. Unlike the edit model, it carries an
 * id, a nullable tokenJson and the editable and thisApp flags, and it builds display labels.
 */
package com.torbevio.firebasetester.models.viewmodel

import com.torbevio.firebasetester.models.Identifiable
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum

import java.io.Serializable

/**
 * This class view model for Application.
 */
class ApplicationVM(
    override var id: Long,
    var name: String,
    var packageName: String,
    var createTimestamp: Long = 0L,
    var platform: PlatformEnum = PlatformEnum.ANDROID,
    var notificationSystem: NotificationSystemEnum = NotificationSystemEnum.FIREBASE,
    var firebaseProjectName: String,
    var huaweiPushAppId: String,
    var apnsTeamId: String,
    var apnsKeyId: String,
    var tokenJson: String? = null,
    var editable: Boolean = true,
    var thisApp: Boolean = false
): Identifiable, Serializable {
    /**
     * Joins packageName with the platform's toString in parentheses. With default enum naming,
     * com.example.app on ANDROID gives com.example.app (ANDROID).
     */
    fun getSpinnerString(): String {
        return "$packageName ($platform)"
    }

    fun getTitleName(): String {
        return name
    }
}
