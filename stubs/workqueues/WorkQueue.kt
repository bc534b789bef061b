// Stand-in for a serial work queue.
package workqueues

open class WorkQueue {
    @JvmField val tasks = ArrayList<Runnable>()
    open fun enqueue(task: Runnable) { tasks.add(task) }
}
