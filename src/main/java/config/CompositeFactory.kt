/*
 * Context and prefs are pulled for both products before the index is checked. The three numbered
 * providers are read only inside the chosen branch, in constructor order. Their meaning changes
 * with the index, so a provider wired for the other product fails with ClassCastException on the
 * first get(), not when the factory is built. Each get() calls every provider again and constructs
 * a new product.
 */
package config

import android.content.Context
import app.factory.Factory
import app.network.ApiServices
import javax.inject.Provider
import app.push2.SettingsPresenter
import app.repository.AppRepository
import app.support.IntentHelper
import app.support.PassGenerator
import app.support.TokenDecoder
import com.torbevio.firebasetester.storage.FirebaseTesterDatabase
import com.torbevio.firebasetester.storage.preferences.PrefsContract

/**
 * The index picks the product: 2 AppRepository (prefs, database, PassGenerator, TokenDecoder),
 * anything else SettingsPresenter (prefs, IntentHelper, TokenDecoder, ApiServices).
 */
class CompositeFactory(
    val module: Any,
    contextProvider: Factory<*>,
    prefsProvider: Factory<*>,
    firstProvider: Factory<*>,
    secondProvider: Factory<*>,
    thirdProvider: Factory<*>,
    val index: Int
) : Factory<Any> {
    val contextProvider: Provider<*> = contextProvider
    val prefsProvider: Provider<*> = prefsProvider
    val firstProvider: Provider<*> = firstProvider
    val secondProvider: Provider<*> = secondProvider
    val thirdProvider: Provider<*> = thirdProvider

    override fun get(): Any {
        // Shared by both branches, so a provider that does not yield a Context fails here whatever
        // the index.
        val context = contextProvider.get() as Context
        val prefs = prefsProvider.get() as PrefsContract
        // Only 2 is special-cased: 0, 1 or any other value builds a SettingsPresenter.
        return when (index) {
            2 -> AppRepository(
                context,
                prefs,
                firstProvider.get() as FirebaseTesterDatabase,
                secondProvider.get() as PassGenerator,
                thirdProvider.get() as TokenDecoder
            )
            else -> SettingsPresenter(
                context,
                prefs,
                firstProvider.get() as IntentHelper,
                secondProvider.get() as TokenDecoder,
                thirdProvider.get() as ApiServices
            )
        }
    }
}
