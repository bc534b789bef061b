// Stand-in for one minified library class built under this name in two roles: androidx core's
// FontRequestWorker callback wrapper, which takes the typeface result of a font request
// (onResult), and a CameraX future callback settling a completer with the outcome of the CameraX
// initialisation (onSuccess/onFailure).
package app.binding

import androidx.concurrent.futures.CallbackToFutureAdapter
import app.compat.StatusEvent
import camerax.FutureCallback

open class IncludedHeaderBinding(
    @JvmField val target: Any?, @JvmField val arg: Any?, @JvmField val kind: Int, @JvmField val flag: Boolean,
) : FutureCallback {
    @JvmField var last: StatusEvent? = null

    constructor() : this(null, null, 0, false)

    open fun onResult(event: StatusEvent) { last = event }

    @Suppress("UNCHECKED_CAST")
    override fun onFailure(error: Throwable) {
        (target as? CallbackToFutureAdapter.Completer<Any?>)?.setException(error)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        (target as? CallbackToFutureAdapter.Completer<Any?>)?.set(null)
    }
}
