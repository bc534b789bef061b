// Stand-ins for Play services Tasks internals (obfuscated there): the listener holder with its lock
// (ListenerHolder), the task state that is completed (TaskState, zzw), the
// continuation runner (ContinuationRunner, zzc), and ML Kit's future over a callable (CallableFuture).
package tasks

open class ListenerHolder(@JvmField val listener: Any?) {
    @JvmField val lock = Any()
}

open class TaskState {
    @JvmField var canceled = false
    @JvmField var result: Any? = null
    @JvmField var error: Exception? = null
    /**
     * Overwrites and notifies nobody; the Tasks state rejects a second completion and runs its
     * listeners.
     */
    open fun setResult(value: Any?) { result = value }
    open fun setError(e: Exception) { error = e }
    open fun setCanceled() { canceled = true }
}

interface TaskContinuation {
    fun then(task: Any?): Any?
}

class ContinuationRunner(@JvmField val continuation: TaskContinuation, @JvmField val result: TaskState)

open class CallableFuture<T> {
    @JvmField var value: T? = null
    @JvmField var failure: Exception? = null
    open fun complete(value: T) { this.value = value }
    open fun fail(e: Exception) { failure = e }
}
