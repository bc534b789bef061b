// Stand-ins for an RxJava scheduled task with its disposable slot, and the scheduler that runs it.
package scheduler

import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.atomic.AtomicReference

class ScheduledTask(@JvmField val action: Runnable) {
    @JvmField val slot = AtomicReference<Disposable>()
}

open class TaskScheduler {
    open fun schedule(task: ScheduledTask): Disposable {
        task.action.run()
        return Disposable.disposed()
    }
}
