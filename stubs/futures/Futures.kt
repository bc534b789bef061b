// Stand-ins for the future helpers CameraX's futures utilities use: a transform to a future
// (AsyncTransform), a result callback (FutureListener), and an already-completed future
// (ImmediateFutures.of, a ResolvableFuture already set to its value).
package futures

import async.PendingResult

interface AsyncTransform {
    fun apply(input: Any?): PendingResult
}

interface FutureListener {
    fun onFailure(error: Throwable)
    fun onSuccess(result: Any?)
}

object ImmediateFutures {
    @JvmStatic fun of(value: Any?): PendingResult = androidx.concurrent.futures.ResolvableFuture.create<Any?>().apply { set(value) }
}
