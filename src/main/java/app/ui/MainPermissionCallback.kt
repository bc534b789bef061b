package app.ui

import android.os.Build

import androidx.activity.result.b_2

import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.view.activities.MainActivity
import com.huawei.hms.framework.common.d_2

import app.callbacks.ResultListener
import app.callbacks.ValueListener
import app.dialogs.AlertDialogBuilder
import app.forwarding.AlertParams

class MainPermissionCallback(private val activity: MainActivity) : ResultListener, ValueListener, b_2
{
    // Receives whether the notification permission was granted. A grant, or a refusal below
    // Android 13, shows nothing.
    override fun a(o: Any?)
    {
        // The result must be a Boolean. Null or any other type throws here.
        var isGranted = o as Boolean
        if (!isGranted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            // When d_2.q returns true, the dialog asks again through the launcher (mode 0).
            // Otherwise it opens app settings (mode 1).
            if (d_2.q(activity))
            {
                AlertDialogBuilder(activity).apply {
                    (params as AlertParams).apply {
                        title = context.getText(R.string.title_notifications_permission)
                        message = context.getText(R.string.msg_notifications_permission)
                        positiveButtonText = context.getText(R.string.action_enable)
                        positiveButtonListener = PermissionDialogListener(activity, 0)
                        negativeButtonText = context.getText(R.string.action_cancel)
                        negativeButtonListener = null
                    }
                }.create().show()
            }
            else
            {
                // This has the same text as the dialog above. Only the positive action's mode
                // differs.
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
