/*
 * Handles values and errors from the presenter's Rx subscriptions, choosing its behaviour by the
 * mode number it was built with. Mode 1 receives the loaded application list, copies it into the
 * fragment's shared applicationVMs list, fills the application spinner and selects the best match.
 * Modes 0, 2 and any other number treat the value as a Throwable and pass it to the presenter's
 * handleError, and mode 0 also hides the loading indicator first.
 */
package app.push2

import io.reactivex.rxjava3.functions.Consumer
import android.widget.ArrayAdapter
import app.ui2.NoOpItemSelectedListener
import app.ui2.SendingFragment
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.torbevio.firebasetester.models.viewmodel.ApplicationVM

class AppListConsumer(
    val presenter: PushPresenter,
    val mode: Int
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (mode) {
            0 -> {
                val throwable = value as Throwable
                presenter.hideLoading()
                presenter.handleError(throwable)
            }
            1 -> {
                val applications = value as List<ApplicationVM>
                presenter.view?.let { sendingView ->
                    val view = sendingView as SendingFragment
                    // The list is refilled in place, and the adapter is built from it in the same
                    // order, so a spinner position is also an index into applicationVMs.
                    view.applicationVMs.apply {
                        clear()
                        addAll(applications)
                    }
                    val adapter = ArrayAdapter(
                        view.requireContext(),
                        R.layout.item_list,
                        view.applicationVMs.map { it.getSpinnerString() }
                    )
                    view.binding.applicationSpinner.setAdapter(adapter)
                    // Match against the opened application, else device, else push, else the placeholder app
                    val selectedApplication = view.applicationVMs.firstOrNull { application ->
                        view.getApplicationVM()?.let { selected ->
                            application.packageName == selected.packageName &&
                                application.platform == selected.platform
                        }
                            ?: view.getDeviceVM()?.let { device -> application.platform == device.platform }
                            ?: view.getPushVM()?.let { push -> application.platform == push.platform }
                            ?: (application.packageName == "unknownAppPackageName" &&
                                application.platform == PlatformEnum.ANDROID)
                    }
                    view.binding.applicationSpinner.isEnabled = view.applicationVMs.size > 1
                    // A fallback applies only when the view model before it is absent, because a
                    // present view model always yields a Boolean. For example, with no opened
                    // application and an iOS device, the list [android app, iOS app] selects index
                    // 1. When nothing matches, selectedApplication is null, indexOf returns -1 and
                    // the spinner keeps its default position.
                    val selectedIndex = view.applicationVMs.indexOf(selectedApplication)
                    if (selectedIndex > -1 && selectedIndex < view.applicationVMs.size) {
                        view.binding.applicationSpinner.setSelection(selectedIndex)
                    }
                    // The listener is installed only after the initial selection has been set.
                    view.binding.applicationSpinner.onItemSelectedListener = NoOpItemSelectedListener(1)
                }
            }
            // Mode 2 carries errors from loadDevices, and the else branch also takes mode 3 from
            // attachView; unlike mode 0, neither hides loading.
            2 -> {
                val throwable = value as Throwable
                presenter.handleError(throwable)
            }
            else -> {
                val throwable = value as Throwable
                presenter.handleError(throwable)
            }
        }
    }
}
