package app.repository

import android.content.Context
import app.interactor.DevicesInteractor
import com.torbevio.firebasetester.models.entity.SavedDevice
import com.torbevio.firebasetester.storage.FirebaseTesterDatabase
import com.torbevio.firebasetester.storage.preferences.PrefsContract
import io.reactivex.rxjava3.core.Flowable

class DeviceRepository (context: Context,
                        private val prefs: PrefsContract,
                        private val query: FirebaseTesterDatabase) : DevicesInteractor {
    val database: FirebaseTesterDatabase get() = query

    /**
     * Flowable.merge interleaves emissions from both sources. Each emitted list holds devices for
     * only one id, and -8 is not queried.
     */
    override fun loadAllDevices(): Flowable<out MutableList<SavedDevice>> {
        val safariDevices = query.savedDevicesDao().getDevicesById(-10)
        val fcmDevices = query.savedDevicesDao().getDevicesById(-9)
        return Flowable.merge(safariDevices, fcmDevices)
    }
}
