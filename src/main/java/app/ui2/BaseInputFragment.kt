/*
 * Provides shared behaviour for text input screens: button state helpers, clipboard paste and
 * copy, keyboard display and a clear-fields confirmation. Subclasses own the views and pass them
 * in, while the companion helpers need no fragment instance. Pasting runs the caller's callback,
 * fills the field, then calls the subclass's onTextPasted hook.
 */
package app.ui2

import android.content.ClipboardManager
import android.content.Context
import android.text.Editable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import app.views.DeviceFormHost
import app.dialogs.ConfirmDialogFragment
import app.push2.BasePresenter
import app.ui.BaseActivity
import com.torbevio.firebasetester.R
import com.google.android.material.textfield.TextInputEditText

abstract class BaseInputFragment<P : BasePresenter, V : DeviceFormHost> : BaseFragment<P, V>() {

    companion object {
        /**
         * The icon and isEnabled change together, so a disabled button also shows the disabled
         * drawable; the copy and restore helpers follow the same rule.
         */
        fun setClearButtonState(clearButton: ImageView, isActive: Boolean) {
            clearButton.setImageResource(
                if (isActive) R.drawable.delete_icon else R.drawable.delete_icon_disable
            )
            clearButton.isEnabled = isActive
        }

        fun setCopyButtonState(copyButton: ImageView, isActive: Boolean) {
            copyButton.setImageResource(
                if (isActive) R.drawable.copy_icon else R.drawable.copy_icon_disable
            )
            copyButton.isEnabled = isActive
        }

        fun setRestoreButtonState(restoreButton: ImageView, isActive: Boolean) {
            restoreButton.setImageResource(
                if (isActive) R.drawable.restore_icon else R.drawable.restore_icon_disable
            )
            restoreButton.isEnabled = isActive
        }

        /**
         * A null value leaves the field untouched; otherwise the whole text is selected after the
         * click is performed, so "abc" gives a selection from 0 to 3.
         */
        fun fillEditText(jsonRestore: String?, editText: TextInputEditText) {
            jsonRestore?.let {
                editText.setText(it)
                editText.performClick()
                editText.setSelection(0, it.length)
            }
        }
    }

    fun finishActivity() {
        requireActivity().finish()
    }

    fun showKeyboard(view: View) {
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    protected abstract fun onTextPasted()

    /**
     * Copying goes through BaseActivity; under any other host nothing is copied.
     */
    fun submitText(editText: TextInputEditText) {
        (requireActivity() as? BaseActivity)?.copyTextWithDefaultMessage(editText.getText().toString())
    }

    fun pasteFromClipboard(editText: TextInputEditText, callback: (CharSequence) -> Unit) {
        val clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        clipboardManager?.primaryClip?.let {
            // Items are scanned in order and only the first one with non-empty text is used; with
            // no clip, or only empty items, nothing happens.
            for (i in 0 until it.getItemCount()) {
                // Аналізуємо кожен item у Clipboard
                val item = it.getItemAt(i)
                // Отримуємо текст з item
                val pasteData = item.text
                if (!pasteData.isNullOrEmpty()) {
                    // The callback sees the text before the field changes, and onTextPasted runs
                    // after setText but before the click and the selection.
                    callback(pasteData)

                    editText.setText(pasteData)
                    onTextPasted()
                    editText.performClick()
                    editText.setSelection(0, pasteData.length)
                    break
                }
            }
        }
    }

    fun showConfirmDialog(typeString: String, name: String) {
        val title = getString(R.string.dialog_confirm_clear_fields_title)
        val description = getString(R.string.dialog_confirm_clear_fields_description, typeString, name)
        val confirmDialog = ConfirmDialogFragment()
        // The strings are only stored when the dialog already has an arguments bundle.
        confirmDialog.arguments?.let {
            it.putString("arg_title", title)
            it.putString("arg_description", description)
            it.putBoolean("arg_is_cancelable", true)
        }
        confirmDialog.show(childFragmentManager, ConfirmDialogFragment::class.java.simpleName)
    }

    fun updatePasteButton(pasteButton: ImageView, editable: Editable?) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clip = clipboard?.primaryClip
        // Only the first clip item is checked: the button is enabled when its text is non-empty
        // and differs from the field, so clipboard "abc" with field "abc" leaves it disabled.
        if (clip != null && clip.itemCount > 0) {
            val pasteData = clip.getItemAt(0).text
            if ((pasteData != null) && (pasteData.length > 0) && (pasteData.toString() != editable?.toString())) {
                pasteButton.setImageResource(R.drawable.paste_icon_active)
                pasteButton.isEnabled = true
            } else {
                pasteButton.setImageResource(R.drawable.paste_icon)
                pasteButton.isEnabled = false
            }
        } else {
            pasteButton.setImageResource(R.drawable.paste_icon)
            pasteButton.isEnabled = false
        }

    }
}
