// Stand-in for CameraX's DeferrableSurface (CameraX is not served here at a usable version): a
// surface that can be closed, and the exception for one already closed.
package androidx.camera.core.impl

open class DeferrableSurface {
    @JvmField var closed = false
    /**
     * Only sets the flag; CameraX also completes the termination future.
     */
    open fun close() { closed = true }

    class SurfaceClosedException(message: String, @JvmField val deferrableSurface: DeferrableSurface?) : Exception(message)
}
