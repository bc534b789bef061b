/*
 * Context and ApiServices are fetched for both products before the index is checked. firstProvider
 * means prefs for 4 but the push interactor otherwise, and secondProvider means the database or
 * TokenDecoder. Each instance must therefore be wired for its own index, and a mismatch shows as
 * ClassCastException at get(). Every get() builds a new product.
 */
package core

import android.content.Context
import app.factory.Factory
import app.interactor.PushInteractor
import app.network.ApiServices
import javax.inject.Provider
import app.push2.PushesPresenter
import app.support.TokenDecoder
import com.torbevio.firebasetester.storage.FirebaseTesterDatabase
import com.torbevio.firebasetester.storage.preferences.PrefsContract

/**
 * The index picks the product: 4 the push repository (prefs, database, ApiServices), anything else
 * PushesPresenter (push repository, TokenDecoder, ApiServices).
 */
class BridgeFactory(
    val module: Any,
    contextProvider: Factory<*>,
    firstProvider: Factory<*>,
    secondProvider: Factory<*>,
    apiProvider: Factory<*>,
    val index: Int
) : Factory<Any> {
    val contextProvider: Provider<*> = contextProvider
    val firstProvider: Provider<*> = firstProvider
    val secondProvider: Provider<*> = secondProvider
    val apiProvider: Provider<*> = apiProvider

    override fun get(): Any {
        val context = contextProvider.get() as Context
        // Pulled before the branch, so a wrong API provider fails for either product.
        val apiServices = apiProvider.get() as ApiServices
        // Only 4 is special; any other index gives a PushesPresenter.
        return when (index) {
            4 -> app.repository.PushRepository(
                context,
                firstProvider.get() as PrefsContract,
                secondProvider.get() as FirebaseTesterDatabase,
                apiServices
            )
            else -> PushesPresenter(
                context,
                firstProvider.get() as PushInteractor,
                secondProvider.get() as TokenDecoder,
                apiServices
            )
        }
    }
}
