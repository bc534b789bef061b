/*
 * Builds a single-choice dialog of the messengers, sorted by index, with the presenter's stored
 * messenger checked.
 */
package app.ui2

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.push2.SettingsPresenter
import app.ui.BaseActivity
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.entity.enums.MessengerEnum

/** Lists the messengers with the kept one checked; picking one keeps it and closes the list. */
class MessengerPickerDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val presenter = (requireActivity() as BaseActivity).appComponent.settingsPresenterProvider.get() as SettingsPresenter
        // Sorting by index makes each row's position equal its messenger's index. This holds if
        // indices run from 0 with no gaps, and both the checked row and fromIndex rely on it.
        val names = MessengerEnum.values().sortedBy { it.index }.map { it.toString() }.toTypedArray()
        return AlertDialog.Builder(requireActivity())
            .setTitle(R.string.choose_messenger)
            .setSingleChoiceItems(names, presenter.messenger.index) { dialog, which ->
                MessengerEnum.fromIndex(which)?.let { presenter.messenger = it }
                // Closes on every pick, even when fromIndex finds no messenger and nothing is
                // stored.
                dialog.dismiss()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
