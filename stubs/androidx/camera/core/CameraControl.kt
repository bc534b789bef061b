// Stand-in for CameraX's CameraControl (CameraX is not served here at a usable version): the
// exception for an operation on an inactive camera.
package androidx.camera.core

interface CameraControl {
    class OperationCanceledException(message: String) : Exception(message)
}
