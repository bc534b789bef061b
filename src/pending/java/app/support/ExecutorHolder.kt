package app.support

import c5.k_2
import c5.w
import j5.e_2
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ExecutorHolder {
  private val dbScheduler: w = e_2.a
  private val iotScheduler = k_2(Executors.newSingleThreadExecutor())
  val scheduler: k_2 = k_2(Executors.newFixedThreadPool(3))
  private val cachedScheduler = k_2(
    ThreadPoolExecutor(
      0, 10,
      60L, TimeUnit.SECONDS,
      LinkedBlockingQueue(), NamedThreadFactory()
    )
  )
}
