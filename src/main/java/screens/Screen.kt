/*
 * Ties each bottom-navigation tab to its menu item id, so a selected id maps to one entry.
 */
package screens

import com.torbevio.firebasetester.R

/** The main window's tabs, by their bottom-navigation item ids. */
enum class Screen(val id: Int) {
    APPS(R.id.apps),
    DEVICES(R.id.devices),
    PUSHES(R.id.pushes),
    ABOUT(R.id.about),
    SETTINGS(R.id.settings)
}
