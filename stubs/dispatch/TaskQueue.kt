// Stand-in for kotlinx.coroutines' LimitedDispatcher (internal): its task queue and the dispatcher
// it hands work back to.
package dispatch

open class TaskQueue(@JvmField val dispatcher: QueueDispatcher) {
    private val tasks = ArrayDeque<Runnable>()
    fun add(task: Runnable) { tasks.addLast(task) }
    open fun nextTask(): Runnable? = tasks.removeFirstOrNull()
}

open class QueueDispatcher {
    open fun isDispatchNeeded(): Boolean = true
    open fun dispatch(queue: TaskQueue, block: Runnable) { block.run() }
}
