/*
 * Declares the operations on saved applications that presenters depend on.
 */
package app.interactor

import com.torbevio.firebasetester.models.entity.SavedApplication
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.torbevio.firebasetester.models.events.CurrentDeviceTokenUpdateEvent
import io.reactivex.rxjava3.core.Flowable

interface AppsInteractor {
    /**
     * Answers with a Flowable, so the matching applications arrive as lists for the given package
     * and platform.
     */
    fun loadAppsByPackage(packageName: String, platform: PlatformEnum): Flowable<MutableList<SavedApplication>>
    fun saveCurrentDeviceApp(updateEvent: CurrentDeviceTokenUpdateEvent)
}
