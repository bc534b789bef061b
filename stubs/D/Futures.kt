// Stand-ins for the future helpers CameraX uses, under the shrunk names the code uses: d_2 a
// ListenableFuture (here always complete), e_2 the function that hands out the shared
// ProcessCameraProvider once CameraX is up, g_2.f Futures.transform (here of CameraX's
// initialisation, which has completed at once).
package D

import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

class d_2(private val value: Any?) : com.google.common.util.concurrent.ListenableFuture<Any?> {
    override fun addListener(listener: Runnable, executor: Executor) = executor.execute(listener)
    override fun get(): Any? = value
    override fun get(timeout: Long, unit: TimeUnit): Any? = value
    override fun isDone() = true
    override fun isCancelled() = false
    override fun cancel(mayInterruptIfRunning: Boolean) = false
}

class e_2(val context: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(ignored: Any?): Any? = androidx.camera.lifecycle.c.f
}

object g_2 {
    @JvmStatic
    fun f(future: Future<*>, function: J3.c, executor: Executor): d_2 = d_2(function.function(future.get()))
}
