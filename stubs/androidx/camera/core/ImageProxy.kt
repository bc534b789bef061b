// Stand-in for CameraX's ImageProxy (CameraX is not served here at a usable version): an image
// that is closed once analysed.
package androidx.camera.core

/**
 * Only close, unlike CameraX's ImageProxy with planes and format.
 */
interface ImageProxy : AutoCloseable {
    override fun close()
}
