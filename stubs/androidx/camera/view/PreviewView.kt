// Stand-in for CameraX's PreviewView (camera-view; the CameraX that Maven Central serves needs a newer
// androidx than this build): a plain View that shows no camera picture, so it has no surface transform
// and its metering points are the invalid point.
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    enum class ImplementationMode { PERFORMANCE, COMPATIBLE }

    fun setImplementationMode(mode: ImplementationMode) {}
    val meteringPointFactory: androidx.camera.core.MeteringPointFactory = M.m_2()
}
