// Stand-in for CameraX's PreviewView (CameraX is not served here at a usable version): a plain
// view that shows no camera picture, so it has no surface transform and its metering points are the
// invalid point. Beside the view, it holds the internal fields a library copy reads: camera info,
// implementation, implementation mode, transform, stream-state live data, active stream-state
// observer; shouldUseTextureView(request, mode) tells whether a TextureView is needed.
// surfaceProvider is what a Preview use case is given.
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import camera.SurfaceRequestInfo
import preview.PreviewImpl
import java.util.concurrent.atomic.AtomicReference

open class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    enum class ImplementationMode { PERFORMANCE, COMPATIBLE }

    @JvmField var cameraInfo: Any? = null
    lateinit var implementation: PreviewImpl
    /**
     * Starts as null; CameraX's PreviewView defaults to PERFORMANCE.
     */
    @JvmField var implementationMode: Any? = null
    @JvmField var transform: Any? = null
    @JvmField var previewStreamState: Any? = null
    @JvmField val activeStreamStateObserver = AtomicReference<Any?>()
    @JvmField var surfaceProvider: Any? = null

    fun setImplementationMode(mode: ImplementationMode) { implementationMode = mode }
    val meteringPointFactory: androidx.camera.core.MeteringPointFactory = PreviewViewMeteringPointFactory()

    companion object {
        // True for any non-null mode; CameraX gives true for COMPATIBLE, and for PERFORMANCE only
        // on devices that need a TextureView.
        @JvmStatic fun shouldUseTextureView(request: SurfaceRequestInfo, mode: Any?): Boolean = mode != null
    }
}
