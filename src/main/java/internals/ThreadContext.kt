package internals

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.C0_2
import kotlinx.coroutines.ThreadContextElement
import markers.Marker
import kotlin.coroutines.CoroutineContext

// Returned when the context carries no thread context elements.
@JvmField
val NO_THREAD_ELEMENTS = Marker("NO_THREAD_ELEMENTS", 4)

@JvmField
val countAll = CountFold

@JvmField
val restoreElements = FindOneFold

@JvmField
val initThreadState = UpdateStateFold

/**
 * NO_THREAD_ELEMENTS from updateThreadContext means there is nothing to restore.
 */
fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) {
        return
    }
    if (oldState !is ThreadState) {
        val element = context.fold(null, restoreElements) as ThreadContextElement<Any?>
        C0_2.B(element)
        throw NullPointerException()
    }
    val elements = oldState.elements
    val last = elements.size - 1
    if (last >= 0) {
        val element = elements[last]
        // Restoring a stored element always fails here
        throw NullPointerException()
    }
}

/**
 * A non-null oldState skips counting. If the count fold returns the very zero it started with, the
 * context has no elements.
 */
fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // The same boxed zero is the fold's start value and is compared by identity
    val zero: Any = 0
    val state = oldState ?: context.fold(zero, countAll)!!
    return if (state === zero) {
        NO_THREAD_ELEMENTS
    } else {
        if (state !is Int) {
            C0_2.B(state as ThreadContextElement<Any?>)
            throw NullPointerException()
        }
        // The count sizes the ThreadState that the second fold then fills from the context.
        context.fold(ThreadState(state, context), initThreadState)
    }
}
