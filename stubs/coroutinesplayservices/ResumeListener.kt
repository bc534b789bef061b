// Stand-in for kotlinx-coroutines-play-services' internal listener that resumes await() from a Task.
package coroutinesplayservices

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes the awaiting continuation from a finished Task: exception first, then cancellation, else
 * the result.
 */
class ResumeListener<T>(private val cont: CancellableContinuation<T>) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        val e = task.exception
        when {
            e != null -> cont.resumeWithException(e)
            task.isCanceled -> cont.cancel()
            else -> cont.resume(task.result)
        }
    }
}
