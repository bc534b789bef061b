// Stand-in for kotlinx.coroutines' internal resumeCancellableWith.
package app.internals

import kotlin.coroutines.Continuation

object DispatchedContinuations {
    /**
     * Ignores onCancellation and skips the dispatch kotlinx does for intercepted continuations.
     */
    fun <T> resumeCancellableWith(continuation: Continuation<T>, result: Result<T>, onCancellation: ((Throwable) -> Unit)?) =
        continuation.resumeWith(result)
}
