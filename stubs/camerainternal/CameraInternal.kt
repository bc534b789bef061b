// Stand-ins for CameraX's Camera2CameraControlImpl internals: its session callbacks (a set with an
// executor per callback) and update submission, the zoom implementation and zoom state.
package camerainternal

import android.util.ArrayMap

class SessionCallbacks {
    @JvmField val callbacks = HashSet<Any?>()
    @JvmField val executors = ArrayMap<Any?, Any?>()
}

open class CameraControlCore {
    @JvmField val sessionCallbacks = SessionCallbacks()
    @JvmField var updates = 0
    open fun submitUpdate() { updates++ }
}

open class ZoomImpl {
    open fun applyZoom(ratio: Float, completer: Any?) {}
}

open class ZoomStateHolder {
    @JvmField var ratio = 1.0f
    open fun setRatio(ratio: Float) { this.ratio = ratio }
}
