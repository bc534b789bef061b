/*
 * The presenter hands over untyped items, and the view decides how to display them.
 */
package app.contract

import app.views.DeviceFormHost

/** The Apps tab as its presenter sees it: it shows the saved applications it is handed. */
interface AppsView : DeviceFormHost {
    fun showApplications(list: List<Any>)
}
