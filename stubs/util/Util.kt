// Stand-ins for ML Kit's background executor and its Cleaner's phantom reference with the set it
// belongs to and its cleanup.
package util

import java.lang.ref.PhantomReference
import java.lang.ref.ReferenceQueue
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object BackgroundExecutor {
    @JvmField val INSTANCE: Executor = Executors.newSingleThreadExecutor()
}

class CleanupReference(
    referent: Any, queue: ReferenceQueue<Any>, @JvmField val references: MutableSet<CleanupReference>,
    @JvmField val cleanup: Runnable,
) : PhantomReference<Any>(referent, queue)
