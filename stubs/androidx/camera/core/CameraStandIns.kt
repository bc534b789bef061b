// Stand-ins for CameraX core's MeteringPointFactory and CameraInfo (not served for this androidx;
// CameraControl is in CameraControl.kt): a camera that is never opened here, so the zoom state has
// no value.
package androidx.camera.core

import android.util.Rational

open class MeteringPointFactory {
    /** The preview surface's aspect ratio. */
    @JvmField var surfaceAspectRatio = Rational(1, 1)
}

class CameraInfo {
    /** The zoom state's live value; none without a camera. */
    class ZoomStateData { fun currentValue(): Any? = null; val value: app.camera.ZoomInfo? get() = null }
    fun zoomState() = ZoomStateData()
    val zoomState get() = zoomState()
}
