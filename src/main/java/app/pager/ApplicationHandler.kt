/*
 * Contract for clicks on an application row in a list.
 */
package app.pager

import com.torbevio.firebasetester.models.viewmodel.ApplicationVM

/**
 * Receives the events of an application row; the row binding holds it as its handler variable (id 1).
 */
interface ApplicationHandler {
    fun onApplicationClick(application: ApplicationVM)
}
