/*
 * Returns a new single-thread executor on each call, typed as Any.
 */
package app.ui

import java.util.concurrent.Executors

object SingleThreadExecutorFactory : () -> Any
{
    override fun invoke(): Any = Executors.newSingleThreadExecutor()
}
