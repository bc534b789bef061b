/*
 * Declares the preferences surface: an aggregate holding a Device, a per-key change stream, and
 * the device facts. It also holds the storage keys that DevicePrefs reads and writes.
 */
package com.torbevio.firebasetester.storage.preferences

import io.reactivex.rxjava3.core.Flowable
import com.torbevio.firebasetester.models.entity.enums.DeviceTypeEnum
import java.util.Locale

interface PrefsContract {
    val device: Device

    interface ObservablePreferences {
        /**
         * Emits once per burst of writes to the named key; nothing is emitted for the value
         * already stored.
         */
        fun changes(prefName: String): Flowable<Long>
    }

    interface Device {
        /**
         * Only dataVersion is writable through this interface, though DevicePrefs also makes
         * appVersionCode writable.
         */
        var dataVersion: Long
        val appVersionCode: Long

        val appId: String
        val installationId: String
        val appName: String
        val versionName: String
        val deviceTitleName: String
        val deviceId: String
        val deviceType: DeviceTypeEnum
        val deviceVendor: String
        val deviceModel: String
        val deviceUuid: String
        val locale: Locale
        val isRuLocale: Boolean

        var firebaseMessagingToken: String
        var huaweiMessagingToken: String
        val osVersion: String
        val osType: String

        companion object {
            /**
             * Each value is the SharedPreferences key for the property with the matching name.
             */
            const val DATA_VERSION = "DATA_VERSION"
            const val DEVICE_ID = "DEVICE_ID"
            const val FIREBASE_MESSAGING_TOKEN = "FIREBASE_MESSAGING_TOKEN"
            const val HUAWEI_MESSAGING_TOKEN = "HUAWEI_MESSAGING_TOKEN"
            const val INSTALLATION_ID = "INSTALLATION_ID"
            const val APP_VERSION_CODE = "APP_VERSION_CODE"
        }
    }

}
