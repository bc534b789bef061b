// Stand-in for the closable surface of CameraX's internals (CameraX is not served here at a usable
// version); the DeferrableSurface stand-in is one.
package app.tasks

interface ClosableSurface {
    fun close()
}
