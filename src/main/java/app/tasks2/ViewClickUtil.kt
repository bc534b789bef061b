/*
 * Subscribes a click callback throttled to the double-tap timeout, passing the view itself rather
 * than the click event, and toggles a view between visible and gone.
 */
package app.tasks2

import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.disposables.CompositeDisposable
import android.view.View
import android.view.ViewConfiguration
import java.util.concurrent.TimeUnit

fun View.subscribeClicks(
    composite: CompositeDisposable? = null,
    error: (Throwable) -> Unit = {},
    callback: (Any) -> Unit,
) {
    // Only the first click within the double-tap window is delivered
    val source = clicks()
        .throttleFirst(ViewConfiguration.getDoubleTapTimeout().toLong(), TimeUnit.MILLISECONDS)
        .subscribe({ callback(this) }, { error(it) })

    // Without a composite the subscription is not kept anywhere, so nothing here disposes it.
    composite?.add(source)
}

fun View.setVisible(value: Boolean) {
    if (value) {
        visibility = View.VISIBLE
    } else {
        visibility = View.GONE
    }
}
