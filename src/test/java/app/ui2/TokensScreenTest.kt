/*
 * Checks the token screen against data written into the app's own graph: a stored device row and
 * token, a token delivered through the Huawei data service, or nothing at all. Each test writes
 * first, then hosts a fresh TokensFragment in MainActivity. Rows and QR codes appear only after
 * background work, so each test waits or polls before asserting. The first token item shows the
 * Firebase device row and the second the Huawei one.
 */
package app.ui2

import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import com.torbevio.firebasetester.FirebaseTesterApp
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.entity.SavedDevice
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.torbevio.firebasetester.storage.FirebaseTesterDatabase
import com.torbevio.firebasetester.storage.preferences.PrefsContract
import com.torbevio.firebasetester.view.activities.MainActivity
import component.AppComponentImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.Assert.assertTrue
import com.torbevio.firebasetester.messaging.MyHuaweiPushDataMessagingService
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.idle
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class TokensScreenTest {
    private val app = RuntimeEnvironment.getApplication() as FirebaseTesterApp


    /**
     * Uses commitNow so the binding can be used as soon as this returns. Only the fragment is
     * returned because these tests never read the activity.
     */
    private fun open(): TokensFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = TokensFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun storedTokenShowsWithItsQrCodeAndCopies() {
        // Writes go through the same graph the screen reads from, not through a separate database.
        val graph = app.appComponent as AppComponentImpl
        (graph.prefsProvider.get() as PrefsContract).device.firebaseMessagingToken = "fcm-token-1"
        (graph.databaseFactory.get() as FirebaseTesterDatabase).savedDevicesDao().insert(
            SavedDevice(-9, "This phone", "Vendor", "Model", "uuid", 1, "com.torbevio.firebasetester",
                PlatformEnum.ANDROID, NotificationSystemEnum.FIREBASE, "fcm-token-1", false, true))

        // The token and the device row with id -9 are written before the screen opens, so the
        // first load already sees them.
        val fragment = open()
        val row = fragment.binding.firstTokenItem
        // The QR bitmap arrives asynchronously. Once its drawable is set, the loading bar is
        // expected to be gone as well.
        waitFor { row.qrCode.drawable != null }

        assertEquals(View.VISIBLE, row.itemLayout.visibility)
        assertEquals(View.GONE, fragment.binding.statusText.visibility)
        assertEquals("fcm-token-1", row.tokenText.text.toString())
        assertNotNull((row.qrCode.drawable as BitmapDrawable).bitmap)
        assertEquals(View.GONE, row.loadingQrCodeBar.visibility)

        // Copying goes through the system clipboard, which is read back from the same application
        // context.
        row.copyButton.performClick()
        idle()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("fcm-token-1", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun newHuaweiTokenReachesThisDevicesRowAndShows() {
        // The service stores and posts the token; the Application hands it to DataLoader, which
        // keeps this device's own row.
        Robolectric.buildService(MyHuaweiPushDataMessagingService::class.java).create().get().onNewToken("hms-token-1")
        val devices = ((app.appComponent as AppComponentImpl).databaseFactory.get() as FirebaseTesterDatabase).savedDevicesDao()
        // getDevicesById returns a stream, and blockingFirst takes its current value. This polls
        // until the background write of row -8 has landed.
        waitFor { devices.getDevicesById(-8).blockingFirst().isNotEmpty() }

        val fragment = open()
        val row = fragment.binding.secondTokenItem
        // The row is shown only after the screen's own load, so the test waits again after
        // opening.
        waitFor { row.itemLayout.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, row.itemLayout.visibility)
        assertTrue(row.tokenText.text.contains("hms-token-1"))
        // Only the Huawei token exists in this test, so the Firebase row stays hidden.
        assertEquals(View.GONE, fragment.binding.firstTokenItem.itemLayout.visibility)
    }

    @Test
    fun withoutTokensTheEmptyViewShows() {
        val fragment = open()
        // Lets the load settle; nothing is awaited.
        repeat(100) { idle(); Thread.sleep(20) }
        // The empty state means the status text is visible and both rows are hidden. The load gets
        // at most 100 passes of 20 ms, about two seconds, to settle.
        assertEquals(View.VISIBLE, fragment.binding.statusText.visibility)
        assertEquals(View.GONE, fragment.binding.firstTokenItem.itemLayout.visibility)
        assertEquals(View.GONE, fragment.binding.secondTokenItem.itemLayout.visibility)
    }
}
