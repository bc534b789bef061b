/*
 * Positive-button action for the notification permission dialog. Mode 0 launches the permission
 * request again. Any other mode opens this app's system settings page.
 */
package app.ui

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import com.torbevio.firebasetester.view.activities.MainActivity

class PermissionDialogListener(private val activity: MainActivity, val mode: Int) : DialogInterface.OnClickListener
{
    override fun onClick(dialog: DialogInterface, which: Int)
    {
        when (mode)
        {
            // Below API 33, mode 0 does nothing.
            0 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            {
                activity.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }

            else ->
            {
                // Fails when the share tools are not injected yet
                activity.intentHelper!!
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // The package: URI makes the settings screen show this app's details.
                    data = Uri.parse("package:" + activity.packageName)
                    activity.startActivity(this)
                }
            }
        }
    }
}
