// Stand-ins for the future helpers CameraX uses: ImmediateFuture a ListenableFuture (here always
// complete), ProviderFunction the function that hands out the shared ProcessCameraProvider once
// CameraX is up, Futures.transform (here of CameraX's initialisation, which has completed at once).
package camerax

import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

class ImmediateFuture(private val value: Any?) : com.google.common.util.concurrent.ListenableFuture<Any?> {
    override fun addListener(listener: Runnable, executor: Executor) = executor.execute(listener)
    override fun get(): Any? = value
    override fun get(timeout: Long, unit: TimeUnit): Any? = value
    override fun isDone() = true
    override fun isCancelled() = false
    override fun cancel(mayInterruptIfRunning: Boolean) = false
}

class ProviderFunction(val context: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(ignored: Any?): Any? = androidx.camera.lifecycle.ProcessCameraProvider.instance
}

object Futures {
    /**
     * Runs the function at once on the calling thread and ignores the executor; CameraX's
     * Futures.transform applies it on the executor once the input completes.
     */
    @JvmStatic
    fun transform(future: Future<*>, function: TransformFunction, executor: Executor): ImmediateFuture =
        ImmediateFuture(function.function(future.get()))
}
