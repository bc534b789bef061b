/*
 * Adds closing the screen to the device-form host contract.
 */
package app.mvp

import app.views.DeviceFormHost

/** The push editor as its presenter sees it. */
interface PushEditView : DeviceFormHost {
    fun closeScreen()
}
