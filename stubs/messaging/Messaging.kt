// Stand-ins for Play services' MessengerIpcClient connection (IpcConnection) with its
// state, messenger and client executor, and the task it queues once connected.
package messaging

import com.google.android.gms.internal.measurement.c2_2
import java.util.concurrent.Executors

class IpcClient {
    @JvmField val executor = Executors.newSingleThreadScheduledExecutor()
}

open class IpcConnection(@JvmField val client: IpcClient) {
    @JvmField var state = 0
    @JvmField var messenger: c2_2? = null
    @JvmField var failure: String? = null
    /**
     * Fails no queued or pending requests, unlike the real connection.
     */
    open fun fail(code: Int, message: String?) { state = 4; failure = message }
}

class ConnectionTask(@JvmField val connection: IpcConnection, @JvmField val kind: Int) : Runnable {
    override fun run() {}
}
