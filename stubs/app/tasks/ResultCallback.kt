// Stand-in for the callback and model ActionRunnable hands on (modes 2 and 4), which the first
// commit names but does not hold; only the members it calls. The merged task runner implements it
// as CameraX's image/handler callback (onAction).
package app.tasks

interface ResultCallback<T> {
    fun onResult(result: T) {}

    // CameraX's image/handler callback, the same name in the merged task runner.
    fun onAction(target: ActionTarget?) {}
}

class PushModel
