// Stand-in for CameraX's ListFuture (package-private there) with its completer.
package futures

import androidx.concurrent.futures.CallbackToFutureAdapter

open class FutureList {
    @JvmField var completer: CallbackToFutureAdapter.Completer<Any?>? = null
}
