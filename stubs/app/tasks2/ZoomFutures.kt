// Stand-ins for the Guava future internals (AbstractFuture with its atomic helper, value slot,
// listener node and failure; a trusted future task; the run-state sentinels) and the ML Kit
// auto-zoom request (ZoomTask over the scanner's zoom callback and maximum ratio, ZoomResult) that
// the zoom task copy runs.
package app.tasks2

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

open class AbstractFuture {
    @JvmField @Volatile var value: Any? = null
    @JvmField var completed = false

    class Listener

    class AtomicHelper {
        fun casValue(future: AbstractFuture, expect: Any?, update: Any?): Boolean = VALUE.compareAndSet(future, expect, update)
    }

    companion object {
        private val VALUE = AtomicReferenceFieldUpdater.newUpdater(AbstractFuture::class.java, Any::class.java, "value")
        @JvmField val ATOMIC_HELPER = AtomicHelper()
        /**
         * Only sets a flag in this stub; Guava's AbstractFuture.complete also releases waiting
         * threads and runs the listeners.
         */
        @JvmStatic fun complete(future: AbstractFuture) { future.completed = true }
        @JvmStatic fun wrap(result: Any?): Any = result ?: NULL
        private val NULL = Any()
    }
}

open class TrustedFutureTask : AbstractFuture() {
    val isDone: Boolean get() = value != null
}

class Failure(@JvmField val exception: Throwable)

class InterruptedThread(@JvmField val thread: Thread?)

class ItemSendingStatisticsBinding : Runnable {
    override fun run() {}
}

class ZoomResult(@JvmField val zoomRatio: Float)

class ZoomCallbackHolder(@JvmField val target: Any?)

class ZoomScanner(@JvmField val zoomCallback: ZoomCallbackHolder, @JvmField val maxZoomRatio: Float)

class ZoomTask(@JvmField val scanner: ZoomScanner, @JvmField val zoomRatio: Float)
