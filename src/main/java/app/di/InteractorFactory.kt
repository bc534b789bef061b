/*
 * Serves three repository-style products from one class, chosen by the index fixed at
 * construction: 0 a DeviceRepository, 1 a StorageHolder, any other value a
 * SendingHistoryRepository. Every branch pulls a context, preferences and database from the same
 * three providers and passes them in that order, so only the index decides the result. Each get()
 * call builds a fresh object.
 */
package app.di

import android.content.Context
import app.data.DataLoaderModule
import app.factory.Factory
import javax.inject.Provider
import app.repository.DeviceRepository
import app.repository.SendingHistoryRepository
import app.repository.StorageHolder
import com.torbevio.firebasetester.storage.FirebaseTesterDatabase
import com.torbevio.firebasetester.storage.preferences.PrefsContract

class InteractorFactory(
    val module: DataLoaderModule,
    contextProvider: Factory<*>,
    prefsProvider: Factory<*>,
    databaseProvider: Factory<*>,
    val index: Int
) : Factory<Any> {
    val contextProvider: Provider<*> = contextProvider
    val prefsProvider: Provider<*> = prefsProvider
    val databaseProvider: Provider<*> = databaseProvider

    override fun get(): Any {
        // The index is not range-checked: values such as 7 or -1 fall to the else branch and yield
        // a SendingHistoryRepository.
        return when (index) {
            0 -> {
                val context = contextProvider.get() as Context
                // Cast to the outer PrefsContract rather than PrefsContract.Device, so any
                // implementation of the contract is accepted here.
                val prefs = prefsProvider.get() as PrefsContract
                val database = databaseProvider.get() as FirebaseTesterDatabase
                DeviceRepository(context, prefs, database)
            }
            1 -> {
                val context = contextProvider.get() as Context
                val prefs = prefsProvider.get() as PrefsContract
                val database = databaseProvider.get() as FirebaseTesterDatabase
                StorageHolder(context, prefs, database)
            }
            else -> {
                val context = contextProvider.get() as Context
                val prefs = prefsProvider.get() as PrefsContract
                val database = databaseProvider.get() as FirebaseTesterDatabase
                SendingHistoryRepository(context, prefs, database)
            }
        }
    }
}
