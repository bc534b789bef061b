/*
 * Drives the application list and credential editor screens under Robolectric, against a Room
 * database held in memory for each test instance. wire() replaces the app graph's presenter
 * factories with ones built on that database and makes RxJava's io scheduler synchronous, so every
 * screen built afterwards reads and writes the rows that the apps property queries. Helpers open
 * EditorActivity from an intent and return its single form fragment, fill and save that form, or
 * host the apps list on an EditorActivity whose toolbar carries the list's menu. close() undoes
 * the scheduler hook and closes the database after each test.
 */
package app.ui2

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.dialogs.ConfirmDialogFragment
import app.factory.Factory
import app.pager.DiffBindingAdapter
import app.push2.AppsListPresenter
import app.push2.AppsPresenter
import app.repository.AppRepository
import app.support.AesCipher
import app.support.PassGenerator
import app.support.TokenDecoder
import app.tasks2.normalizeJson
import com.torbevio.firebasetester.FirebaseTesterApp
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.entity.SavedApplication
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.torbevio.firebasetester.models.viewmodel.ApplicationVM
import com.torbevio.firebasetester.storage.FirebaseTesterDatabase
import com.torbevio.firebasetester.view.activities.EditorActivity
import component.AppComponentImpl
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import testsupport.idle

@RunWith(RobolectricTestRunner::class)
class ApplicationsTest {
    private val app = RuntimeEnvironment.getApplication() as FirebaseTesterApp
    /**
     * Room refuses queries on the main thread by default, and Robolectric runs both the test and
     * the screens on it, so that check is lifted here.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, FirebaseTesterDatabase::class.java).allowMainThreadQueries()
        .setQueryExecutor { it.run() }.setTransactionExecutor { it.run() }.build()
    private val tokens = TokenDecoder(app, AesCipher())
    /**
     * This is a getter, not a stored value: every read runs the DAO query again and takes its
     * first emission, so assertions see the rows as they stand after the last save or delete.
     */
    private val apps get() = db.savedApplicationsDao().loadApplications().blockingFirst()

    @Before
    fun wire() {
        // With trampoline in place of the io scheduler, work the presenters subscribe on io runs
        // on the calling thread before the call returns, so idling the main looper after each
        // click is enough.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // The factories must be replaced before any activity is built, because the screens get
        // their presenters from this graph; the cast fails unless the app's component is
        // AppComponentImpl.
        val graph = app.appComponent as AppComponentImpl
        val repository = AppRepository(app, graph.prefsProvider.get(), db, PassGenerator(), tokens)
        // The screens' presenters, on an in-memory database whose queries run at once.
        graph.appsListPresenterFactory = object : Factory<Any> { override fun get() = AppsListPresenter(app, repository, tokens) }
        graph.appsPresenterFactory = object : Factory<Any> { override fun get() = AppsPresenter(app, repository) }
    }

    @After
    fun close() {
        // Drops the scheduler handler so the trampoline does not carry over into later tests in
        // the same process.
        RxJavaPlugins.reset()
        db.close()
    }


    private fun editor(intent: Intent): CredentialFormFragment {
        // setup() takes the activity through create, start, resume and visible, and idle() then
        // runs posted work so the fragment transaction has committed. single() fails the test if
        // the editor holds no form fragment or more than one.
        val activity = Robolectric.buildActivity(EditorActivity::class.java, intent).setup().get()
        idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<CredentialFormFragment>().single()
    }

    /** The Apps tab with its toolbar menu, hosted by the editor's toolbar activity. */
    private fun appsTab(): AppsListFragment {
        val activity = Robolectric.buildActivity(EditorActivity::class.java,
            Intent().putExtra("platformType", "Android")).setup().get()
        // Puts the list's menu, including the by_date item that the sort test triggers, on the
        // host's toolbar.
        activity.toolbar.inflateMenu(R.menu.fragment_apps)
        val fragment = AppsListFragment()
        activity.replaceFragment(fragment)
        idle()
        return fragment
    }

    private fun rows(fragment: AppsListFragment): RecyclerView =
        fragment.requireView().findViewById<RecyclerView>(R.id.apps_recycler_view)!!

    /**
     * Reads the adapter's item list rather than the views, so names are available without
     * measuring or laying out the RecyclerView.
     */
    private fun names(fragment: AppsListFragment) =
        (rows(fragment).adapter as DiffBindingAdapter).items.map { (it as ApplicationVM).name }

    private fun save(form: CredentialFormFragment) {
        form.binding.buttonsLayout.saveButton.performClick()
        // Flushes what the click posted to the main looper, such as finishing the activity after
        // an accepted save.
        idle()
    }

    /**
     * Fills the fields every system shares, then the ones only the chosen system uses. For
     * FIREBASE this is the project name "shop-123", which the first test later reads back from the
     * second saved row.
     */
    private fun fill(form: CredentialFormFragment, system: NotificationSystemEnum, name: String, credential: String) {
        form.binding.appNameInput.setText(name)
        form.binding.appPackageNameInput.setText("com.example.shop")
        // The enum's index serves as the spinner position, and the system-specific fields filled
        // below follow this selection.
        form.binding.notificationSystemSpinner.setSelection(system.index)
        form.binding.tokenLayout.input.setText(credential)
        when (system) {
            NotificationSystemEnum.FIREBASE -> form.binding.firebaseProjectNameInput.setText("shop-123")
            NotificationSystemEnum.HUAWEI_PUSH -> form.binding.huaweiAppIdInput.setText("C1234567")
            NotificationSystemEnum.APNS -> {
                form.binding.appleTeamIdInput.setText("ABCDE12345")
                form.binding.apnsKeyIdInput.setText("KEY1234567")
            }
        }
    }

    /**
     * Finds one saved row by id and turns it into the view model that an editor intent carries,
     * with its stored credential decrypted; single() throws if no row, or more than one row, has
     * that id.
     */
    private fun stored(id: Long) = apps.single { it.id == id }.let { it.toApplicationVM(tokens.decryptSavedToken(it)) }

    @Test
    fun eachPlatformFromThePlusMenuIsSavedWithItsCredentialAndListed() {
        val tab = appsTab()
        assertEquals(View.VISIBLE, tab.requireView().findViewById<TextView>(R.id.apps_empty_text)!!.visibility)
        val systems = listOf(NotificationSystemEnum.APNS, NotificationSystemEnum.FIREBASE, NotificationSystemEnum.HUAWEI_PUSH)
        // zip pairs platform i with system i and stops at the shorter list. Each round picks menu
        // item i from the plus button's popup and expects the editor to open preset to that
        // platform.
        PlatformEnum.values().zip(systems).forEachIndexed { i, (platform, system) ->
            tab.requireView().findViewById<View>(R.id.new_app_fab)!!.performClick()
            val menu: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
            // Calls the popup's listener directly, as a tap on item i would.
            shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(i))
            // The intent the tab started is replayed into a real EditorActivity so that the form
            // it opens can be filled.
            val form = editor(shadowOf(tab.requireActivity()).nextStartedActivity)
            assertEquals(platform, PlatformEnum.valuesList[form.binding.platformSpinner.selectedItemPosition])
            fill(form, system, "App $i", "secret of $system")
            save(form)
            // A save that passes validation closes the editor.
            assertTrue(form.requireActivity().isFinishing)
        }
        assertEquals(3, apps.size)
        // Rows come back in save order here, so row i must hold round i's platform and system, and
        // a credential that decrypts back to the text typed into the form.
        apps.forEachIndexed { i, saved ->
            assertEquals(PlatformEnum.values()[i] to systems[i], saved.platform to saved.notificationSystem)
            assertEquals("secret of ${systems[i]}", tokens.decryptSavedToken(saved))
        }
        // Row 1 came from the FIREBASE round, the only one whose form set a project name.
        assertEquals("shop-123", apps[1].firebaseProjectName)
        assertEquals(listOf("App 0", "App 1", "App 2"), names(tab))
    }

    @Test
    fun emptyNameAndBadPackageShowBothErrorsAndSaveNothing() {
        val form = editor(Intent().putExtra("platformType", "Android"))
        // The name stays empty and this package value is rejected, while the credential and
        // project name are filled, so exactly these two layouts should carry errors.
        form.binding.appPackageNameInput.setText("nopackage")
        form.binding.tokenLayout.input.setText("{}")
        form.binding.firebaseProjectNameInput.setText("p")
        save(form)
        assertEquals(form.getString(R.string.error_empty_name), form.binding.appNameLayout.error)
        assertEquals(form.getString(R.string.error_package_name), form.binding.appPackageNameLayout.error)
        assertTrue(apps.isEmpty())
    }

    @Test
    fun editingUpdatesTheRowAndDeleteRemovesIt() {
        val json = "{\"project_id\":\"shop-123\"}"
        val created = editor(Intent().putExtra("platformType", "Android"))
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", json))
        // Pasting the clipboard JSON fills the credential field, and its project_id value also
        // lands in the project name input.
        created.binding.tokenLayout.pasteButton.performClick()
        assertEquals("shop-123", created.binding.firebaseProjectNameInput.text.toString())
        created.binding.appNameInput.setText("Shop")
        created.binding.appPackageNameInput.setText("com.example.shop")
        save(created)
        val id = apps.single().id

        // Reopening from the stored row shows the credential in normalized form. Saving a new name
        // keeps the same id, so the edit updates the row instead of adding one.
        val edit = editor(EditorActivity.newIntent(app, stored(id)))
        assertEquals(json.normalizeJson(), edit.binding.tokenLayout.input.text.toString())
        edit.binding.appNameInput.setText("Renamed shop")
        save(edit)
        assertEquals(listOf(id to "Renamed shop"), apps.map { it.id to it.name })

        val delete = editor(EditorActivity.newIntent(app, stored(id)))
        delete.binding.buttonsLayout.deleteButton.performClick()
        idle()
        // In this editor the confirm dialog lives in the parent fragment manager, and pressing its
        // positive button performs the delete.
        val dialog = delete.parentFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().single()
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(apps.isEmpty())
    }

    @Test
    fun aHuaweiSecretIsReadFromTheChosenFileWithoutWhitespace() {
        val form = editor(Intent().putExtra("platformType", "Huawei"))
        // The Huawei system is selected before the file button is pressed, and that button must
        // launch the system document picker.
        form.binding.notificationSystemSpinner.setSelection(NotificationSystemEnum.HUAWEI_PUSH.index)
        form.binding.getTokenFromFileButton.performClick()
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(form.requireActivity()).nextStartedActivity.action)
        val uri = Uri.parse("content://files/secret.txt")
        // The shadow resolver serves this text for the URI, and the result is delivered straight
        // to the fragment as if the picker had returned it.
        shadowOf(app.contentResolver).registerInputStream(uri, "ab cd\n ef".byteInputStream())
        form.onActivityResult(8, Activity.RESULT_OK, Intent().setData(uri))
        idle()
        // Every space and line break is stripped, so "ab cd\n ef" becomes "abcdef".
        assertEquals("abcdef", form.binding.tokenLayout.input.text.toString())
    }

    @Test
    fun sortMenuOrdersByNameOrDateAndARowOpensItsEditor() {
        // Rows go straight into the DAO with creation times 1, 3 and 2, so name order (Alpha,
        // Beta, Gamma) and date order (Beta at 1, Gamma at 2, Alpha at 3) differ.
        listOf("Beta" to 1L, "Alpha" to 3L, "Gamma" to 2L).forEach { (name, created) ->
            db.savedApplicationsDao().insert(SavedApplication(0, name, "com.example.$name", created, PlatformEnum.ANDROID,
                NotificationSystemEnum.FIREBASE, "k1", "k2", tokens.encryptToken("k1", "k2", "{}"), "p", "", "", "", true, false))
        }
        val tab = appsTab()
        assertEquals(listOf("Alpha", "Beta", "Gamma"), names(tab))
        tab.requireActivity().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.menu
            .performIdentifierAction(R.id.by_date, 0)
        idle()
        assertEquals(listOf("Beta", "Gamma", "Alpha"), names(tab))

        val list = rows(tab)
        // Without a measure and layout the RecyclerView has no child views; afterwards child 0
        // shows the first item in date order.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        assertEquals("Beta", list.getChildAt(0).findViewById<TextView>(R.id.app_item_title)!!.text.toString())
        list.getChildAt(0).performClick()
        // Clicking the row starts the editor with the row's view model, whose credential was
        // decrypted back to the "{}" encrypted above.
        val vm = shadowOf(tab.requireActivity()).nextStartedActivity.getSerializableExtra("extraVM") as ApplicationVM
        assertEquals("Beta" to "{}", vm.name to vm.tokenJson)
    }
}
