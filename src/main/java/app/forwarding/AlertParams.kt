/*
 * Collects what an alert dialog needs before it is built. Every field starts as null, so a button
 * whose text or listener is never set stays null.
 */
package app.forwarding

import android.content.Context
import android.content.DialogInterface

/** What an alert dialog shows: its texts and the listeners of its two buttons. */
class AlertParams(val context: Context) {
    var title: CharSequence? = null
    var message: CharSequence? = null
    var positiveButtonText: CharSequence? = null
    var positiveButtonListener: DialogInterface.OnClickListener? = null
    var negativeButtonText: CharSequence? = null
    var negativeButtonListener: DialogInterface.OnClickListener? = null
}
