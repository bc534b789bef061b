/*
 * An RxJava consumer whose behaviour is picked by kind and whose targets arrive untyped as owner
 * and arg. In its one branch it takes the devices list emitted for a device edit and stops that
 * subscription. It then writes the merged device through the repository's database, shows a
 * confirmation and closes the editor screen.
 */
package app.callbacks

import app.push2.DeviceEditPresenter
import app.ui2.DeviceEditFragment
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.entity.SavedDevice
import com.torbevio.firebasetester.models.viewmodel.DeviceEditVM
import io.reactivex.rxjava3.functions.Consumer

/** An Rx consumer; kind selects what it does with owner and arg. */
class PresenterCallback(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val arg: Any?,
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            // 5: the saved devices holding the edited token (owner: the device editor's presenter,
            // arg: the edit). The saved one is updated, else a new one is added; the editor closes.
            else -> {
                // A mismatched owner or arg type throws ClassCastException here.
                val presenter = owner as DeviceEditPresenter
                val edit = arg as DeviceEditVM
                // The lookup answers again after every write, so it ends at its first answer.
                presenter.devicesDisposable.dispose()
                val saved = (value as List<SavedDevice>).firstOrNull()
                // Stored values win for identity fields. For a match with id 7 and editable false,
                // the row keeps id 7 and editable false but takes the edited name and token. With
                // no match, id is 0, the timestamp is the edit's, editable is true and thisDevice
                // is false.
                presenter.repository.database.savedDevicesDao().upsert(SavedDevice(
                    id = saved?.id ?: 0,
                    name = edit.name,
                    vendor = edit.vendor,
                    model = edit.model,
                    uuid = edit.uuid,
                    createTimestamp = saved?.createTimestamp ?: edit.createTimestamp,
                    appPackageName = edit.appPackageName,
                    platform = edit.platform,
                    notificationSystem = edit.notificationSystem,
                    deviceToken = edit.token,
                    editable = saved?.editable ?: true,
                    thisDevice = saved?.thisDevice ?: false
                ))
                presenter.showConfirmationById(R.string.device_saved)
                (presenter.view as DeviceEditFragment?)?.finishActivity()
            }
        }
    }
}
