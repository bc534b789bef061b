/*
 * Records a token handed out by a push SDK twice: as this device's application through
 * AppsInteractor, and as a device row written straight into the devices table. The device row is
 * not editable and is marked as this device. Each notification system owns one fixed device id, so
 * a new token for the same system overwrites its row instead of adding one.
 */
package com.torbevio.firebasetester.storage

import android.content.Context
import app.interactor.AppsInteractor
import app.interactor.DevicesInteractor
import app.interactor.PushInteractor
import app.support.PassGenerator
import app.support.TokenDecoder
import com.torbevio.firebasetester.models.entity.SavedDevice
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.events.CurrentDeviceTokenUpdateEvent
import com.torbevio.firebasetester.storage.preferences.PrefsContract

/**
 * Keeps this device's own entries (its application and its device row) in step with the push
 * tokens the SDKs hand out.
 */
class DataLoader(
    private val context: Context,
    private val database: FirebaseTesterDatabase,
    private val prefs: PrefsContract.Device,
    private val appsInteractor: AppsInteractor,
    private val devicesInteractor: DevicesInteractor,
    private val pushesInteractor: PushInteractor,
    private val passGenerator: PassGenerator,
    private val tokenTools: TokenDecoder
) {

    /**
     * Saves this device's application and device rows for the event's system. Runs off the main
     * thread (the app subscribes to the event on a background thread).
     */
    fun updateCurrentToken(event: CurrentDeviceTokenUpdateEvent) {
        // An empty token skips both saves, so the previously stored token stays.
        if (event.token.isEmpty()) return
        // The application is saved first; if this throws, the device row is not written.
        appsInteractor.saveCurrentDeviceApp(event)
        // The same fixed ids as this device's application rows in AppRepository.
        val id = when (event.notificationSystem) {
            // The when is an expression over the enum, so a new notification system fails to
            // compile here until it is given an id.
            NotificationSystemEnum.APNS -> -10L
            NotificationSystemEnum.FIREBASE -> -9L
            NotificationSystemEnum.HUAWEI_PUSH -> -8L
        }
        // Upsert updates the fixed-id row when it exists and inserts it otherwise; createTimestamp
        // becomes the current time on every token update.
        database.savedDevicesDao().upsert(
            SavedDevice(
                id = id,
                name = prefs.deviceTitleName,
                vendor = prefs.deviceVendor,
                model = prefs.deviceModel,
                uuid = prefs.deviceUuid,
                createTimestamp = System.currentTimeMillis(),
                appPackageName = prefs.appId,
                platform = event.platform,
                notificationSystem = event.notificationSystem,
                deviceToken = event.token,
                editable = false,
                thisDevice = true
            )
        )
    }
}
