// Stand-ins for Play services Tasks internals: the immediate executor holder, and the listeners of
// chained continuations (onSuccessTask's ChainedTaskCallback, continueWithTask's listener), which
// settle a result task.
package tasks

import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import executors.InlineExecutor

object TaskExecutorHolder {
    @JvmField val immediate = InlineExecutor()
}

open class ChainedTaskCallback(@JvmField val target: Any, @JvmField val listener: Any?) :
    OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener {
    @JvmField val resultTask = TaskCompletionSource<Any?>()
    override fun onSuccess(result: Any?) { resultTask.setResult(result) }
    override fun onFailure(e: Exception) { resultTask.setException(e) }
    /**
     * Play services Tasks leaves the result task canceled; here it fails with a
     * CancellationException, so isCanceled() stays false.
     */
    override fun onCanceled() { resultTask.trySetException(java.util.concurrent.CancellationException()) }
}

interface TaskToTask {
    fun apply(task: Task<*>): Any?
}

open class ContinueWithTaskListener(@JvmField val continuation: TaskToTask) :
    OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener {
    @JvmField val resultTask = TaskCompletionSource<Any?>()
    override fun onSuccess(result: Any?) { resultTask.setResult(result) }
    override fun onFailure(e: Exception) { resultTask.setException(e) }
    override fun onCanceled() { resultTask.trySetException(java.util.concurrent.CancellationException()) }
}
