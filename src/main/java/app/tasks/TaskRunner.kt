/*
 * Runs one of three UI actions chosen by kind, casting owner and arg to what that kind needs. A
 * wrong type throws ClassCastException when the task runs. Kinds 28 and 29 pass a list on to a
 * screen; any other kind shows a message as a toast or snackbar.
 */
package app.tasks

import android.app.Activity
import android.view.View
import android.widget.Toast
import app.presentation.DialogBuilder
import app.contract.AppsView
import app.ui2.DevicesFragment
import com.google.android.material.snackbar.Snackbar

// A task for the UI thread; kind selects what it does with owner and arg.
class TaskRunner(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val arg: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            // 28: the applications list in arg goes to the apps list screen in owner.
            28 -> (owner as AppsView).showApplications(arg as List<Any>)
            // 29: the devices list in arg goes to the devices screen in owner.
            29 -> (owner as DevicesFragment).adapter.submitList(arg as List<Any>)
            // 16: show the message in arg on the activity in owner (a string resource is resolved there).
            else -> {
                val activity = owner as Activity
                val message = arg as DialogBuilder
                // Text wins over the resource id; only a null text falls back to messageResId.
                val prompt = message.text ?: activity.getString(message.messageResId)
                if (message.isToast) {
                    Toast.makeText(activity, prompt, Toast.LENGTH_LONG).show()
                } else {
                    // The snackbar is attached to the activity's decor view. An action button,
                    // labelled actionText, appears only when the message carries an action.
                    Snackbar.make(activity.window.decorView, prompt, Snackbar.LENGTH_LONG).apply {
                        message.action?.let { action -> setAction(message.actionText, View.OnClickListener { action() }) }
                        show()
                    }
                }
            }
        }
    }
}
