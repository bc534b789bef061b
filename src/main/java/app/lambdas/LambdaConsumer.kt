package app.lambdas

import android.app.Activity
import android.content.Intent
import app.tasks.TaskRunner
import app.tasks2.MessageFactory
import app.ui.QrScanActivity
import com.torbevio.firebasetester.R
import io.reactivex.rxjava3.functions.Consumer

/** An Rx consumer; kind selects what it does with owner and arg. */
class LambdaConsumer(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val arg: Any?,
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            // 15: the saved devices holding a scanned token (owner: the scanner, arg: the code's
            // text). A new token goes back to the caller as the "result" extra; a saved one is
            // told and the scanner goes on.
            else -> {
                val activity = owner as QrScanActivity
                if ((value as List<*>).isEmpty()) {
                    activity.setResult(Activity.RESULT_OK, Intent().putExtra("result", arg as String))
                    activity.finish()
                } else {
                    activity.runOnUiThread(TaskRunner(16, activity, MessageFactory.fromResource(R.string.device_already_saved)))
                }
            }
        }
    }
}
