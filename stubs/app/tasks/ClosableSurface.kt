// Stand-in for CameraX's DeferrableSurface, with the one member the quirk workaround calls.
package app.tasks

interface ClosableSurface {
    fun close()
}
