/*
 * Shared through the companion's instance; fragmentManager must be set before it is read.
 */
package navigation

import androidx.fragment.app.FragmentManager

/** Where the main window shows its screens: the fragment manager and the container view's id. */
class Navigator {
    lateinit var fragmentManager: FragmentManager
    var containerId: Int = 0

    companion object {
        var instance: Navigator? = null
    }
}
