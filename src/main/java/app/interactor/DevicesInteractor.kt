/*
 * Offers every saved device as a Flowable of mutable lists.
 */
package app.interactor

import com.torbevio.firebasetester.models.entity.SavedDevice
import io.reactivex.rxjava3.core.Flowable

interface DevicesInteractor {
    fun loadAllDevices(): Flowable<out MutableList<SavedDevice>>
}
