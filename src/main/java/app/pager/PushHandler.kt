/*
 * Contract for clicks on a push template row.
 */
package app.pager

import com.torbevio.firebasetester.models.viewmodel.PushVM

/**
 * Receives the events of a push row; the row binding holds it as its handler variable (id 1).
 */
interface PushHandler {
    fun onPushClick(push: PushVM)
}
