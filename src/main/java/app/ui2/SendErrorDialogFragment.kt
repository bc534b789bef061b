/*
 * Asks before sending the error report. The positive button takes the settings presenter from the
 * activity's component and calls sendErrorReport; cancel only closes the dialog.
 */
package app.ui2

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.push2.SettingsPresenter
import app.ui.BaseActivity
import com.torbevio.firebasetester.R

/** Asks whether to send the error report (the zipped database) and has the settings presenter send it. */
class SendErrorDialogFragment : DialogFragment() {
    /**
     * The activity must be a BaseActivity, or the cast inside the button handler throws when it is
     * pressed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.send_error_report)
            .setMessage(R.string.send_error_report_description)
            .setPositiveButton(R.string.error_report_send) { _, _ ->
                ((requireActivity() as BaseActivity).appComponent.settingsPresenterProvider.get() as SettingsPresenter).sendErrorReport()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
