/*
 * Handles the result of the notification permission request. When the permission is denied on API
 * 33 or higher, it shows a dialog whose positive button either asks again or opens the app's
 * settings. Which of these happens depends on whether the system says a rationale should be shown.
 * A grant, or any result on an older API level, leads to nothing.
 */
package app.ui

import android.os.Build

import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat

import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.view.activities.MainActivity
import android.Manifest

import app.callbacks.ResultListener
import app.callbacks.ValueListener
import app.dialogs.AlertDialogBuilder
import app.forwarding.AlertParams

class MainPermissionCallback(private val activity: MainActivity) : ResultListener, ValueListener, ActivityResultCallback<Boolean>
{
    override fun onActivityResult(result: Boolean)
    {
        var isGranted = result as Boolean
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older devices
        // never reach the dialog.
        if (!isGranted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            // When the system says to show a rationale, the dialog asks again through the launcher (mode 0).
            // Otherwise it opens app settings (mode 1).
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS))
            {
                // Both branches build the same title, message and buttons. They differ only in the
                // mode passed to PermissionDialogListener.
                AlertDialogBuilder(activity).apply {
                    (params as AlertParams).apply {
                        title = context.getText(R.string.title_notifications_permission)
                        message = context.getText(R.string.msg_notifications_permission)
                        positiveButtonText = context.getText(R.string.action_enable)
                        positiveButtonListener = PermissionDialogListener(activity, 0)
                        negativeButtonText = context.getText(R.string.action_cancel)
                        // The cancel button gets no listener, so it does nothing beyond what the
                        // dialog does by itself.
                        negativeButtonListener = null
                    }
                }.create().show()
            }
            else
            {
                AlertDialogBuilder(activity).apply {
                    (params as AlertParams).apply {
                        title = context.getText(R.string.title_notifications_permission)
                        message = context.getText(R.string.msg_notifications_permission)
                        positiveButtonText = context.getText(R.string.action_enable)
                        positiveButtonListener = PermissionDialogListener(activity, 1)
                        negativeButtonText = context.getText(R.string.action_cancel)
                        negativeButtonListener = null
                    }
                }.create().show()
            }
        }
    }
}
