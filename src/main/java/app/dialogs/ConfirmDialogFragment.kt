/*
 * A yes/no dialog fragment that reads its text from its arguments and reports the pressed button
 * to a listener it looks up at click time. The lookup runs on each press, so a listener that
 * appears or changes after the dialog is shown is still reached. If no listener is found, the
 * press does nothing.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** Told which button of a [ConfirmDialogFragment] was pressed. */
interface ConfirmDialogListener {
    fun onDialogPositiveClick(dialog: ConfirmDialogFragment)

    fun onDialogNegativeClick(dialog: ConfirmDialogFragment)
}

/**
 * A yes/no dialog with the "arg_title" and "arg_description" arguments. The answer goes to the
 * fragment that shows it (as a child), else to the [ConfirmDialogListener] beside it, else to the
 * activity.
 */
open class ConfirmDialogFragment : DialogFragment() {
    init {
        // An empty bundle is set at construction so that confirmDialog and other callers can put
        // arguments without a null check.
        arguments = Bundle()
    }

    private val listener: ConfirmDialogListener?
        get() = (parentFragment as? ConfirmDialogListener)
            ?: parentFragmentManager.fragments.firstOrNull { it is ConfirmDialogListener } as? ConfirmDialogListener
            ?: activity as? ConfirmDialogListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // Read on each creation, so a restored dialog keeps the same setting; if the argument is
        // absent, the dialog is cancelable.
        isCancelable = args.getBoolean("arg_is_cancelable", true)
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("arg_title"))
            .setMessage(args.getString("arg_description"))
            .setPositiveButton(android.R.string.ok) { _, _ -> listener?.onDialogPositiveClick(this) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> listener?.onDialogNegativeClick(this) }
            .create()
    }

    companion object {
        /** A dialog asking [description], with no title. */
        @JvmStatic
        fun confirmDialog(description: String): ConfirmDialogFragment =
            ConfirmDialogFragment().apply { requireArguments().putString("arg_description", description) }
    }
}
