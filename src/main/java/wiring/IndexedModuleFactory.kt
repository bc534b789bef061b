/*
 * Nothing is cached: every get() constructs a new instance, so wrap it in Cached to share one.
 */
package wiring

import app.factory.Factory
import app.support.AesCipher
import app.support.QrTools

/** The index picks the product: 0 AesCipher, anything else QrTools. */
class IndexedModuleFactory(val module: Any, val index: Int) : Factory<Any> {
    override fun get(): Any {
        return when (index) {
            0 -> AesCipher()
            else -> QrTools()
        }
    }
}
