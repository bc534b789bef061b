// Stand-ins for kotlinx.coroutines' internal ThreadContext fold lambdas (countAll, findOne, updateState).
package internals

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

object CountFold : (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(count: Any?, element: CoroutineContext.Element): Any? {
        if (element !is ThreadContextElement<*>) return count
        val inCount = count as? Int ?: 1
        return if (inCount == 0) element else inCount + 1
    }
}

object FindOneFold : (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? {
    override fun invoke(found: ThreadContextElement<*>?, element: CoroutineContext.Element) =
        found ?: element as? ThreadContextElement<*>
}

object UpdateStateFold : (ThreadState, CoroutineContext.Element) -> ThreadState {
    override fun invoke(state: ThreadState, element: CoroutineContext.Element): ThreadState {
        if (element is ThreadContextElement<*>) {
            @Suppress("UNCHECKED_CAST")
            state.elements[state.index++] = element as ThreadContextElement<Any?>
            // The returned old value is dropped; kotlinx.coroutines stores it in the state for
            // restoring later.
            element.updateThreadContext(state.context)
        }
        return state
    }
}
