/*
 * Applies the sending screen's load results to its spinners. Each list replaces the fragment's
 * backing list, a new ArrayAdapter shows the titles, and a preselection is chosen by id. If no
 * view is attached, the value is dropped.
 */
package app.push2

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import app.ui2.SendingFragment
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.viewmodel.DeviceVM
import com.torbevio.firebasetester.models.viewmodel.PushVM
import io.reactivex.rxjava3.functions.Consumer

/**
 * The sending screen's side of AppListConsumer: mode 2 fills the device spinner, mode 3 the push
 * spinner, and any other mode reports the value as a Throwable.
 */
class PushPresenterConsumer(
    val presenter: PushPresenter,
    val mode: Int
) : Consumer<Any> {
    override fun accept(value: Any) {
        // Null once no view is attached; modes 2 and 3 then drop the value.
        val view = presenter.view as SendingFragment?
        when (mode) {
            2 -> view?.let {
                view.deviceVMs.apply {
                    clear()
                    // The list is cleared and refilled in place, so the fragment keeps the same
                    // list object.
                    addAll(value as List<DeviceVM>)
                }
                // Titles follow the order of deviceVMs, so a spinner position indexes that list
                // directly.
                view.binding.devicesSpinner.adapter =
                    ArrayAdapter(view.requireContext(), R.layout.item_list, view.deviceVMs.map { it.getTitleName() })
                // The device the screen was opened for is preselected.
                val selectedIndex = view.deviceVMs.indexOfFirst { it.id == view.getDeviceVM()?.id }
                // -1 means the device is not listed or none was given, and then the selection is
                // left alone.
                if (selectedIndex > -1) {
                    view.binding.devicesSpinner.setSelection(selectedIndex)
                }
            }
            3 -> view?.let {
                view.pushVMs.apply {
                    clear()
                    addAll(value as List<PushVM>)
                }
                view.binding.pushSpinner.adapter =
                    ArrayAdapter(view.requireContext(), R.layout.item_list, view.pushVMs.map { it.getTitleName() })
                // The push the screen was opened with, else the first one for the device's system
                // and platform.
                val device = view.getDeviceVM()
                // Example: with no push given, the id search yields -1 and takeIf turns it into
                // null, so the system and platform match runs instead.
                val selectedIndex = view.pushVMs.indexOfFirst { it.id == view.getPushVM()?.id }.takeIf { it > -1 }
                    ?: view.pushVMs.indexOfFirst { it.notificationSystem == device?.notificationSystem && it.platform == device.platform }
                if (selectedIndex > -1) {
                    view.binding.pushSpinner.setSelection(selectedIndex)
                }
                // A chosen template brings its documentation link and the restore and save states.
                view.binding.pushSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>?, item: View?, position: Int, id: Long) {
                        view.showDocumentation(view.getSelectedPush())
                        view.onTextPasted()
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }
            }
            else -> presenter.handleError(value as Throwable)
        }
    }
}
