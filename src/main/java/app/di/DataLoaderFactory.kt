/*
 * Builds a DataLoader by pulling eight dependencies from the providers given at construction,
 * casting each to its expected type and passing them to the DataLoader constructor in a fixed
 * order. The constructor takes Factory<*> values but stores them as Provider<*>, so get() relies
 * only on Provider.get(). Nothing is cached: every get() call asks each provider again and returns
 * a new DataLoader, so whether dependencies are shared depends on the providers.
 */
package app.di

import android.content.Context
import app.factory.Factory
import app.interactor.AppsInteractor
import app.interactor.DevicesInteractor
import app.interactor.PushInteractor
import javax.inject.Provider
import app.support.PassGenerator
import app.support.TokenDecoder
import com.torbevio.firebasetester.storage.DataLoader
import com.torbevio.firebasetester.storage.FirebaseTesterDatabase
import com.torbevio.firebasetester.storage.preferences.PrefsContract

class DataLoaderFactory(
    val module: AppModule,
    contextProvider: Factory<*>,
    databaseProvider: Factory<*>,
    devicePrefsProvider: Factory<*>,
    appsProvider: Factory<*>,
    devicesProvider: Factory<*>,
    pushesProvider: Factory<*>,
    passGeneratorProvider: Factory<*>,
    tokenToolsProvider: Factory<*>
) : Factory<Any> {
    /**
     * This widening assignment compiles only because Factory is a subtype of Provider, and the
     * fields keep just the Provider view.
     */
    val contextProvider: Provider<*> = contextProvider
    val databaseProvider: Provider<*> = databaseProvider
    val devicePrefsProvider: Provider<*> = devicePrefsProvider
    val appsProvider: Provider<*> = appsProvider
    val devicesProvider: Provider<*> = devicesProvider
    val pushesProvider: Provider<*> = pushesProvider
    val passGeneratorProvider: Provider<*> = passGeneratorProvider
    val tokenToolsProvider: Provider<*> = tokenToolsProvider

    /**
     * A provider wired to the wrong product makes its cast throw ClassCastException, and the
     * providers are asked in the order written here.
     */
    override fun get(): Any {
        val context = contextProvider.get() as Context
        val database = databaseProvider.get() as FirebaseTesterDatabase
        val prefs = devicePrefsProvider.get() as PrefsContract.Device
        val appsInteractor = appsProvider.get() as AppsInteractor
        val devicesInteractor = devicesProvider.get() as DevicesInteractor
        val pushesInteractor = pushesProvider.get() as PushInteractor
        val passGenerator = passGeneratorProvider.get() as PassGenerator
        val tokenTools = tokenToolsProvider.get() as TokenDecoder
        return DataLoader(
            context,
            database,
            prefs,
            appsInteractor,
            devicesInteractor,
            pushesInteractor,
            passGenerator,
            tokenTools
        )
    }

}
