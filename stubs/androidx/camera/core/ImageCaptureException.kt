// Stand-in for CameraX's ImageCaptureException (CameraX is not served here at a usable version).
package androidx.camera.core

/**
 * Has no error code, unlike CameraX's.
 */
class ImageCaptureException(message: String, cause: Throwable?) : Exception(message, cause)
