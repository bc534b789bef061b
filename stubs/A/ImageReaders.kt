// Stand-ins for CameraX's ImageReaderProxy (T_2, n = acquireLatestImage) and its
// OnImageAvailableListener (S_2) under the minified names the code uses; no camera delivers images.
package A

import androidx.camera.core.ImageProxy

interface T_2 {
    fun n(): ImageProxy?
}

interface S_2 {
    fun a(imageReader: T_2)
}
