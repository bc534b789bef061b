// Stand-in for kotlinx.coroutines' internal ScopeCoroutine: completes the caller's continuation.
package app.internals

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class ScopedCoroutine<T>(private val uCont: Continuation<T>, override val context: CoroutineContext) : Continuation<T> {
    /**
     * Has no Job: unlike kotlinx's ScopeCoroutine, it tracks neither cancellation nor children.
     */
    override fun resumeWith(result: Result<T>) = uCont.resumeWith(result)
}
