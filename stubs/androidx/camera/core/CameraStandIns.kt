// Stand-ins for CameraX core's MeteringPointFactory, CameraControl and CameraInfo (not served for this
// androidx): a camera that is never opened here, so focus and torch requests go nowhere and the zoom
// state has no value.
package androidx.camera.core

import android.util.Rational

open class MeteringPointFactory {
    /** The preview surface's aspect ratio. */
    @JvmField var a = Rational(1, 1)
}

class CameraControl {
    /** startFocusAndMetering */
    fun g(action: app.core.L_2) {}
    fun enableTorch(on: Boolean) {}
}

class CameraInfo {
    /** The zoom state's live value; none without a camera. */
    class ZoomStateData { fun d(): Any? = null }
    fun zoomState() = ZoomStateData()
}
