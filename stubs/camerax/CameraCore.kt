// Stand-ins for CameraX core classes the code names: Camera, CameraX, MeteringPoint (a metering
// point's values), Analyzer (ImageAnalysis.Analyzer), AndroidImageProxy (an ImageProxy over a
// media image: its frame with the format and image, its info with the rotation). No camera runs
// here: a frame reaches an analyzer only when a test hands one in.
package camerax

import android.content.Context
import android.media.Image
import android.util.Rational
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo

class Camera {
    private val control = CameraControl()
    private val info = CameraInfo()
    fun cameraControl() = control
    fun cameraInfo() = info
    val cameraControl get() = control
    val cameraInfo get() = info
}

class CameraX(val context: Context) : app.camera.CameraXHolder(app.util.ExecutorsHolder.defaultExecutor())

class MeteringPoint {
    @JvmField var x = 0f
    @JvmField var y = 0f
    @JvmField var size = 0f
    @JvmField var surfaceAspectRatio: Rational? = null
}

interface Analyzer {
    fun analyze(imageProxy: AndroidImageProxy)
}

class AndroidImageProxy(format: Int, image: Image?, rotationDegrees: Int) : androidx.camera.core.ImageProxy {
    class Frame(private val format: Int, private val image: Image?) {
        fun getFormat() = format
        fun getImage() = image
    }
    class Info(private val rotationDegrees: Int) {
        fun getRotationDegrees() = rotationDegrees
    }

    @JvmField val frame = Frame(format, image)
    @JvmField val imageInfo = Info(rotationDegrees)
    var closed = false
    /**
     * Only marks the proxy closed and leaves the media image open; CameraX's AndroidImageProxy
     * closes its image.
     */
    override fun close() { closed = true }
}
