// Stand-ins for Play services' MessengerIpcClient connection and its pending requests.
package ipc

import android.util.SparseArray

open class PendingRequest(@JvmField val id: Int) {
    @JvmField var failure: Exception? = null
    open fun fail(e: Exception) { failure = e }
}

open class MessengerConnection {
    @JvmField val pendingRequests = SparseArray<PendingRequest>()
    @JvmField var disconnectChecks = 0
    /**
     * Only counts calls; the real connection unbinds once no requests remain.
     */
    open fun maybeDisconnect() { disconnectChecks++ }
}
