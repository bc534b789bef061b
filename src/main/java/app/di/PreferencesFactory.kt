/*
 * Wraps the device preferences from the provider in a new Preferences object on each get() call; a
 * provider that does not yield a PrefsContract.Device makes the cast throw ClassCastException.
 */
package app.di

import app.factory.Factory
import javax.inject.Provider
import com.torbevio.firebasetester.storage.preferences.Preferences
import com.torbevio.firebasetester.storage.preferences.PrefsContract

class PreferencesFactory(
    val module: AppModule,
    devicePrefsProvider: Factory<*>
) : Factory<Any> {
    val devicePrefsProvider: Provider<*> = devicePrefsProvider

    override fun get(): Any {
        val prefs = devicePrefsProvider.get() as PrefsContract.Device
        return Preferences(prefs)
    }

}
