// Stand-ins for the future helpers CameraX's futures utilities use: a transform to a future
// (AsyncTransform) and an already-completed future
// (ImmediateFutures.of, a ResolvableFuture already set to its value).
package futures

import com.google.common.util.concurrent.ListenableFuture

interface AsyncTransform {
    fun apply(input: Any?): ListenableFuture<Any?>
}

object ImmediateFutures {
    @JvmStatic fun of(value: Any?): ListenableFuture<Any?> = androidx.concurrent.futures.ResolvableFuture.create<Any?>().apply { set(value) }
}
