/*
 * Handles touches by type. Type 0 toggles the single-fragment binding on events whose action is 1
 * and never consumes the event. Any other type asks MLKitQrCodeActivity to focus at the touch
 * point and consumes only ACTION_UP.
 */
package app.ui.listeners

import android.view.MotionEvent
import android.view.View
import com.torbevio.firebasetester.view.activities.MLKitQrCodeActivity

class TouchListener(private val target: Any?, private val type: Int) : View.OnTouchListener {

    override fun onTouch(view: android.view.View, event: MotionEvent): Boolean {
        return when (type) {
            0 -> {
                val activitySingleFragmentBinding = target as ActivitySingleFragmentBinding
                if (event.action == 1) {
                    val elapsed = System.currentTimeMillis() - activitySingleFragmentBinding.lastToggleTime
                    // the previous toggle only counts when it happened within the last 300 ms
                    if (elapsed < 0 || elapsed > 300) {
                        activitySingleFragmentBinding.toggledRecently = false
                    }
                    // toggledRecently is cleared before toggle() and set after it. For example,
                    // with the last toggle at 1000 ms, a release at 1200 ms leaves it true during
                    // toggle(), while a release at 1400 ms clears it first.
                    activitySingleFragmentBinding.toggle()
                    activitySingleFragmentBinding.toggledRecently = true
                    activitySingleFragmentBinding.lastToggleTime = System.currentTimeMillis()
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                false
            }
            else -> {
                val activityMlQrCodeBinding = target as MLKitQrCodeActivity
                if (event.action == MotionEvent.ACTION_UP) {
                    activityMlQrCodeBinding.focusAt(event.x, event.y)
                    true
                } else {
                    false
                }
            }
        }
    }
}
