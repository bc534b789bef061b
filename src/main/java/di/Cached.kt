/*
 * Lazily builds one product of a Factory under a lock and keeps it.
 */
package di

import app.factory.Factory

/**
 * A memoising provider: the wrapped factory runs once, on the first [get], and every later call
 * returns the same product.
 */
class Cached<T> private constructor(private var factory: Factory<T>?) : Factory<T> {
    @Volatile
    private var product: Any? = UNSET

    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // Double-checked: the volatile read skips the lock once the product is set, and the inner
        // check stops two threads from both running the factory.
        if (product === UNSET) {
            synchronized(this) {
                if (product === UNSET) {
                    product = factory!!.get()
                    factory = null
                }
            }
        }
        return product as T
    }

    companion object {
        private val UNSET = Any()

        @JvmStatic
        fun <T> wrap(factory: Factory<T>): Cached<T> = factory as? Cached<T> ?: Cached(factory)
    }
}
