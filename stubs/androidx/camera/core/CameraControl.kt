// Stand-in for CameraX's CameraControl (CameraX is not served here at a usable version): a camera
// that is never opened here, so focus, torch and zoom requests go
// nowhere; the exception for an operation on an inactive camera.
package androidx.camera.core

class CameraControl {
    class OperationCanceledException(message: String) : Exception(message)

    /**
     * These do nothing and return nothing, where CameraX returns a ListenableFuture.
     */
    fun startFocusAndMetering(action: app.core.FocusMeteringAction) {}
    fun enableTorch(on: Boolean) {}
    fun setZoomRatio(ratio: Float) {}
}
