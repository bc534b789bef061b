/*
 * Collects dialog settings in an AlertParams and turns them into an AppCompat AlertDialog in
 * create.
 */
package app.dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.forwarding.AlertParams

/** Builds an alert dialog from the [params] filled in by the caller. */
class AlertDialogBuilder(context: Context) {
    /**
     * Typed as Any, so callers cast it to AlertParams to fill it, and create reads it back the
     * same way.
     */
    val params: Any = AlertParams(context)

    fun create(): AlertDialog {
        val p = params as AlertParams
        return AlertDialog.Builder(p.context)
            .setTitle(p.title)
            .setMessage(p.message)
            .setPositiveButton(p.positiveButtonText, p.positiveButtonListener)
            .setNegativeButton(p.negativeButtonText, p.negativeButtonListener)
            .create()
    }
}
