/*
 * Dialog button handler for QrScanActivity: action 0 requests the camera permission again, and any
 * other action closes the activity.
 */
package app.ui

import android.content.DialogInterface

class DialogClickListener(
    val owner: QrScanActivity,
    private val action: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        when (action) {
            0 -> owner.requestCameraPermission()
            else -> owner.finish()
        }
    }
}
