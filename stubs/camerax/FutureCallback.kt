// Stand-in for CameraX's FutureCallback.
package camerax

interface FutureCallback {
    fun onFailure(e2: Throwable)
    fun onSuccess(t: Any?)
}
