// Stand-ins for CameraX's CallbackToFutureAdapter.getFuture (P5_2.a) and
// CameraXExecutors.directExecutor (G0_2.a) under the shrunk names the code uses.
package app.tasks2

import java.util.concurrent.Executor

object P5_2 {
    @JvmStatic
    fun a(resolver: Any?): D.d_2 = D.d_2(null)
}

object G0_2 {
    @JvmStatic
    fun a(): Executor = Executor { it.run() }
}
