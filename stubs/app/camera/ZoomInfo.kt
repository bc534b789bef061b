// Stand-in for CameraX's ZoomState under the name the code uses.
package app.camera

interface ZoomInfo {
    fun zoomRatio(): Float
    val zoomRatio: Float get() = zoomRatio()
    val minZoomRatio: Float
    val maxZoomRatio: Float
}
