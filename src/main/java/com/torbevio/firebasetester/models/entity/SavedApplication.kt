/*
 * Holds the stored settings of one application set up for sending pushes, and projects them into
 * an ApplicationVM for the UI. Which fields matter depends on the platform and notification
 * system.
 */
package com.torbevio.firebasetester.models.entity

import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.torbevio.firebasetester.models.viewmodel.ApplicationVM

/**
 * @see [ApplicationVM]
 */
data class SavedApplication(
    var id: Long,
    var name: String,
    var packageName: String,
    var createTimestamp: Long = 0L,
    var platform: PlatformEnum,
    var notificationSystem: NotificationSystemEnum,
    var key1: String,
    var key2: String,
    var authToken: String,
    var firebaseProjectName: String,
    var huaweiPushAppId: String,
    var apnsTeamId: String,
    var apnsKeyId: String,
    var editable: Boolean = true,
    var thisApp: Boolean = true
) {
    /**
     * The title is simply the name field, with no formatting.
     */
    fun getTitleName(): String = name

    /**
     * Copies only descriptive fields: key1, key2 and authToken are not passed on. tokenJson comes
     * from the caller's decodedToken instead, and it may be null.
     */
    fun toApplicationVM(decodedToken: String?): ApplicationVM {
        return ApplicationVM(
            id = id,
            name = name,
            packageName = packageName,
            createTimestamp = createTimestamp,
            platform = platform,
            notificationSystem = notificationSystem,
            firebaseProjectName = firebaseProjectName,
            huaweiPushAppId = huaweiPushAppId,
            apnsTeamId = apnsTeamId,
            apnsKeyId = apnsKeyId,
            tokenJson = decodedToken,
            editable = editable,
            thisApp = thisApp
        )
    }
}
