package app.support

import io.reactivex.rxjava3.internal.schedulers.ExecutorScheduler as k_2
import io.reactivex.rxjava3.internal.schedulers.SingleScheduler as w
import io.reactivex.rxjava3.schedulers.Schedulers as e_2
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ExecutorHolder {
  private val dbScheduler: w = e_2.single() as w
  private val iotScheduler = k_2(Executors.newSingleThreadExecutor(), false, false)
  val scheduler: k_2 = k_2(Executors.newFixedThreadPool(3), false, false)
  private val cachedScheduler = k_2(
    ThreadPoolExecutor(
      0, 10,
      60L, TimeUnit.SECONDS,
      LinkedBlockingQueue(), NamedThreadFactory()
    ), false, false
  )
}
