/*
 * Builds the RxJava schedulers the app runs work on: the shared single-thread scheduler, a
 * separate single-thread executor, a three-thread pool exposed as scheduler, and a pool whose idle
 * threads end after 60 seconds. Each executor-backed scheduler is made with both flags false, so
 * its workers are neither interruptible nor fair.
 */
package app.support

import io.reactivex.rxjava3.internal.schedulers.ExecutorScheduler
import io.reactivex.rxjava3.internal.schedulers.SingleScheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ExecutorHolder {
  private val dbScheduler: SingleScheduler = Schedulers.single() as SingleScheduler
  private val iotScheduler = ExecutorScheduler(Executors.newSingleThreadExecutor(), false, false)
  val scheduler: ExecutorScheduler = ExecutorScheduler(Executors.newFixedThreadPool(3), false, false)
  private val cachedScheduler = ExecutorScheduler(
    ThreadPoolExecutor(
      0, 10,
      60L, TimeUnit.SECONDS,
      LinkedBlockingQueue(), NamedThreadFactory()
    ), false, false
  )
}
