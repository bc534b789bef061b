/*
 * Process-wide slot for the application Context; it stays null until assigned.
 */
package appcontext

import android.content.Context

/** Holds the application context, set when the app starts. */
object AppContextHolder {
    var context: Context? = null
}
