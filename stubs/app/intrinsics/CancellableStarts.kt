// Stand-in for kotlinx.coroutines' internal startCoroutineCancellable.
package app.intrinsics

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

object CancellableStarts {
    /**
     * Start errors are thrown, not passed to completion, unlike kotlinx.coroutines.
     */
    fun <R, T> startCoroutineCancellable(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) =
        block.createCoroutineUnintercepted(receiver, completion).intercepted().resumeWith(Result.success(Unit))
}
