// Stand-ins for CameraX's TextureView preview: the holder of the surface request, the request
// that takes a surface, and the result callback settling a completer.
package app.preview

import java.util.concurrent.Executor

open class SurfaceRequestHandle {
    @JvmField var surface: Any? = null
    /**
     * Only stores surface; callback is never called, while CameraX reports when the surface is
     * released.
     */
    open fun provideSurface(surface: Any?, executor: Executor, callback: Any?) { this.surface = surface }
}

open class PreviewSurfaceHolder(@JvmField val surfaceRequest: SurfaceRequestHandle)

class Callback(@JvmField val completer: Any?, @JvmField val kind: Int)
