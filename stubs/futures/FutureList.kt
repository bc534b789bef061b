// Stand-in for CameraX's ListFuture (package-private there) with its completer; ChainedFuture is
// the FutureChain stand-in.
package futures

import androidx.concurrent.futures.CallbackToFutureAdapter

open class FutureList {
    @JvmField var completer: CallbackToFutureAdapter.Completer<Any?>? = null
}

typealias ChainedFuture = app.work.ChainedFuture
