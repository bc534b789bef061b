// Stand-ins for CameraX core classes under the shrunk names the code uses: j_2 Camera, p_2 CameraX,
// S_2 a metering point's values, w ImageAnalysis.Analyzer, Y_2 ImageProxy (b the frame with g()
// its format and O() its image, e its info with c() the rotation). No camera runs here: a frame
// reaches an analyzer only when a test hands one in.
package y

import android.content.Context
import android.media.Image
import android.util.Rational
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo

class j_2 {
    private val control = CameraControl()
    private val info = CameraInfo()
    fun b() = control
    fun cameraControl() = control
    fun cameraInfo() = info
    val cameraControl get() = control
    val cameraInfo get() = info
}

class p_2(val context: Context) : app.camera.CameraXHolder(app.util.ExecutorsHolder.defaultExecutor())

class S_2 {
    @JvmField var a = 0f
    @JvmField var b = 0f
    @JvmField var c = 0f
    @JvmField var d: Rational? = null
}

interface w {
    fun d(imageProxy: Y_2)
}

class Y_2(format: Int, image: Image?, rotationDegrees: Int) : androidx.camera.core.ImageProxy {
    class Frame(private val format: Int, private val image: Image?) {
        fun g() = format
        fun O() = image
    }
    class Info(private val rotationDegrees: Int) {
        fun c() = rotationDegrees
    }

    @JvmField val b = Frame(format, image)
    @JvmField val e = Info(rotationDegrees)
    var closed = false
    override fun close() { closed = true }
}
