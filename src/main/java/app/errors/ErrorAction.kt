/*
 * Turns a failed Rx operation into a message on screen. The owner presenter formats a string
 * resource with arg and shows it as an error, and the Throwable itself is never read.
 */
package app.errors

import app.push2.DeviceEditPresenter
import com.torbevio.firebasetester.R
import io.reactivex.rxjava3.functions.Consumer

/** An Rx error consumer; kind selects what it does with owner and arg. */
class ErrorAction(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val arg: Any?,
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        when (kind) {
            // 2: a device could not be deleted (owner: the device editor's presenter, arg: its name).
            else -> {
                val presenter = owner as DeviceEditPresenter
                // owner and arg must be a DeviceEditPresenter and a String, or the casts throw
                // ClassCastException from accept.
                presenter.showError(presenter.getFormattedString(R.string.device_delete_failed, arg as String))
            }
        }
    }
}
