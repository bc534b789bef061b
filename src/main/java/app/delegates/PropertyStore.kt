/*
 * Holds only the bundle, a cache that starts null, and a fixed default of false.
 */
package app.delegates

import android.os.Bundle

/** A flag kept in a saved-state bundle: [cache] once set, else the bundle's value, else [defaultValue]. */
class PropertyStore(val state: Bundle) {
    var cache: Boolean? = null
    val defaultValue: Boolean = false
}
