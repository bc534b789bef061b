// Stand-in for CameraX's SurfaceViewImplementation and its SurfaceRequestCallback: the pending
// request, its listener and target size, and the SurfaceView whose holder is sized.
package previewimpl

import android.util.Size
import android.view.SurfaceView
import deferrables.CompletionListener
import usecases.SurfaceOrder

open class SurfaceViewBridge(@JvmField val surfaceView: SurfaceView) {
    @JvmField val surfaceCallback = SurfaceCallback(this)
}

open class SurfaceCallback(@JvmField val bridge: SurfaceViewBridge) {
    @JvmField var request: SurfaceOrder? = null
    @JvmField var listener: CompletionListener? = null
    @JvmField var targetSize: Size? = null
    @JvmField var provided = false
    @JvmField var skipNextRequest = false

    open fun cancelRequest() { request = null }
    open fun tryToComplete(): Boolean = false
}
