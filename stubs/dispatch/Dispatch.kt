// Stand-ins for the zxing-android-embedded decode dispatch the merged delegate serves: the event,
// the listener (BarcodeCallback: result and possible points), and the dispatcher with its camera session, inactivity tracker and handler.
package dispatch

import android.os.Handler
import android.os.Looper

class DispatchEvent(@JvmField val result: Any?)

interface DispatchListener {
    fun onDispatch(event: DispatchEvent)
    fun onItemsChanged(items: List<*>)
}

open class Dispatcher {
    @JvmField val session = Session()
    @JvmField val tracker = Tracker()
    @JvmField val handler = Handler(Looper.getMainLooper())

    class Session {
        @JvmField val controller = Controller()
    }

    class Controller {
        @JvmField var cancelled = false
        fun cancel() { cancelled = true }
    }

    class Tracker {
        @JvmField var active = false
        fun finish() { active = false }
    }
}
