/*
 * save fills the name and JSON and clicks save. An accepted save is awaited until the editor
 * finishes, and a refused one is followed by a pause so the next click counts. Validation failures
 * are read back from layout error texts and from text shown anywhere in the window. The share test
 * points ApiServices and the static bot token and chat id of PushesPresenter at a local PushServer
 * and restores them afterwards, because that state outlives the test.
 */
package app.ui2

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.PushItemBinding
import app.dialogs.ConfirmDialogFragment
import app.network.ApiServices
import app.push2.PushesPresenter
import app.tasks2.normalizeJson
import com.torbevio.firebasetester.FirebaseTesterApp
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.entity.SavedPush
import com.torbevio.firebasetester.models.entity.enums.FirebaseApiVersion
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.torbevio.firebasetester.models.viewmodel.PushVM
import com.torbevio.firebasetester.storage.FirebaseTesterDatabase
import com.torbevio.firebasetester.view.activities.EditorActivity
import com.torbevio.firebasetester.view.activities.MainActivity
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
import pushserver.PushServer
import testsupport.idle
import testsupport.texts
import testsupport.waitFor

/** The Pushes tab of the main window and the push editor it opens, on the graph's database. */
@RunWith(RobolectricTestRunner::class)
class PushesTest {
    private val app = RuntimeEnvironment.getApplication() as FirebaseTesterApp
    private val db = (app.appComponent as AppComponentImpl).databaseFactory.get() as FirebaseTesterDatabase
    private val pushes get() = db.savedPushesDao().loadPushes().blockingFirst()
    /**
     * A raw string cannot escape a dollar sign, so ${'$'} inserts one; the JSON holds the literal
     * placeholder <$device_token> in its token field.
     */
    private val fcmJson = """{"message":{"token":"<${'$'}device_token>"}}"""



    /**
     * Right after setup, the pushes list is the fragment in rootLayout, with no navigation needed.
     */
    private fun pushesTab(): PushListFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return main.supportFragmentManager.findFragmentById(R.id.rootLayout) as PushListFragment
    }

    private fun names(tab: PushListFragment) = tab.adapter.items.map { (it as PushVM).name }

    private fun editor(intent: Intent): PushEditFragment {
        val activity = Robolectric.buildActivity(EditorActivity::class.java, intent).setup().get()
        idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<PushEditFragment>().single()
    }

    /**
     * The extra's value is the enum's toString, and the editor opens a fresh push preset to that
     * system.
     */
    private fun newEditor(system: NotificationSystemEnum) =
        editor(Intent(app, EditorActivity::class.java).putExtra("notificationSystemType", system.toString()))

    private fun save(form: PushEditFragment, name: String, json: String, refused: Boolean = false) {
        form.binding.inputField.setText(name)
        form.binding.jsonEditor.input.setText(json)
        form.binding.buttonsLayout.saveButton.performClick()
        // A refused save leaves the editor open, so only accepted saves are awaited here.
        waitFor { refused || form.requireActivity().isFinishing }
        // The save button takes one click per double-tap window.
        if (refused) Thread.sleep(ViewConfiguration.getDoubleTapTimeout() + 50L)
    }

    /**
     * The JSON is stored exactly as written, not normalized, and the restore check later compares
     * against it.
     */
    private fun insert(name: String, created: Long) = db.savedPushesDao().insert(SavedPush(0, name, created, PlatformEnum.ANDROID,
        FirebaseApiVersion.NEW, NotificationSystemEnum.FIREBASE, fcmJson, data = emptyMap()))

    /** Whether a message with this text is on screen (the snackbar). */
    private fun shows(form: PushEditFragment, text: String): Boolean {
        // texts gathers the text shown under the window's decor view, which includes a visible
        // snackbar.
        return text in texts(form.requireActivity().window.decorView)
    }

    @Test
    fun aFirebaseTemplateFromThePlusMenuIsSavedNormalizedAndListed() {
        val tab = pushesTab()
        // Item 0 of the plus button's dialog opens an editor preset to FIREBASE.
        tab.binding.floatingButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        val form = editor(shadowOf(tab.requireActivity()).nextStartedActivity)
        assertEquals(NotificationSystemEnum.FIREBASE, NotificationSystemEnum.valuesList[form.binding.firstSpinner.selectedItemPosition])
        save(form, "Welcome", fcmJson)
        val saved = pushes.single()
        // The JSON is stored in normalized form, not as it was typed.
        assertEquals(Triple("Welcome", NotificationSystemEnum.FIREBASE, fcmJson.normalizeJson()),
            Triple(saved.name, saved.notificationSystem, saved.pushJson))
        // The list refreshes asynchronously.
        waitFor { names(tab).isNotEmpty() }
        assertEquals(listOf("Welcome"), names(tab))
    }

    @Test
    fun eachFailedRuleShowsItsFieldErrorAndApnsNeedsNoPlaceholder() {
        val form = newEditor(NotificationSystemEnum.FIREBASE)
        val header = form.binding.jsonEditor
        // The rules are tried one at a time: first, an empty name sets the name field's error and
        // shows the validation_failed message.
        save(form, "", fcmJson, refused = true)
        assertEquals(form.getString(R.string.validation_field_error), form.binding.inputLayout.error)
        assertTrue(shows(form, form.getString(R.string.validation_failed)))
        // The closing brace is missing, so the JSON does not parse and the JSON editor shows the
        // JSON error.
        save(form, "Broken", "{\"token\":\"<\$device_token>\"", refused = true)
        assertEquals(form.getString(R.string.validation_json_error), header.inputLayout.error)
        // Valid JSON without the placeholder gets the token error, formatted with the placeholder
        // text. None of the three attempts stored a row.
        save(form, "No token", "{\"aps\":{\"alert\":\"Hi\"}}", refused = true)
        assertEquals(form.getString(R.string.validation_token_error, "<\$device_token>"), header.inputLayout.error)
        assertTrue(pushes.isEmpty())

        // With APNS selected, the same JSON without a placeholder is accepted and saved.
        form.binding.firstSpinner.setSelection(NotificationSystemEnum.valuesList.indexOf(NotificationSystemEnum.APNS))
        save(form, "No token", "{\"aps\":{\"alert\":\"Hi\"}}")
        assertEquals(listOf("No token" to NotificationSystemEnum.APNS), pushes.map { it.name to it.notificationSystem })
    }

    @Test
    fun aRowOpensItsEditorWhereSavingUpdatesItAndDeleteAfterConfirmingRemovesIt() {
        val id = insert("Hello", 1)
        val tab = pushesTab()
        waitFor { names(tab).isNotEmpty() }
        val list = tab.binding.recyclerView as RecyclerView
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // The row's root view takes the click that opens the editor.
        DataBindingUtil.getBinding<PushItemBinding>(list.getChildAt(0))!!.root.performClick()
        val edit = editor(shadowOf(tab.requireActivity()).nextStartedActivity)
        // Saving there keeps the id and replaces the name.
        save(edit, "Hello again", fcmJson)
        assertEquals(listOf(id to "Hello again"), pushes.map { it.id to it.name })

        val delete = editor(EditorActivity.newIntent(app, pushes.single().toPushVM()))
        delete.binding.buttonsLayout.deleteButton.performClick()
        idle()
        // The confirm dialog sits in the form's child fragment manager; pressing its positive
        // button removes the row asynchronously, hence the wait.
        val dialog = delete.childFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().single()
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { pushes.isEmpty() }
        assertTrue(pushes.isEmpty())
    }

    @Test
    fun jsonToolsRestoreCopyAndPasteTheField() {
        insert("Hello", 1)
        val form = editor(EditorActivity.newIntent(app, pushes.single().toPushVM()))
        val header = form.binding.jsonEditor
        val clipboard = app.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        header.input.setText("{}")
        // Restore puts back the stored JSON, replacing the "{}" typed in.
        header.restoreButton.performClick()
        idle()
        assertEquals(fcmJson, header.input.text.toString())
        header.copyButton.performClick()
        idle()
        assertEquals(fcmJson, clipboard.primaryClip!!.getItemAt(0).text.toString())
        // Paste copies the clip's text into the field as it is.
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("", "{\"a\":1}"))
        header.pasteButton.performClick()
        idle()
        assertEquals("{\"a\":1}", header.input.text.toString())
        // a clip without text (a URI) pastes nothing, and the button still pastes afterwards
        for ((clip, expected) in listOf(android.content.ClipData.newRawUri("", android.net.Uri.parse("content://media/1")) to "{\"a\":1}",
                android.content.ClipData.newPlainText("", "{\"b\":2}") to "{\"b\":2}")) {
            // The pause keeps each paste click outside the previous click's double-tap window. A
            // URI clip leaves the earlier "{\"a\":1}" in place, and the next text clip still
            // pastes.
            Thread.sleep(ViewConfiguration.getDoubleTapTimeout() + 50L)
            clipboard.setPrimaryClip(clip)
            header.pasteButton.performClick()
            idle()
            assertEquals(expected, header.input.text.toString())
        }
    }

    @Test
    fun sortMenuOrdersByNameAndByDateBothWays() {
        // Creation times 1, 3 and 2 make name order, oldest-first order and newest-first order all
        // different.
        listOf("Beta" to 1L, "Alpha" to 3L, "Gamma" to 2L).forEach { (name, created) -> insert(name, created) }
        val tab = pushesTab()
        waitFor { names(tab).size == 3 }
        assertEquals(listOf("Alpha", "Beta", "Gamma"), names(tab))
        val menu = tab.requireActivity().findViewById<Toolbar>(R.id.toolbar)!!.menu
        // Oldest first gives Beta (1), Gamma (2), Alpha (3); newest first reverses that; sorting
        // by name returns to Alpha, Beta, Gamma.
        for ((item, order) in listOf(R.id.action_sort_by_date_asc to listOf("Beta", "Gamma", "Alpha"),
                R.id.action_sort_by_date_desc to listOf("Alpha", "Gamma", "Beta"), R.id.action_sort_by_name to listOf("Alpha", "Beta", "Gamma"))) {
            menu.performIdentifierAction(item, 0)
            waitFor { names(tab) == order }
            assertEquals(order, names(tab))
        }
    }

    @Test
    fun shareSendsTheTemplateToTheMessengerChat() {
        val server = PushServer().start()
        // These settings live in static fields shared across tests, so they point at the server
        // only inside the try and are cleared in finally even when an assertion fails.
        ApiServices.baseUrlOverride = server.baseUrl
        PushesPresenter.botToken = server.botToken
        PushesPresenter.chatId = "4242"
        try {
            insert("Hello", 1)
            val form = editor(EditorActivity.newIntent(app, pushes.single().toPushVM()))
            form.binding.jsonEditor.shareButton.performClick()
            // Waits until the server has received a message and the push_shared text is on screen.
            waitFor { server.messages.isNotEmpty() && shows(form, form.getString(R.string.push_shared)) }
            // Each recorded message pairs a chat id with its text, and the text is the template
            // exactly as stored.
            assertEquals(listOf("4242" to fcmJson), server.messages)
            assertTrue(shows(form, form.getString(R.string.push_shared)))
        } finally {
            ApiServices.baseUrlOverride = null
            PushesPresenter.botToken = ""
            PushesPresenter.chatId = ""
            server.stop()
        }
    }
}
