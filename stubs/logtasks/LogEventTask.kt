// Stand-in for ML Kit's log-event task run on its background executor.
package logtasks

class LogEventTask(
    @JvmField val logger: Any?, @JvmField val payload: Any?, @JvmField val eventName: Any?,
    @JvmField val loggingKey: String?, @JvmField val kind: Int,
) : Runnable {
    /**
     * Logs nothing, unlike ML Kit's task.
     */
    override fun run() {}
}
