package app.pool

import Q.d_2

class SynchronizedPool(maxPoolSize: Int) : d_2(maxPoolSize) {
    private val lock = Any()

    override fun a(): Any? {
        // Both overrides take the same lock, so a() and c() never run at once from different
        // threads.
        synchronized(lock) { return super.a() }
    }

    override fun c(instance: Any): Boolean {
        synchronized(lock) { return super.c(instance) }
    }
}
