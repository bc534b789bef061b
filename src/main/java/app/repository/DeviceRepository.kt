package app.repository

import android.content.Context
import app.interactor.DevicesInteractor
import com.torbevio.firebasetester.models.entity.SavedDevice
import com.torbevio.firebasetester.storage.FirebaseTesterDatabase
import com.torbevio.firebasetester.storage.preferences.PrefsContract
import io.reactivex.rxjava3.core.Flowable

class DeviceRepository (context: Context,
                        private val prefs: PrefsContract,
                        val database: FirebaseTesterDatabase) : DevicesInteractor {

    /**
     * Flowable.combineLatest joins the latest lists of the sources, so each emitted list holds the
     * devices of every id: -10 APNs, -9 Firebase, -8 Huawei.
     */
    override fun loadAllDevices(): Flowable<out MutableList<SavedDevice>> {
        val safariDevices = database.savedDevicesDao().getDevicesById(-10)
        val fcmDevices = database.savedDevicesDao().getDevicesById(-9)
        return Flowable.combineLatest(safariDevices, fcmDevices, database.savedDevicesDao().getDevicesById(-8)) { a, b, c -> (a + b + c).toMutableList() }
    }
}
