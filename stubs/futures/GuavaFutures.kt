// Stand-ins for Guava AbstractFuture internals: a settable future's value slot, its trusted kind,
// the failure it may hold, and a FutureTask whose result is stored.
package futures

import futureaccess.FailureAccessible
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask

open class SettableFutureBase : FailureAccessible {
    @JvmField @Volatile var value: Any? = null
}

open class TrustedSettableFuture : SettableFutureBase()

class FutureFailure(@JvmField val cause: Throwable)

open class ObservableFutureTask(callable: Callable<Any?>) : FutureTask<Any?>(callable)
