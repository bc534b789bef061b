package app.tasks2

import okiointernal.AsyncTimeout

/**
 * Must run while holding the AsyncTimeout class monitor, which it waits on and whose queue it
 * edits.
 */
@Throws(InterruptedException::class)
internal fun take(): AsyncTimeout? {
    val next = AsyncTimeout.head!!.next
    if (next == null) {
        // Nothing is queued: wait up to the idle timeout.
        val startNanos = System.nanoTime()
        (AsyncTimeout::class.java as Object).wait(AsyncTimeout.IDLE_TIMEOUT_MILLIS)

        // Head means the queue stayed empty for the full idle timeout; null asks the caller to
        // check again.
        return if (AsyncTimeout.head!!.next == null &&
            System.nanoTime() - startNanos >= AsyncTimeout.IDLE_TIMEOUT_NANOS
        ) {
            AsyncTimeout.head // The idle timeout elapsed.
        } else {
            null // The situation has changed.
        }
    }

    val startNanos = System.nanoTime()
    // timeoutAt is an absolute nanoTime deadline. For example, 2,500,000 ns left waits 2 ms plus
    // 500,000 ns.
    val waitNanos = next.timeoutAt - startNanos
    if (waitNanos > 0) {
        // The head node hasn't timed out yet. Wait until it does.
        val waitMillis = waitNanos / 1000000L
        (AsyncTimeout::class.java as Object).wait(waitMillis, (waitNanos - waitMillis * 1000000L).toInt())
        // The wait may end early or the queue may change, so the caller loops.
        return null
    }

    // The head node timed out. Remove it from the queue.
    AsyncTimeout.head!!.next = next.next
    next.next = null
    return next
}
