/*
 * Rows reach the devices screen in two ways: typed into the editor and saved, which completes
 * asynchronously, or inserted straight through the DAO. Because of that, helpers wait for the
 * editor to finish or for the adapter to fill instead of only idling the looper. devicesTab opens
 * MainActivity and switches its bottom navigation to the devices item, and row lays the list out
 * so that one row's data binding can be clicked. Since the database comes from the app graph, the
 * devices property sees whatever any screen has written.
 */
package app.ui2

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DeviceItemBinding
import app.dialogs.ConfirmDialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torbevio.firebasetester.FirebaseTesterApp
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.entity.SavedApplication
import com.torbevio.firebasetester.models.entity.SavedDevice
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.torbevio.firebasetester.models.viewmodel.DeviceVM
import com.torbevio.firebasetester.storage.FirebaseTesterDatabase
import com.torbevio.firebasetester.view.activities.EditorActivity
import com.torbevio.firebasetester.view.activities.MainActivity
import com.torbevio.firebasetester.view.activities.SendingActivity
import component.AppComponentImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.idle
import testsupport.waitFor

/** The Devices tab of the main window and the device editor it opens, on the graph's database. */
@RunWith(RobolectricTestRunner::class)
class DevicesTest {
    private val app = RuntimeEnvironment.getApplication() as FirebaseTesterApp
    private val db = (app.appComponent as AppComponentImpl).databaseFactory.get() as FirebaseTesterDatabase
    /**
     * Each read runs the query again and takes its first emission.
     */
    private val devices get() = db.savedDevicesDao().loadDevices().blockingFirst()



    private fun devicesTab(): DevicesFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting this item is what puts the devices list into the root layout, and idle() lets
        // that transaction commit before the fragment is looked up.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.devices
        idle()
        return main.supportFragmentManager.findFragmentById(R.id.rootLayout) as DevicesFragment
    }

    /**
     * The order checks compare these title names, not the raw device names.
     */
    private fun names(tab: DevicesFragment) = tab.adapter.items.map { (it as DeviceVM).getTitleName() }

    private fun row(tab: DevicesFragment, index: Int): DeviceItemBinding {
        val list = tab.binding.recyclerView as RecyclerView
        // A 1000 by 1000 layout makes the RecyclerView create its visible children; getBinding
        // then returns the binding attached to the child at that index, and !! fails if there is
        // none.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        return DataBindingUtil.getBinding(list.getChildAt(index))!!
    }

    private fun editor(intent: Intent): DeviceEditFragment {
        val activity = Robolectric.buildActivity(EditorActivity::class.java, intent).setup().get()
        idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<DeviceEditFragment>().single()
    }

    private fun save(form: DeviceEditFragment, name: String, token: String) {
        form.binding.inputField.setText(name)
        form.binding.tokenLayout.input.setText(token)
        form.binding.buttonsLayout.saveButton.performClick()
        // The save completes asynchronously, so this polls until the editor activity is finishing.
        waitFor { form.requireActivity().isFinishing }
    }

    /**
     * editable defaults to true; the last test passes false to get a locked row.
     */
    private fun insert(name: String, created: Long, token: String, editable: Boolean = true) =
        db.savedDevicesDao().insert(SavedDevice(0, name, createTimestamp = created, appPackageName = "com.example.shop",
            platform = PlatformEnum.ANDROID, notificationSystem = NotificationSystemEnum.FIREBASE, deviceToken = token, editable = editable))

    @Test
    fun devicesAddedByHandAreListedByNameAndByDate() {
        val tab = devicesTab()
        // Each round, the add button shows a chooser dialog, its item 0 opens the editor, and that
        // editor is filled and saved.
        for ((name, token) in listOf("Zeta" to "token-z", "Alpha" to "token-a")) {
            tab.binding.addButton.performClick()
            val menu = ShadowDialog.getLatestDialog() as AlertDialog
            menu.listView.performItemClick(null, 0, 0)
            save(editor(shadowOf(tab.requireActivity()).nextStartedActivity), name, token)
            // The short pause keeps the two saves at different clock times, so the date sort below
            // has a definite order.
            Thread.sleep(5)
        }
        waitFor { tab.adapter.items.size == 2 }
        assertEquals(listOf("Alpha", "Zeta"), names(tab))
        // The DAO's own order is not relied on; sorting by name pairs each name with its token.
        assertEquals(listOf("token-a", "token-z"), devices.sortedBy { it.name }.map { it.deviceToken })
        assertEquals("Alpha", row(tab, 0).title.text.toString().trim())

        tab.requireActivity().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.menu
            .performIdentifierAction(R.id.menuItemSortByDate, 0)
        // Date order puts Zeta, saved first, ahead of Alpha, which reverses the name order.
        waitFor { names(tab) == listOf("Zeta", "Alpha") }
        assertEquals(listOf("Zeta", "Alpha"), names(tab))
    }

    @Test
    fun emptyNameAndTokenShowTheirErrorsAndSaveNothing() {
        // A plain intent with no extras opens an empty device form, and saving it must set both
        // errors and store nothing.
        val form = editor(Intent(app, EditorActivity::class.java))
        form.binding.buttonsLayout.saveButton.performClick()
        idle()
        assertEquals(form.getString(R.string.edit_device_vendor), form.binding.inputLayout.error)
        assertEquals(form.getString(R.string.edit_device_push), form.binding.tokenLayout.inputLayout.error)
        assertTrue(devices.isEmpty())
    }

    @Test
    fun theEditorOffersTheSavedApplications() {
        // A saved application must show in the editor's spinner as its package followed by its
        // platform in parentheses. The spinner fills asynchronously, which is why the test waits
        // for it.
        db.savedApplicationsDao().insert(SavedApplication(0, "Shop", "com.example.shop", 1, PlatformEnum.ANDROID,
            NotificationSystemEnum.FIREBASE, "k1", "k2", "", "p", "", "", "", false, false))
        val spinner = editor(Intent(app, EditorActivity::class.java)).binding.spinner
        waitFor { spinner.count > 0 }
        assertEquals("com.example.shop (Android)", spinner.selectedItem)
    }

    @Test
    fun thePencilEditsTheRowAKnownTokenUpdatesItAndDeleteRemovesIt() {
        // The uuid is set only here, so the check after the edit shows that the update kept it
        // along with the id.
        val id = db.savedDevicesDao().insert(SavedDevice(0, "Phone", "Google", "Pixel 8", "uuid-1", 1, "com.example.shop",
            PlatformEnum.ANDROID, NotificationSystemEnum.FIREBASE, "token-1"))
        val tab = devicesTab()
        waitFor { tab.adapter.items.isNotEmpty() }
        // The pencil icon on the row opens the editor for that row.
        row(tab, 0).icon.performClick()
        save(editor(shadowOf(tab.requireActivity()).nextStartedActivity), "Renamed phone", "token-1")
        assertEquals(listOf(Triple(id, "Renamed phone", "uuid-1")), devices.map { Triple(it.id, it.name, it.uuid) })

        // A new, empty editor that saves a token already stored updates the existing row: there is
        // still one row, with the same id and the new name.
        save(editor(Intent(app, EditorActivity::class.java)), "Same token", "token-1")
        assertEquals(listOf(id to "Same token"), devices.map { it.id to it.name })

        val delete = editor(EditorActivity.newIntent(app, devices.single().toDeviceVM()))
        delete.binding.buttonsLayout.deleteButton.performClick()
        idle()
        // Here the confirm dialog is held by the form's child fragment manager.
        val dialog = delete.childFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().single()
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { devices.isEmpty() }
        assertTrue(devices.isEmpty())
    }

    @Test
    fun aRowOpensSendingALongPressCopiesTheTokenAndALockedDeviceIsNotEdited() {
        insert("Phone", 1, "token-1", editable = false)
        val tab = devicesTab()
        waitFor { tab.adapter.items.isNotEmpty() }
        val row = row(tab, 0)
        // Tapping the row body starts SendingActivity with the device's view model, which carries
        // its token.
        row.container.performClick()
        val sending = shadowOf(tab.requireActivity()).nextStartedActivity
        assertEquals(SendingActivity::class.java.name, sending.component!!.className)
        assertEquals("token-1", (sending.getSerializableExtra("deviceVM") as DeviceVM).token)

        // performLongClick returns true only when a listener consumed the long press, which here
        // puts the token on the clipboard.
        assertTrue(row.container.performLongClick())
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("token-1", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // Clears the SendingActivity intent so the check below sees only what the pencil tap
        // starts, and for a locked device that is nothing.
        shadowOf(tab.requireActivity()).clearNextStartedActivities()
        row.icon.performClick()
        idle()
        assertEquals(null, shadowOf(tab.requireActivity()).nextStartedActivity)
    }
}
