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

// The runner's queued work, a release task, and the session map of a tracker.
open class ReleaseTask {
    @JvmField var released = false
    open fun release() { released = true }
}

typealias SessionMap = Map<Any?, Any?>

typealias ClosableSurface = androidx.camera.core.impl.DeferrableSurface
