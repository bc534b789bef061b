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

// Camera2CameraImpl's internal state, the camera with its open/close/reopen steps, its state
// callback, and the scheduled reopen task.
enum class InternalState { INITIALIZED, PENDING_OPEN, OPENING, OPENED, CLOSING, REOPENING, RELEASING, RELEASED }

open class CameraImpl {
    @JvmField var state = InternalState.INITIALIZED
    open fun attemptOpen(fromScheduledCameraReopen: Boolean) { state = InternalState.OPENING }
    open fun attemptReopen(force: Boolean) { state = InternalState.OPENING }
    open fun closeOpened() { state = InternalState.CLOSING }
}

class StateCallbackImpl(@JvmField val camera: CameraImpl)

open class ReopenScheduler(@JvmField val camera: CameraImpl) {
    open fun shouldForceReopen(): Boolean = false
}

class ReopenTask(@JvmField val scheduler: ReopenScheduler) {
    @JvmField var cancelled = false
}
