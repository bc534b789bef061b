/*
 * Holds a saved push message: metadata, the raw pushJson payload, and separate payload fields such
 * as body, title, sound and data, most with defaults; toPushVM builds a view model from it.
 */
package com.torbevio.firebasetester.models.entity

import com.torbevio.firebasetester.models.entity.enums.FirebaseApiVersion
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.torbevio.firebasetester.models.viewmodel.PushVM

/**
 * Сохраненное сообщение для отправки пользователю
 */
data class SavedPush(
        var id: Long,
        var name: String,
        var createTimestamp: Long = 0L,
        var platform: PlatformEnum,
        var firebaseApiVersion: FirebaseApiVersion,
        var notificationSystem: NotificationSystemEnum,
        var pushJson: String,
        var isExample: Boolean = false,
        var editable: Boolean = true,
        var documentationUrl: String = "",

        var body: String = "",
        var title: String = "",
        var sound: String = "default",
        var badge: Int = 1,
        var vibrate: Int = 1,
        var priority: Int = 10,
        var mutableContent: Boolean = true,
        var availableContent: Boolean = true,
        var data: Map<String, DataInPush>,


) {
    /**
     * Only the metadata, pushJson and the editable and example flags go into PushVM; body, title,
     * sound, badge, vibrate, priority, the content flags and data are left out.
     */
    fun toPushVM(): PushVM {
        // Arguments are positional, so they must follow PushVM's constructor order;
        // notificationSystem comes before firebaseApiVersion here, unlike the field order above.
        return PushVM(id, name, createTimestamp, platform, notificationSystem, firebaseApiVersion, documentationUrl, pushJson, editable, isExample)
    }
}
