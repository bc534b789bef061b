// Stand-in for kotlinx.coroutines' internal ThreadState: the thread context elements of a context.
package internals

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Has no saved-values array or restore step, unlike the kotlinx.coroutines class.
 */
class ThreadState(n: Int, @JvmField val context: CoroutineContext) {
    @JvmField val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)
    @JvmField var index = 0
}
