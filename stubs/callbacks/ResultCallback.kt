// Stand-in for CameraX's FutureCallback as the merged session-close callback implements it
// (onError = onFailure).
package callbacks

interface ResultCallback<T> {
    fun onSuccess(result: T)
    fun onError(t: Throwable?)
}
