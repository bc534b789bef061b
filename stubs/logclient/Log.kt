// Stand-ins for a Play services log client and its remote service (binder and interface token).
package logclient

import android.os.Binder
import android.os.IBinder

open class LogService(@JvmField val descriptor: String, @JvmField val binder: IBinder = Binder())

open class LogClient(private val service: LogService) {
    fun service(): Any = service
}
