// Stand-ins for CameraX's Preview.SurfaceProvider (SurfaceSupplier) and SurfaceRequest
// (SurfaceRequestInfo) with the camera it comes from (CameraHandle = CameraInternal) and that
// camera's state observable (StateObservable, with its observer map).
package camera

import java.util.concurrent.Executor

interface SurfaceSupplier {
    fun onSurfaceRequested(request: SurfaceRequestInfo)
}

open class SurfaceRequestInfo(@JvmField val camera: CameraHandle) {
    @JvmField var transformExecutor: Executor? = null
    @JvmField var transformListener: Any? = null

    open fun setTransformListener(executor: Executor, listener: Any?) {
        transformExecutor = executor
        transformListener = listener
    }
}

open class CameraHandle {
    @JvmField val state = StateObservable()
    /**
     * Gives null in this stub; CameraX's CameraInternal always gives its camera info.
     */
    open fun cameraInfo(): Any? = null
    open fun stateObservable(): StateObservable = state
}

class StateObservable {
    @JvmField val observers = HashMap<Any?, Any?>()
}
