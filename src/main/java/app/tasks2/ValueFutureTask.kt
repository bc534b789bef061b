/*
 * Runs one zoom request as a Runnable whose own atomic reference holds the run state, and
 * publishes the outcome into a TrustedFutureTask. run claims the task by swapping null for the
 * current thread, computes unless the future is already done, moves the state to DONE and stores a
 * ZoomResult or a Failure by compare-and-set on the future's value. If another thread changed the
 * state meanwhile, handleInterrupt waits for it first. compute clamps the ratio and applies it to
 * the camera.
 */
package app.tasks2

import mlkitzoom.ScannerHolder
import android.os.Handler
import android.os.Looper
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.LockSupport

internal class ValueFutureTask(
  val future: TrustedFutureTask,
  val callable: ZoomTask,
) : AtomicReference<Runnable?>(), Runnable {
  override fun run() {
    val currentThread = Thread.currentThread()
    // Only the thread that swaps out null runs the body; a later run call finds a non-null state
    // and returns.
    if (compareAndSet(null, currentThread)) {
      // Task is initialized, this thread wins the right to run it.
      val shouldRun = !future.isDone
      var result: ZoomResult? = null
      try {
          if (shouldRun) {
              result = compute()
          }
      } catch (t: Throwable) {
          if (t is InterruptedException) {
              currentThread.interrupt()
          }
          // Failing to swap to DONE means another party replaced the state, so this thread waits
          // for it to settle before completing.
          if (!compareAndSet(currentThread, DONE)) {
              handleInterrupt(currentThread)
          }
          val failure = Failure(t)
          // The failure is stored only if the future still has no value, so an earlier completion
          // wins.
          if (AbstractFuture.ATOMIC_HELPER.casValue(future, null, failure)) {
              AbstractFuture.complete(future)
          }
          return
      }

      if (!compareAndSet(currentThread, DONE)) {
          handleInterrupt(currentThread)
      }
      if (shouldRun) {
          setResult(result)
      }
    }
  }

  private fun handleInterrupt(t: Thread) {
    var state = get()
    var attempts = 0
    var wasInterrupted = false
    var blocker: Any? = null
    // Loops until DONE; any state other than an InterruptedThread or INTERRUPTING ends the wait at
    // once.
    while (state != DONE) {
      if (state is InterruptedThread) {
        blocker = state
      } else if (state !== INTERRUPTING) {
          break
      }
      // After 1000 yields it parks instead, first marking INTERRUPTING; Thread.interrupted clears
      // the flag so park can block, and any interrupt seen is restored on exit.
      if (++attempts > 1000) { // spin a bit before parking
        if (state === INTERRUPTING || compareAndSet(state, INTERRUPTING)) {
            wasInterrupted = Thread.interrupted() || wasInterrupted
            LockSupport.park(blocker)
        }
      } else {
          Thread.yield()
      }
      state = get()
    }

    if (wasInterrupted) {
        t.interrupt()
    }
  }

  private fun setResult(result: ZoomResult?) {
      val abstractFuture: AbstractFuture = future

      val currentValue = abstractFuture.value
      // Only an empty future receives the result; any existing value is left untouched.
      if (currentValue == null) {
          val resultToAssign = AbstractFuture.wrap(result)
          if (AbstractFuture.ATOMIC_HELPER.casValue(abstractFuture, null, resultToAssign)) {
              AbstractFuture.complete(abstractFuture)
          }
      } else if (currentValue is AbstractFuture.Listener) {
          // A value is already present; the result is not set.
      }
  }

  fun compute(): ZoomResult {
      var enteredZoom = false
      val scanner = callable.scanner
      val zoomCallback = scanner.zoomCallback
      var zoomToSet = callable.zoomRatio
      val maxZoom = scanner.maxZoomRatio

      // Example: 0.5 becomes 1, and with maxZoom 4 a request of 6 becomes 4.
      if (zoomToSet < 1f) {
          zoomToSet = 1f
      }
      // Clamp to the maximum zoom when one is known
      if (maxZoom > 0f && zoomToSet > maxZoom) {
          zoomToSet = maxZoom
      }

      val holder = zoomCallback.target as ScannerHolder
      val activity = holder.callback.activity
      val mlKitCamera = activity.camera

      if (mlKitCamera != null) {
          val camera = mlKitCamera.cameraInfo
          if (camera != null) {
              val zoomRangeData = camera.zoomState
              val zoomRange = if (zoomRangeData != null) zoomRangeData.value else null
              if (zoomRange != null) {
                  // Applied only inside the reported range and when it differs from the current
                  // ratio; range 1..8 at 2 with request 2 changes nothing.
                  if (zoomToSet in zoomRange.minZoomRatio..zoomRange.maxZoomRatio && zoomToSet != zoomRange.zoomRatio) {
                      val currentCamera = activity.camera
                      if (currentCamera != null) {
                          val controls = currentCamera.cameraControl
                          if (controls != null) {
                              controls.setZoomRatio(zoomToSet)
                          }
                      }
                      enteredZoom = true
                      // onZoomChanged runs on the main thread 100 ms later, even if cameraControl
                      // was null.
                      Handler(Looper.getMainLooper()).postDelayed({ activity.onZoomChanged() }, 100)
                  }
              }
          }
      }
      // A result of 0 signals that no zoom was applied.
      if (!enteredZoom) zoomToSet = 0f

      return ZoomResult(zoomToSet)
  }


  override fun toString(): String {
    val runState = get()
    val state =
      when (runState) {
        DONE -> "running=[DONE]"
        is InterruptedThread -> "running=[INTERRUPTED]"
        is Thread -> "running=[RUNNING ON ${(runState as Thread).name}]"
        else -> "running=[NOT STARTED YET]"
      }

    return "${state}, $callable"
  }

  companion object {
    // Run states: null (not started), the running Thread, DONE, INTERRUPTING or an InterruptedThread blocker.
    @JvmField val DONE = ItemSendingStatisticsBinding()
    @JvmField val INTERRUPTING = ItemSendingStatisticsBinding()
  }
}
