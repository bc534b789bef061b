/*
 * Both public overloads sort by order before showing, so the row picked and items[which] refer to
 * the same element. JvmName gives the overloads distinct names, since both erase to the same JVM
 * signature.
 */
package app.ui2

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.torbevio.firebasetester.models.viewmodel.fabmenumodel.DeviceFabMenu
import com.torbevio.firebasetester.models.viewmodel.fabmenumodel.PushFabMenu

/** Shows a + button's menu as a list in the items' order; the picked item goes to onSelect. */
private fun <T> Fragment.showMenu(items: List<T>, titleRes: (T) -> Int, onSelect: (T) -> Unit) {
    // Row titles are resolved from string resources when the dialog is built.
    AlertDialog.Builder(requireContext())
        .setItems(items.map { getString(titleRes(it)) }.toTypedArray()) { _, which -> onSelect(items[which]) }
        .show()
}

@JvmName("showDeviceMenu")
fun Fragment.showList(items: List<DeviceFabMenu>, onSelect: (DeviceFabMenu) -> Unit) =
    showMenu(items.sortedBy { it.order }, { it.titleRes }, onSelect)

@JvmName("showPushMenu")
fun Fragment.showList(items: List<PushFabMenu>, onSelect: (PushFabMenu) -> Unit) =
    showMenu(items.sortedBy { it.order }, { it.titleRes }, onSelect)
