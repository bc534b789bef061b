// Stand-ins for CameraX's futures utilities (androidx.camera.core.impl.utils.futures), under the
// names the merged runnables use: FutureCallback (BaseFragment, misnamed; the same callback as
// futures.FutureListener), Futures (FutureCombiner) and FutureChain (ChainedFuture).
package app.work

import androidx.concurrent.futures.CallbackToFutureAdapter
import futures.ObservableFuture
import java.util.concurrent.Future

typealias BaseFragment = futures.FutureListener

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
}

open class ChainedFuture {
    @JvmField var completer: CallbackToFutureAdapter.Completer<Any?>? = null
    @JvmField var inputFuture: ObservableFuture? = null
    @JvmField var cancelled = false
    open fun cancel(mayInterrupt: Boolean): Boolean {
        cancelled = true
        return completer?.setCancelled() ?: false
    }
}
