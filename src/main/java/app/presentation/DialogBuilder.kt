/*
 * Mutable settings for one user message; the defaults give a short info message with no action.
 */
package app.presentation

/**
 * A message for the user: its text (or a string resource), shown as a toast or as a snackbar with
 * an optional action.
 */
class DialogBuilder {
    var text: String? = null
    var messageResId: Int = 0
    var isToast: Boolean = false
    var action: (() -> Unit)? = null
    var actionText: String? = null
    var type: DialogType = DialogType.INFO
    var duration: DialogDuration = DialogDuration.SHORT

    /**
     * Sets only the resource id; text keeps whatever it already held.
     */
    fun setText(resId: Int) {
        messageResId = resId
    }
}

enum class DialogType { INFO, CONFIRM, ALERT }

enum class DialogDuration { SHORT, LONG }
