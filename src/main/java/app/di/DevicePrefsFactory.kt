/*
 * Creates a DevicePrefs for the provided context and overwrites its app identity, version name and
 * version code on every call. A device id is written only when the current one reads as blank.
 */
package app.di

import android.content.Context
import android.provider.Settings
import app.factory.Factory
import javax.inject.Provider
import com.torbevio.firebasetester.storage.preferences.DevicePrefs
import java.util.UUID

class DevicePrefsFactory(
    val module: AppModule,
    contextProvider: Factory<*>
) : Factory<Any> {
    val contextProvider: Provider<*> = contextProvider

    override fun get(): Any {
        val context = contextProvider.get() as Context
        val prefs = DevicePrefs(context)
        prefs.appId = "com.example.firebasetester"
        prefs.appName = "firebasetester"
        prefs.versionName = "1.0.1.185"
        if (prefs.deviceId.isBlank()) {
            // Prefer the system Android ID, fall back to a random UUID when it is unavailable
            var androidId: String
            // Any exception from the settings lookup leaves androidId empty, so the random UUID
            // branch below takes over.
            try {
                androidId = Settings.Secure.getString(context.contentResolver, "android_id")
            } catch (e: Exception) {
                androidId = ""
            }
            prefs.deviceId = androidId
            // Checked again after assignment so that a blank system value still ends in a
            // non-blank UUID id.
            if (prefs.deviceId.isBlank()) {
                prefs.deviceId = UUID.randomUUID().toString()
            }
        }
        prefs.appVersionCode = 185L
        return prefs
    }

}
