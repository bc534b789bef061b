// Stand-ins for CameraX internals under the names the merged task classes use: the target of an image/handler callback (ActionTarget, see
// ResultCallback.onAction), and the zoom task posted to a session's
// executor (Task2).
package app.tasks

interface ActionTarget

class Task2(@JvmField val gate: Any?, @JvmField val completer: Any?, @JvmField val kind: Int, @JvmField val value: Any?) : Runnable {
    /**
     * Does nothing when run, so completer is never settled.
     */
    override fun run() {}
}
