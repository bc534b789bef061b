// Stand-in for CameraX's FutureCallback.
package camerax

interface FutureCallback {
    fun onFailure(error: Throwable)
    fun onSuccess(result: Any?)
}
