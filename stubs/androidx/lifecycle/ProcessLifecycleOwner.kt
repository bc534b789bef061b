// Stand-in for ProcessLifecycleOwner (lifecycle-process is not a dependency here): its started and
// resumed counts, pause-sent and stop-sent flags, and its registry.
package androidx.lifecycle

open class ProcessLifecycleOwner : LifecycleOwner {
    @JvmField var startedCounter = 0
    @JvmField var resumedCounter = 0
    @JvmField var pauseSent = true
    @JvmField var stopSent = true
    /**
     * Nothing here moves this registry; the real owner drives it from activity callbacks.
     */
    @JvmField val registry = LifecycleRegistry(this)
    override fun getLifecycle(): Lifecycle = registry
}
