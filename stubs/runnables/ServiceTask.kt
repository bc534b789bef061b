// Stand-in for a measurement service-client task: client, app metadata, task kind and bundle.
package runnables

class ServiceTask(@JvmField val client: Any?, @JvmField val metadata: Any?, @JvmField val kind: Int, @JvmField val bundle: Any?) : Runnable {
    override fun run() {}
}
