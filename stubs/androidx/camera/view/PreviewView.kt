// Stand-in for CameraX's PreviewView (CameraX is not served here at a usable version): a plain
// view that shows no camera picture, so it has no surface transform and its metering points are the
// invalid point. Beside the view, it holds the internal fields a library copy reads under their
// minified names: h camera info, b implementation, a implementation mode, c transform, e
// stream-state live data, f_2 active stream-state observer; b(request, mode) tells whether a
// TextureView is needed. surfaceProvider is what a Preview use case is given.
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import camera.SurfaceRequestInfo
import preview.PreviewImpl
import java.util.concurrent.atomic.AtomicReference

open class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    enum class ImplementationMode { PERFORMANCE, COMPATIBLE }

    @JvmField var h: Any? = null
    lateinit var b: PreviewImpl
    @JvmField var a: Any? = null
    @JvmField var c: Any? = null
    @JvmField var e: Any? = null
    @JvmField val f_2 = AtomicReference<Any?>()
    @JvmField var surfaceProvider: Any? = null

    fun setImplementationMode(mode: ImplementationMode) { a = mode }
    val meteringPointFactory: androidx.camera.core.MeteringPointFactory = PreviewViewMeteringPointFactory()

    companion object {
        @JvmStatic fun b(request: SurfaceRequestInfo, mode: Any?): Boolean = mode != null
    }
}
