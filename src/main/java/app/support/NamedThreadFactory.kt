/*
 * Thread factory for the cached pool in ExecutorHolder that names threads "pool-N-thread-M". N
 * comes from a counter shared by all factories and M from a counter in each factory, so the third
 * thread of the second factory is "pool-2-thread-3".
 */
package app.support

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

internal class NamedThreadFactory : ThreadFactory {
  private val threadNumber = AtomicInteger(1)
  private val group: ThreadGroup
  private val namePrefix: String

  override fun newThread(r: Runnable): Thread {
    val t = Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0)
    // Threads are forced to be non-daemon and lowest priority, whatever the creating thread was.
    if (t.isDaemon) t.isDaemon = false
    if (t.priority != Thread.MIN_PRIORITY) t.priority = Thread.MIN_PRIORITY
    return t
  }

  companion object {
    private val poolNumber = AtomicInteger(1)
  }

  init {
    val s = System.getSecurityManager()
    group = if (s != null) s.threadGroup!! else Thread.currentThread().threadGroup!!
    namePrefix = "pool-" + poolNumber.getAndIncrement() + "-thread-"
  }
}
