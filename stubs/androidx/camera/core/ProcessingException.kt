// Stand-in for CameraX's ProcessingException (CameraX is not served here at a usable version).
package androidx.camera.core

class ProcessingException : Exception()
