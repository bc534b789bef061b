/*
 * Lets a presenter get the SettingsView without knowing the screen's concrete type.
 */
package app.dialogs

import app.mvp.SettingsView

/** A screen that hands itself to its presenter as [self]. */
interface PresenterHost {
    val self: SettingsView
}
