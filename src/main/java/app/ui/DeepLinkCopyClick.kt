/*
 * Click handler that copies the text of one of the deep link screen's inputs, using the activity's
 * default copy messages.
 */
package app.ui

import android.view.View
import com.torbevio.firebasetester.view.activities.DeepLinkActivity

// Copies the text of one of the deep link inputs: 0 for the full link, otherwise the queries.
class DeepLinkCopyClick(
    private val activity: DeepLinkActivity,
    private val action: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Action 0 copies nameInput, and every other value copies emailInput.
        when (action) {
            0 -> activity.copyTextWithDefaultMessage(activity.binding.nameInput.text.toString())
            else -> activity.copyTextWithDefaultMessage(activity.binding.emailInput.text.toString())
        }
    }
}
