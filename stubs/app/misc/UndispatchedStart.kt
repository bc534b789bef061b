// Stand-in for kotlinx.coroutines' internal startUndispatchedOrReturn.
package app.misc

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object UndispatchedStart {
    /**
     * Exceptions and job completion go unhandled here, unlike kotlinx.coroutines.
     */
    fun <T, R> startUndispatchedOrReturn(coroutine: Continuation<T>, receiver: Any?, block: suspend (Any?) -> R): Any? =
        @Suppress("UNCHECKED_CAST")
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine as Continuation<R>)
}
