/*
 * Builds one of two products depending on whether a context provider was passed; index and flag
 * play no part in get.
 */
package app.di

import android.content.Context
import androidx.room.Room
import app.factory.Factory
import app.network.ApiServices
import javax.inject.Provider
import com.torbevio.firebasetester.storage.FirebaseTesterDatabase

/**
 * Without a context provider it builds the ApiServices; with one, the Room database (main-thread
 * queries allowed, as the push handlers write on the main thread).
 */
class ModuleFactory(val module: Any, contextProvider: Factory<*>? = null, val index: Int = 0, val flag: Boolean = false) : Factory<Any> {
    val contextProvider: Provider<*>? = contextProvider

    override fun get(): Any {
        // A missing provider short-circuits to a new ApiServices, so no context is needed for it.
        val provider = contextProvider ?: return ApiServices()
        val context = provider.get() as Context
        // Each call to get builds a new database instance.
        return Room.databaseBuilder(context, FirebaseTesterDatabase::class.java, FirebaseTesterDatabase.NAME)
            .allowMainThreadQueries().build()
    }
}
