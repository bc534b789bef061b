/*
 * Builds, cancels and runs coroutine scopes. createScope wraps a context in a scope and makes sure
 * that scope has a Job. cancelScope cancels a producer scope's job with a CancellationException
 * that carries the given cause. runInScope suspends the caller and starts the block in a
 * ScopedCoroutine tied to the caller's continuation.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.coroutines

import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import app.internals.ContextCoroutineScope
import app.internals.ScopedCoroutine
import app.misc.UndispatchedStart

fun createScope(context: CoroutineContext) = ContextCoroutineScope(
    when (context[Job.Key] != null)
    {
        // A context that already holds a Job is used as is. Otherwise a parentless Job is added,
        // so the scope has a job to cancel.
        true -> context
        else -> context + Job(null)
    }
)

fun cancelScope(scope: ProducerScope<*>, cause: Throwable)
{
    // The given cause is chained onto the cancellation exception, so it can be reached from
    // whatever observes the cancellation.
    val dispatchException = CancellationException("Error listening for config updates.").apply {
        initCause(cause)
    }

    // The scope must be an AbstractCoroutine. A context without a job throws IllegalStateException.
    val job = (scope as AbstractCoroutine<*>).context[Job.Key]
        ?: error("Scope cannot be cancelled because it does not have a job: $scope")
    job.cancel(dispatchException)
}

// Runs the block in a child scope of the caller, starting it undispatched
suspend fun <R> runInScope(
    block: suspend (Any?) -> R
): R = suspendCoroutineUninterceptedOrReturn { continuation ->
    val coroutine = ScopedCoroutine(continuation, continuation.context)
    // suspendCoroutineUninterceptedOrReturn treats a returned COROUTINE_SUSPENDED as a suspension
    // of the caller, and any other returned value as the caller's result.
    UndispatchedStart.startUndispatchedOrReturn(coroutine, coroutine, block)
}
