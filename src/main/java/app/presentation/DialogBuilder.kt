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

    val prompt: String get() = text ?: ""
}
