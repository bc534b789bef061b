// Stand-in for ML Kit's log-sending task: sends nothing.
package mlkitlogging

class LogSendTask(val logger: Any?, val event: Any?, val eventName: Any?, val version: String, val kind: Int) : Runnable {
    override fun run() {}
}
