/*
 * Drives the settings screen under Robolectric. Each test hosts a fresh SettingsFragment in
 * MainActivity, taps or resumes one of its rows, and checks the result: the text shown, the
 * activity started, the file uploaded or the choice kept. Results are read from the activity
 * shadow's started-activity queue, from the latest dialog, or from objects taken from the app's
 * AppComponentImpl graph, so the tests see the same presenters and database the screen uses. The
 * error-report test sets process-wide statics and resets them in finally.
 */
package app.ui2

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import app.network.ApiServices
import app.push2.SettingsPresenter
import com.torbevio.firebasetester.FirebaseTesterApp
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.entity.enums.MessengerEnum
import com.torbevio.firebasetester.view.activities.MainActivity
import com.torbevio.firebasetester.view.activities.WebViewActivity
import component.AppComponentImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import app.push2.PushesPresenter
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pushserver.PushServer
import java.io.ByteArrayInputStream
import java.util.zip.ZipInputStream
import testsupport.idle
import testsupport.texts
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val app = RuntimeEnvironment.getApplication() as FirebaseTesterApp


    /**
     * The fragment covers the whole content view. commitNow runs the transaction synchronously, so
     * its view and binding already exist when this returns.
     */
    private fun open(): Pair<MainActivity, SettingsFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = SettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    @Test
    fun notificationRowFollowsThePermission() {
        // The permission is denied before the fragment is created, so the first render shows the
        // denied text. The grant only shows once onResume runs again, which the test calls by
        // hand.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val (_, fragment) = open()
        assertEquals(app.getString(R.string.permission_denied), fragment.binding.firstAction.title.text.toString())
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        fragment.onResume()
        assertEquals(app.getString(R.string.enabled), fragment.binding.firstAction.title.text.toString())
    }

    @Test
    fun shareRowStartsASendChooserWithTheAppsText() {
        val (activity, fragment) = open()
        // The row's container view takes the click, not the title.
        fragment.binding.seventhAction.container.performClick()
        idle()
        // idle drains the main looper so the click's work has run. nextStartedActivity then takes
        // the chooser off the shadow's queue.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // Only the prefix is checked, so the rest of the shared text may vary.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(app.getString(R.string.мое_приложение)))
    }

    @Test
    fun privacyRowOpensTheWebViewOnTheLocalesAssetPage() {
        val (activity, fragment) = open()
        fragment.binding.ninthAction.container.performClick()
        idle()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        // The English page is expected under the test's default locale. The URL travels as the
        // startAssetFileUrl extra.
        assertEquals("file:///android_asset/privacy_policy_en.html", intent.getStringExtra("startAssetFileUrl"))
        // WebViewActivity is built from the very intent the row started, so the extra must survive
        // into the page load.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        idle()
        // The fragment is looked up in R.id.llContent. lastLoadedUrl shows that the extra reached
        // the WebView's load call.
        val webView = (web.supportFragmentManager.findFragmentById(R.id.llContent) as WebViewFragment).webView
        assertEquals("file:///android_asset/privacy_policy_en.html", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun errorReportSendsTheZippedDatabaseToTheMessenger() {
        // The local PushServer records each uploaded document as chat, file name and bytes. It
        // also supplies the base URL and bot token the app is pointed at below.
        val server = PushServer().start()
        try {
            ApiServices.baseUrlOverride = server.baseUrl
            PushesPresenter.botToken = server.botToken
            PushesPresenter.chatId = "42"
            // the database file exists once it is opened
            ((app.appComponent as AppComponentImpl).databaseFactory.get() as com.torbevio.firebasetester.storage.FirebaseTesterDatabase).openHelper.writableDatabase
            val (activity, _) = open()
            // The dialog is shown directly on the activity rather than reached through a settings
            // row.
            SendErrorDialogFragment().show(activity.supportFragmentManager, null)
            idle()
            val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            // Pressing the positive button starts the upload.
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            // the reply's message is on screen before the test ends, so nothing reaches the next test
            waitFor { app.getString(R.string.error_report_sent) in texts(activity.window.decorView) }
            // single() also fails if the report was uploaded more than once.
            val (chat, name, bytes) = server.documents.single()
            assertEquals("42", chat)
            assertTrue(name, name.endsWith(".zip"))
            // generateSequence stops at the first null nextEntry, so this lists every entry name
            // in the archive.
            val entries = ZipInputStream(ByteArrayInputStream(bytes)).use { zip -> generateSequence { zip.nextEntry?.name }.toList() }
            assertTrue(entries.toString(), "FirebaseTesterDataBase.db" in entries)
        } finally {
            // These fields are static and are reset even when an assertion fails, so later tests
            // do not point at this stopped server.
            ApiServices.baseUrlOverride = null
            PushesPresenter.botToken = ""
            PushesPresenter.chatId = ""
            server.stop()
        }
    }

    @Test
    fun chosenMessengerIsKept() {
        val (activity, _) = open()
        MessengerPickerDialogFragment().show(activity.supportFragmentManager, null)
        idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The click goes by the enum's index, so the dialog's list order has to follow the
        // MessengerEnum indices.
        shadowOf(dialog.listView).performItemClick(MessengerEnum.VK.index)
        idle()
        // The presenter is fetched from the provider again. The equality holds only if that
        // provider returns the same instance, or if the choice is stored somewhere it reads back.
        val presenter = (app.appComponent as AppComponentImpl).settingsPresenterProvider.get() as SettingsPresenter
        assertEquals(MessengerEnum.VK, presenter.messenger)
    }
}
