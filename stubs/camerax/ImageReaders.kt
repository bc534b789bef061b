// Stand-ins for CameraX's ImageReaderProxy and its OnImageAvailableListener; no camera delivers
// images.
package camerax

import androidx.camera.core.ImageProxy

interface ImageReaderProxy {
    fun acquireLatestImage(): ImageProxy?
}

interface OnImageAvailableListener {
    fun onImageAvailable(imageReader: ImageReaderProxy)
}
