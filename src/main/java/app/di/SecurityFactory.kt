/*
 * Builds one of two helpers by index: 0 gives an IntentHelper, any other value a TokenDecoder.
 * Both take the context plus whatever the second provider yields.
 */
package app.di

import android.content.Context
import app.factory.Factory
import javax.inject.Provider
import app.security.SecurityModule
import app.support.AesCipher
import app.support.IntentHelper
import app.support.TokenDecoder
import com.torbevio.firebasetester.storage.preferences.PrefsContract

class SecurityFactory(
    val module: SecurityModule,
    contextProvider: Factory<*>,
    cryptoProvider: Factory<*>,
    val index: Int
) : Factory<Any> {
    val contextProvider: Provider<*> = contextProvider
    val cryptoProvider: Provider<*> = cryptoProvider

    override fun get(): Any {
        // Because cryptoProvider is cast to PrefsContract for 0 and to AesCipher otherwise, each
        // instance needs a provider matching its index or get() throws ClassCastException.
        return when (index) {
            0 -> {
                val context = contextProvider.get() as Context
                val prefs = cryptoProvider.get() as PrefsContract
                IntentHelper(context, prefs)
            }
            else -> {
                val context = contextProvider.get() as Context
                val cipher = cryptoProvider.get() as AesCipher
                TokenDecoder(context, cipher)
            }
        }
    }
}
