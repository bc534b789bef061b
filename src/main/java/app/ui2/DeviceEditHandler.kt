/*
 * Handles clicks on the device edit screen. Each instance is fixed to one action by caseIndex:
 * filling, submitting or pasting the token field, asking to confirm removal, or validating the
 * form and saving. Every branch reads and writes the fragment's binding views and state directly,
 * so the binding, presenter and lists must be ready before a click. The save branch validates the
 * inputs and builds a DeviceEditVM. It then queries saved devices by the VM's token and delivers
 * the result on the main thread to PresenterCallback case 5.
 */
package app.ui2

import android.view.View
import app.callbacks.PresenterCallback
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.torbevio.firebasetester.models.viewmodel.DeviceEditVM
import com.torbevio.firebasetester.models.viewmodel.DeviceVM
import com.torbevio.firebasetester.models.viewmodel.MyTokenVM
import kotlin.jvm.internal.Lambda
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

// One class for several click actions of the device edit screen, chosen by caseIndex.
class DeviceEditHandler(
    val fragment: DeviceEditFragment,
    val caseIndex: Int,
) : Lambda<Unit>(1), Function1<Any, Unit> {

    /**
     * Each branch casts the clicked object to View, which throws ClassCastException for any other
     * type, although the view is not used afterwards.
     */
    override fun invoke(view: Any) {
        when (caseIndex) {
            0 -> {
                view as View
                // Case 0 copies the fragment's stored deviceToken into the token input.
                BaseInputFragment.fillEditText(
                    fragment.deviceToken,
                    fragment.binding.tokenLayout.input
                )
            }
            1 -> {
                view as View
                // The paste button is refreshed after submitting so that it reflects the text now
                // in the field.
                fragment.submitText(fragment.binding.tokenLayout.input)
                fragment.updatePasteButton(
                    fragment.binding.tokenLayout.pasteButton,
                    fragment.binding.tokenLayout.input.text
                )
            }
            2 -> {
                view as View
                // Case 2 passes IgnoreTextFunction as the callback for the pasted text.
                fragment.pasteFromClipboard(fragment.binding.tokenLayout.input, IgnoreTextFunction)
            }
            3 -> {
                view as View
                // The dialog receives the lowercased remove label together with the device title.
                fragment.showConfirmDialog(
                    fragment.getString(R.string.remove).lowercase(),
                    fragment.deviceTitle
                )
            }
            else -> {
                // Every caseIndex other than 0 to 3, including negative values, runs the save
                // action.
                view as View
                val platformValues = PlatformEnum.valuesList
                val appSelectedPosition = fragment.binding.tertiarySpinner.selectedItemPosition
                val systemValues = NotificationSystemEnum.valuesList
                val systemSelectedPosition = fragment.binding.secondarySpinner.selectedItemPosition

                // Spinner positions are bounds-checked because a spinner with no selection reports
                // -1; with three platforms, positions -1 and 3 both fail.
                if (fragment.binding.inputField.text.isNullOrEmpty() || fragment.binding.tokenLayout.input.text.isNullOrEmpty()
                    || appSelectedPosition <= -1 || appSelectedPosition >= platformValues.size
                    || systemSelectedPosition <= -1 || systemSelectedPosition >= systemValues.size
                ) {
                    fragment.showError(fragment.getString(R.string.edit_device_error))
                    // The field errors are set independently so each empty field shows its own
                    // message, while a bad spinner position shows only the general error.
                    if (fragment.binding.inputField.text.isNullOrEmpty()) {
                        fragment.binding.inputLayout.apply {
                            isErrorEnabled = true
                            error = fragment.getString(R.string.edit_device_vendor)
                        }
                    }
                    if (fragment.binding.tokenLayout.input.text.isNullOrEmpty()) {
                        fragment.binding.tokenLayout.inputLayout.apply {
                            isErrorEnabled = true
                            error = fragment.getString(R.string.edit_device_push)
                        }
                    }
                    // Returning here keeps the list indexing below inside bounds.
                    return
                }
                val deviceName = fragment.binding.inputField.text.toString()
                // Device data comes from the loaded view model first, then from the fragment arguments.
                val vendor =
                    fragment.deviceVM?.vendor ?: (fragment.arguments?.getSerializable("extraVM") as? DeviceVM)?.vendor
                    ?: fragment.tokenVM?.vendor ?: (fragment.arguments?.getSerializable("extraVM") as? MyTokenVM)?.vendor
                val model =
                    fragment.deviceVM?.model ?: (fragment.arguments?.getSerializable("extraVM") as? DeviceVM)?.model
                    ?: fragment.tokenVM?.model ?: (fragment.arguments?.getSerializable("extraVM") as? MyTokenVM)?.model
                val registrationToken =
                    fragment.deviceVM?.uuid ?: (fragment.arguments?.getSerializable("extraVM") as? DeviceVM)?.uuid
                    ?: fragment.tokenVM?.uuid ?: (fragment.arguments?.getSerializable("extraVM") as? MyTokenVM)?.uuid
                // The time recorded is the moment of this save click.
                val registrationTimeMs = System.currentTimeMillis()
                val platform = platformValues[appSelectedPosition]
                val pushSystem = systemValues[systemSelectedPosition]
                val appSpinnerPosition = fragment.binding.spinner.selectedItemPosition
                val applicationsVM = fragment.pendingItems
                // An out-of-range app spinner does not block saving; the package name falls back
                // to a fixed placeholder.
                val appPackageName =
                    if (appSpinnerPosition <= -1 || appSpinnerPosition >= applicationsVM.size)
                        "unknownAppPackageName" else applicationsVM[appSpinnerPosition].packageName
                val pushToken = fragment.binding.tokenLayout.input.text.toString()

                val deviceVM = DeviceEditVM(
                    deviceName,
                    vendor,
                    model,
                    registrationToken,
                    registrationTimeMs,
                    platform,
                    pushSystem,
                    appPackageName,
                    pushToken
                )
                val presenter = fragment.presenter
                val token = deviceVM.token
                // Look up saved devices with this token before the edit is applied.
                val disposable = presenter.repository.database.savedDevicesDao().getDevicesByToken(token)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PresenterCallback(5, presenter, deviceVM), { })
                // Keeping the subscription in the presenter lets it be disposed with the
                // presenter; devicesDisposable holds only the newest query if save is clicked
                // repeatedly.
                presenter.disposables.add(disposable)
                presenter.devicesDisposable = disposable
            }
        }
    }

}
