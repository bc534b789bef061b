// Names the code uses for concurrent-futures' CallbackToFutureAdapter.getFuture (P5_2.a, the real
// one) and a stand-in for CameraXExecutors.directExecutor (G0_2.a).
package app.tasks2

import java.util.concurrent.Executor

object P5_2 {
    @JvmStatic
    fun a(resolver: androidx.concurrent.futures.CallbackToFutureAdapter.Resolver<Any?>) =
        androidx.concurrent.futures.CallbackToFutureAdapter.getFuture(resolver)
}

object G0_2 {
    @JvmStatic
    fun a(): Executor = Executor { it.run() }
}
