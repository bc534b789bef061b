// Stand-ins for ML Kit's model and result caches.
package caches

object ModelCache {
    @JvmField val entries = HashMap<Any?, Any?>()
}

object ResultCache {
    @JvmField val entries = HashMap<Any?, Any?>()
}
