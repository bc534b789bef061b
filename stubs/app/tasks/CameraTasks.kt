// Stand-ins for CameraX internals under the names the merged task classes use: the deferred
// surface (DeferrableSurface), the target of an image/handler callback (ActionTarget) and the
// callback (ResultCallback, which also takes a result), and the zoom task posted to a session's
// executor (Task2).
package app.tasks

typealias DeferredSurface = androidx.camera.core.impl.DeferrableSurface

interface ActionTarget

interface ResultCallback<T> {
    fun onAction(target: ActionTarget?) {}
    fun onResult(value: T) {}
}

class Task2(@JvmField val gate: Any?, @JvmField val completer: Any?, @JvmField val kind: Int, @JvmField val value: Any?) : Runnable {
    override fun run() {}
}
