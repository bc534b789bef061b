// Stand-in for ML Kit's log-sending task under the shrunk name the code uses: sends nothing.
package k

class e_2(val logger: Any?, val event: Any?, val eventName: Any?, val version: String, val kind: Int) : Runnable {
    override fun run() {}
}
