// Stand-ins for CameraX's futures utilities (androidx.camera.core.impl.utils.futures), under the
// names the merged runnables use: Futures (FutureCombiner: done value, chaining, immediate futures),
// FutureChain (ChainedFuture), Function (a merged AsyncFunction step, over futures.AsyncTransform)
// and the immediate future (Failed, kind 1 failed, otherwise holding its value).
package app.work

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.ResolvableFuture
import com.google.common.util.concurrent.ListenableFuture
import futures.AsyncTransform
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

// A merged step of CameraX's future chains; it passes its input on.
class Function(@JvmField val owner: Any?, @JvmField val kind: Int) : AsyncTransform {
    override fun apply(o: Any?): ListenableFuture<Any?> = Failed(o, 0)
}

class Failed(@JvmField val value: Any?, @JvmField val kind: Int) : ListenableFuture<Any?> {
    override fun addListener(listener: Runnable, executor: Executor) = executor.execute(listener)
    override fun cancel(mayInterruptIfRunning: Boolean) = false
    override fun isCancelled() = false
    override fun isDone() = true
    override fun get(): Any? = if (kind == 1) throw ExecutionException(value as Throwable) else value
    override fun get(timeout: Long, unit: TimeUnit): Any? = get()
}

object FutureCombiner {
    // The value of a future that is already done; it does not wait.
    @JvmStatic fun doneValue(future: Future<*>): Any? {
        check(future.isDone) { "Future was expected to be done, $future" }
        return awaitValue(future)
    }

    // Waits for the value without being interrupted.
    @JvmStatic fun awaitValue(future: Future<*>): Any? {
        var interrupted = false
        try {
            while (true) {
                try {
                    return future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                }
            }
        } finally {
            if (interrupted) Thread.currentThread().interrupt()
        }
    }

    @JvmStatic fun immediate(value: Any?) = Failed(value, 0)

    // The output of step applied to the input's value, once the input is done.
    @JvmStatic fun chain(input: ListenableFuture<*>, step: AsyncTransform, executor: Executor): ChainedFuture {
        val output = ChainedFuture()
        input.addListener({
            try {
                val next = step.apply(awaitValue(input))
                next.addListener({
                    try {
                        output.delegate.set(awaitValue(next))
                    } catch (e: ExecutionException) {
                        output.delegate.setException(e.cause ?: e)
                    }
                }, executor)
            } catch (e: Exception) {
                output.delegate.setException((e as? ExecutionException)?.cause ?: e)
            }
        }, executor)
        return output
    }
}

open class ChainedFuture(@JvmField val delegate: ResolvableFuture<Any?> = ResolvableFuture.create()) :
    ListenableFuture<Any?> by delegate {
    @JvmField var completer: CallbackToFutureAdapter.Completer<Any?>? = null
    @JvmField var inputFuture: ListenableFuture<Any?>? = null

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        completer?.setCancelled()
        return delegate.cancel(mayInterruptIfRunning)
    }

    companion object {
        // A chain that starts from the given future.
        @JvmStatic fun from(future: ListenableFuture<*>?): ChainedFuture {
            val chain = ChainedFuture()
            if (future == null) {
                chain.delegate.set(null)
            } else {
                future.addListener({
                    try {
                        chain.delegate.set(FutureCombiner.awaitValue(future))
                    } catch (e: ExecutionException) {
                        chain.delegate.setException(e.cause ?: e)
                    }
                }, common.DirectExecutors.direct())
            }
            return chain
        }
    }
}
