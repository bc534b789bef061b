// Stand-ins for CameraX PreviewView's two implementations (PreviewViewImplementation with its
// SurfaceView and TextureView kinds), holding the view and transform they are built with and the
// request they were last attached to.
package preview

import androidx.camera.view.PreviewView
import camera.SurfaceRequestInfo
import java.util.concurrent.atomic.AtomicReference

abstract class PreviewImpl(@JvmField val view: PreviewView, @JvmField val transform: Any?) {
    @JvmField var request: SurfaceRequestInfo? = null
    @JvmField var onAttached: Any? = null

    open fun attach(request: SurfaceRequestInfo, onAttached: Any?) {
        this.request = request
        this.onAttached = onAttached
    }
}

class SurfacePreview(view: PreviewView, transform: Any?) : PreviewImpl(view, transform)

class TexturePreview(view: PreviewView, transform: Any?) : PreviewImpl(view, transform) {
    @JvmField var released = false
    @JvmField var pendingCompleter: AtomicReference<Any?>? = null
}
