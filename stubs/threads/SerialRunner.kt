// Stand-in for a serial task runner (ML Kit's serial executor): the thread running it now and the
// queue it advances.
package threads

import java.util.concurrent.atomic.AtomicReference

open class SerialRunner {
    @JvmField val runningThread = AtomicReference<Thread?>()
    private val queue = ArrayDeque<Runnable>()
    fun add(task: Runnable) { queue.addLast(task) }
    open fun runNext() { queue.removeFirstOrNull()?.run() }
}
