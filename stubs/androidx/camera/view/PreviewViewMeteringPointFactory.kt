// Stand-in for CameraX's PreviewViewMeteringPointFactory (the surface transform matrix, the invalid
// point): with no camera picture there is no transform.
package androidx.camera.view

import android.graphics.Matrix
import android.graphics.PointF

/**
 * Has no convertPoint, unlike CameraX's factory.
 */
class PreviewViewMeteringPointFactory : androidx.camera.core.MeteringPointFactory() {
    @JvmField var matrix: Matrix? = null

    companion object {
        @JvmField val INVALID_POINT = PointF(2f, 2f)
    }
}
