// Stand-in for CameraX's ZoomControl: active flag, zoom state, implementation and camera control.
package zoomcontrol

import camerainternal.CameraControlCore
import camerainternal.ZoomImpl
import camerainternal.ZoomStateHolder

open class ZoomController(@JvmField val cameraControl: CameraControlCore) {
    @JvmField var active = false
    @JvmField val zoomState = ZoomStateHolder()
    @JvmField val zoomImpl = ZoomImpl()
    @JvmField var published: Any? = null
    open fun publishState(snapshot: Any?) { published = snapshot }
}
