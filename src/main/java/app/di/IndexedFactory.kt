/*
 * One factory class serves two products by index; index 28 casts module to ContextModule and
 * throws if given any other module.
 */
package app.di

import app.factory.Factory
import app.support.PassGenerator

/**
 * The index picks the product: 28 the application context (from a ContextModule), anything else a
 * PassGenerator.
 */
class IndexedFactory(val module: Any, val index: Int) : Factory<Any> {
    override fun get(): Any {
        return when (index) {
            28 -> (module as ContextModule).context
            else -> PassGenerator()
        }
    }
}
