/*
 * A dialog fragment with a title and message only and no buttons. With arg_is_cancelable false,
 * the user cannot dismiss it, so code must dismiss it.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** A dialog with the "arg_title" and "arg_message" arguments, cancelable as "arg_is_cancelable" says. */
class ProgressDialogFragment : DialogFragment() {
    init {
        // Set so callers can fill in arguments right after construction.
        arguments = Bundle()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        isCancelable = args.getBoolean("arg_is_cancelable", true)
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("arg_title"))
            .setMessage(args.getString("arg_message"))
            .create()
    }
}
