/*
 * Helpers for Robolectric tests: running the paused main looper, polling a condition while
 * background work completes, and collecting every text shown under a view.
 */
package testsupport

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf

/** Runs what is posted to the main looper. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until [done] holds, for up to ten seconds, giving background work time in between. */
fun waitFor(done: () -> Boolean) {
    // 200 rounds with a 50 ms sleep make up the ten seconds; the condition is checked after each
    // idle, and on timeout the function returns without failing.
    repeat(200) {
        idle()
        if (done()) return
        Thread.sleep(50)
    }
}

/** The texts of every text view under [view]. */
fun texts(view: View): List<String> =
    if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else listOfNotNull((view as? TextView)?.text?.toString())
