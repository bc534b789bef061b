/*
 * Picks how a suspend block is started and starts it. The two invoke overloads differ only in
 * whether the block takes a receiver. LAZY starts nothing, DEFAULT goes through a dispatched,
 * cancellable start, and ATOMIC uses the standard startCoroutine. UNDISPATCHED runs the block on
 * the calling thread up to its first suspension, with the completion's context applied to the
 * thread meanwhile. It then hands a direct result or a thrown error to the completion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.startCoroutine

import app.internals.DispatchedContinuations
import internals.restoreThreadContext
import internals.updateThreadContext
import app.intrinsics.CancellableStarts

enum class CoroutineStartMode
{
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED;

    val isLazy: Boolean
        get() = this == LAZY

    fun <T> invoke(block: suspend () -> T, completion: Continuation<T>)
    {
        when (this)
        {
            // In LAZY mode this call neither runs the block nor resumes the completion.
            LAZY ->
            {}

            DEFAULT ->
            {
                try
                {
                    // The block is created without interception and then wrapped by the context's
                    // interceptor. It is resumed with Unit, so its first step runs through the
                    // dispatcher.
                    DispatchedContinuations.resumeCancellableWith(
                        block.createCoroutineUnintercepted(completion).intercepted(),
                        Result.success(Unit),
                        null
                    )
                }
                catch (e: Throwable)
                {
                    // A failure while creating or dispatching is first reported to the completion
                    // and then rethrown, so both the completion and the caller see it.
                    completion.resumeWith(Result.failure(e))
                    throw e
                }
            }

            ATOMIC ->
            {
                // startCoroutine creates, intercepts and resumes the block in one step, without
                // the cancellable resume path used by DEFAULT.
                block.startCoroutine(completion)
            }

            UNDISPATCHED ->
            {
                // probeCoroutineCreated may wrap the completion for debug probes. The returned
                // object is the one resumed from here on.
                val actualCompletion = probeCoroutineCreated(completion)
                val value = try
                {
                    val context = completion.context
                    // The completion's context is applied to the current thread only for the
                    // synchronous part of the block. The finally block restores the previous state
                    // from oldValue, even when the block throws.
                    val oldValue = updateThreadContext(context, null)
                    try
                    {
                        block.startCoroutineUninterceptedOrReturn(actualCompletion)
                    }
                    finally
                    {
                        restoreThreadContext(context, oldValue)
                    }
                }
                catch (e: Throwable)
                {
                    // An exception thrown before the first suspension becomes a failed result on
                    // the completion instead of reaching the caller. The return skips the success
                    // path below.
                    actualCompletion.resumeWith(Result.failure(e))
                    return
                }

                // COROUTINE_SUSPENDED means the block suspended and will resume the completion
                // itself. Any other value is the finished result and is delivered here.
                if (value !== COROUTINE_SUSPENDED)
                {
                    @Suppress("UNCHECKED_CAST")
                    actualCompletion.resumeWith(Result.success(value as T))
                }
            }
        }
    }

    // Uses the same mode rules as the overload above, for a block with a receiver. Here DEFAULT
    // delegates to CancellableStarts and has no report-and-rethrow wrapper.
    operator fun <R, T> invoke(
        block: suspend R.() -> T, receiver: R, completion: Continuation<T>
    )
    {
        when (this)
        {
            LAZY ->
            {}

            DEFAULT ->
            {
                CancellableStarts.startCoroutineCancellable(block, receiver, completion)
            }

            ATOMIC ->
            {
                block.startCoroutine(receiver, completion)
            }

            UNDISPATCHED ->
            {
                val actualCompletion = probeCoroutineCreated(completion)
                val value = try
                {
                    val context = completion.context
                    val oldValue = updateThreadContext(context, null)
                    try
                    {
                        block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
                    }
                    finally
                    {
                        restoreThreadContext(context, oldValue)
                    }
                }
                catch (e: Throwable)
                {
                    actualCompletion.resumeWith(Result.failure(e))
                    return
                }

                if (value !== COROUTINE_SUSPENDED)
                {
                    @Suppress("UNCHECKED_CAST")
                    actualCompletion.resumeWith(Result.success(value as T))
                }
            }
        }
    }
}
