package app.pool

import androidx.core.util.Pools.SimplePool

class SynchronizedPool(maxPoolSize: Int) : SimplePool<Any>(maxPoolSize) {
    private val lock = Any()

    override fun acquire(): Any? {
        // Both overrides take the same lock, so acquire() and release() never run at once from different
        // threads.
        synchronized(lock) { return super.acquire() }
    }

    override fun release(instance: Any): Boolean {
        synchronized(lock) { return super.release(instance) }
    }
}
