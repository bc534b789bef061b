/*
 * Creates a new AppViewModelFactory on each call, taking the context from the provider at that
 * moment; a product that is not a Context throws.
 */
package app.di

import android.content.Context
import app.factory.Factory
import app.presentation.AppViewModelFactory
import javax.inject.Provider

class PlatformFactory(contextProvider: Factory<*>) : Factory<Any> {
    val contextProvider: Provider<*> = contextProvider

    override fun get(): Any = AppViewModelFactory(contextProvider.get() as Context)
}
