// Stand-ins for CameraX's gated runner, a managed capture session, and a surface completion
// listener.
package deferrables

open class GatedRunner(@JvmField var isOpen: Boolean) {
    @JvmField val queued = ArrayList<Runnable>()
    open fun flush() { queued.forEach { it.run() }; queued.clear() }
}

open class ManagedSession {
    @JvmField var closed = false
    open fun close() {}
}

interface CompletionListener {
    fun onComplete() {}
}

// A release task.
open class ReleaseTask {
    @JvmField var released = false
    open fun release() { released = true }
}
