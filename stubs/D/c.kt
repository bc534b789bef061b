// Stand-in for CameraX's FutureCallback under its minified failure method (A = onFailure).
package D

interface c {
    fun A(e2: Throwable)
    fun onSuccess(t: Any?)
}
