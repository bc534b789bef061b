// Stand-in for CameraX's PreviewViewMeteringPointFactory under the shrunk name the code uses (c the
// surface transform, d the invalid point): with no camera picture there is no transform.
package M

import android.graphics.Matrix
import android.graphics.PointF

class m_2 : androidx.camera.core.MeteringPointFactory() {
    @JvmField var c: Matrix? = null

    companion object {
        @JvmField val d = PointF(2f, 2f)
    }
}
