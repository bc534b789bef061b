/*
 * Runs one of several unrelated one-argument callbacks, chosen by kind, with owner and arg as the
 * captured values and the invoke argument as input. Kind 0 settles a future completer, kind 1
 * handles scanned codes for a camera frame, kind 2 feeds a channel's undelivered-element handler,
 * kind 3 starts an activity for result, kind 4 may open a documentation link, and other kinds push
 * arg to an Emitter. Each branch casts owner and arg to the types it expects, so a kind paired
 * with the wrong payload fails with a ClassCastException.
 */
@file:OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)

package app.task

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import kotlinx.coroutines.Deferred
import androidx.camera.core.ImageProxy
import app.channel.ChannelMarkers
import app.channel.ChannelState
import app.flow.Emitter
import app.scan.ScannedCode
import app.support.IntentHelper
import app.ui.BaseActivity
import androidx.fragment.app.Fragment
import app.ui2.SendingFragment
import com.torbevio.firebasetester.models.viewmodel.PushVM
import com.torbevio.firebasetester.view.activities.MLKitQrCodeActivity
import java.util.Date
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

// kind selects which of the merged lambdas this instance performs.
class ActionLambda(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val arg: Any?,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(input: Any?) {
        when (kind) {
            // Completes the Completer in owner from the outcome of the Deferred in arg.
            0 -> {
                val error = input as Throwable?
                val completer = owner as Completer<Any?>
                if (error != null) {
                    if (error is CancellationException) {
                        // Cancels the future; the completer's references are cleared when that
                        // succeeds.
                        completer.setCancelled()
                    } else {
                        completer.setException(error)
                    }
                } else {
                    // This runs only when no error came in, so the Deferred finished normally and
                    // getCompleted returns its value instead of throwing.
                    completer.set((arg as Deferred<*>).getCompleted())
                }
            }
            1 -> {
                val list = input as List<*>
                val size = list.size
                val closeable = arg as ImageProxy
                val activity = owner as MLKitQrCodeActivity
                // The image is closed whether or not any codes were found, which frees the frame.
                // A failure to close is only logged.
                if (size == 0) {
                    try {
                        closeable.close()
                    } catch (closeError: Exception) {
                        Log.e("MLKitQrCodeActivity", "closeImageError: ", closeError)
                    }
                } else {
                    try {
                        closeable.close()
                    } catch (closeError: Exception) {
                        Log.e("MLKitQrCodeActivity", "closeImageError: ", closeError)
                    }
                    for (item in list) {
                        val value = (item as ScannedCode).source.readRawValue()
                        val date = Date()
                        if (value != null && value.length > 0) {
                            val time = date.time
                            val map: LinkedHashMap<String, Date> = activity.lastScanTimes
                            val lastDate = map[value]
                            // A code is reported only if more than 5000 ms have passed since it
                            // was last accepted, and an unseen code compares against 0 and passes.
                            // Example: a code accepted at 10000 and seen again at 13000 gives 3000
                            // and is skipped; seen at 15500 it gives 5500, so it is reported and
                            // its new time is stored.
                            if (Math.abs(time - (lastDate?.time ?: 0L)) > 5000L) {
                                map[value] = date
                                activity.onCodeScanned(value)
                            }
                        }
                    }
                }
            }
            2 -> {
                val error = input as Throwable?
                if (owner !== ChannelMarkers.SENTINEL) {
                    val handler = (arg as ChannelState).undeliveredHandler
                    (handler as (Any?) -> Unit).invoke(owner)
                }
            }
            3 -> {
                // The invoke argument supplies the request code, and arg holds the Intent to
                // launch.
                val intValue = (input as Number).toInt()
                (owner as Fragment).startActivityForResult(arg as Intent?, intValue)
            }
            4 -> {
                val view = input as View?
                (owner as PushVM?)?.let { vm ->
                    val fragment = arg as SendingFragment
                    fragment.shareTools
                    // A link is opened only when the view model is set, its documentation URL is
                    // non-empty and the hosting activity is a BaseActivity. Otherwise the call
                    // does nothing.
                    val intent: Intent? =
                        if (vm.documentationUrl.length > 0) IntentHelper.createViewIntent(vm.documentationUrl)
                        else null
                    if (intent != null) {
                        val host = fragment.requireActivity()
                        val activity: BaseActivity? = host as? BaseActivity
                        activity?.openExternalIntent(intent)
                    }
                }
            }
            else -> {
                // arg is passed to the Emitter in owner, and the input value plays no part.
                val error = input as Throwable?
                (owner as Emitter).deliver(arg)
            }
        }
    }
}
