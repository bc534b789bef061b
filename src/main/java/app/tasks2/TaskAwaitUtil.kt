/*
 * Suspends until a Play Services task finishes, then returns its result, rethrows its exception or
 * throws CancellationException if it was cancelled.
 */
package app.tasks2

import coroutinesplayservices.ResumeListener
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import com.google.android.gms.tasks.Task
import playservicestasks.TaskImpl
import coroutinesplayservices.DirectExecutor

suspend fun <T> Task<T>.await(): T {
    // already complete?
    if (isComplete) {
        val e = exception
        return if (e == null) {
            // The cancelled flag is read through TaskImpl, so the task must be that type.
            if ((this as TaskImpl<*>).cancelled)
                throw CancellationException("Task $this was cancelled normally.")
            else
                getResult()
        } else {
            throw e
        }
    }

    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(DirectExecutor, ResumeListener(cont))
    }
}
