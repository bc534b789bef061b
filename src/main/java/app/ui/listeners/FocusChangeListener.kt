/*
 * Dispatches focus changes by type. Type 0 refreshes the main activity binding's state from
 * shouldBeActive, and type 1 records the focus on the single-fragment binding. Any other type
 * selects all the text of a TextInputEditText when it gains focus.
 */
package app.ui.listeners

import android.view.View
import com.google.android.material.textfield.TextInputEditText

class FocusChangeListener(private val target: Any?, private val type: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(view: android.view.View, hasFocus: Boolean) {
        when (type) {
            0 -> {
                val activityMainBinding = target as ActivityMainBinding
                activityMainBinding.updateState(activityMainBinding.shouldBeActive())
            }
            1 -> {
                val activitySingleFragmentBinding = target as ActivitySingleFragmentBinding
                activitySingleFragmentBinding.inputFocused = hasFocus
                activitySingleFragmentBinding.onFocusUpdated()

                // Losing focus also switches the binding off and forgets any recent toggle.
                if (!hasFocus) {
                    activitySingleFragmentBinding.setActive(false)
                    activitySingleFragmentBinding.toggledRecently = false
                }
            }
            else -> {
                val editText = target as TextInputEditText
                // Null text is skipped; otherwise the selection spans 0 to the text's length.
                editText.text?.let {
                    if (hasFocus) {
                        editText.setSelection(0, it.length)
                    }
                }
            }
        }
    }
}
