// Stand-in for a measurement service-client call: client, app metadata, call kind and receiver.
package calls

class ServiceCall(@JvmField val client: Any?, @JvmField val metadata: Any?, @JvmField val kind: Int, @JvmField val receiver: Any?) : Runnable {
    override fun run() {}
}
