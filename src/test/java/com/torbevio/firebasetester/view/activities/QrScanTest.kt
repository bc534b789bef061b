/*
 * Tests how ZXingQrCodeActivity handles a decoded code, under Robolectric. A token payload comes
 * back as a RESULT_OK result, a token already in the database is reported on screen with no
 * result, and plain text is refused with a message while the scanner stays open. A second path
 * checks that refusing the camera closes the scanner. scan builds the screen and passes its
 * barcode callback a ready-made ZXing result, so no camera or image decoding is involved.
 */
package com.torbevio.firebasetester.view.activities

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.torbevio.firebasetester.FirebaseTesterApp
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.entity.SavedDevice
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.torbevio.firebasetester.models.viewmodel.MyTokenVM
import com.torbevio.firebasetester.storage.FirebaseTesterDatabase
import component.AppComponentImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.idle
import testsupport.texts
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class QrScanTest {
    private val app = RuntimeEnvironment.getApplication() as FirebaseTesterApp
    /**
     * The database the app graph hands to screens, so a row inserted here is the one the scanner's
     * saved-device check sees.
     */
    private val db = (app.appComponent as AppComponentImpl).databaseFactory.get() as FirebaseTesterDatabase

    /** The scanner view's callback gets a decoded QR code holding [text]. */
    private fun scan(text: String): ZXingQrCodeActivity {
        val activity = Robolectric.buildActivity(ZXingQrCodeActivity::class.java).setup().get()
        // The Result has no raw bytes, no points and a null source image; only the text and the
        // format are filled in.
        activity.barcodeResult(BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null))
        // Runs what the callback posted to the main thread; background work may still be running,
        // which is why callers use waitFor.
        idle()
        return activity
    }



    @Test
    fun tokenCodeGoesBackAsTheResult() {
        val json = MyTokenVM("Google", "Pixel 8", "uuid-1", token = "fcm-token-1").getStringForQr()
        val activity = scan(json)
        // waitFor gives up silently after ten seconds, so the assertions below are what fail if
        // the activity never finishes.
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent.getStringExtra("result")
        assertEquals(json, result)
        // The extra holds the scanned text unchanged, and Gson parses it back into a token equal
        // to the one encoded.
        assertEquals("fcm-token-1", Gson().fromJson(result, MyTokenVM::class.java).token)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cameraIsAskedForAndARefusalClosesTheScanner() {
        val activity = Robolectric.buildActivity(ZXingQrCodeActivity::class.java).setup().get()
        // The permission is never granted in this test, so setup() alone leads the activity to
        // request the camera.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // Sends a refusal for the same request code straight to the callback.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun savedTokenIsToldAndGivesNoResult() {
        // The stored device shares only its token with the scanned payload, yet the scan must
        // still treat it as already saved.
        db.savedDevicesDao().insert(SavedDevice(0, appPackageName = "com.example", platform = PlatformEnum.ANDROID,
            notificationSystem = NotificationSystemEnum.FIREBASE, deviceToken = "fcm-token-1"))
        val activity = scan(MyTokenVM("Google", "Pixel 8", "uuid-1", token = "fcm-token-1").getStringForQr())
        // waitFor returns without failing on timeout, so the following assertTrue is the real
        // check.
        waitFor { texts(activity.window.decorView).contains(activity.getString(R.string.device_already_saved)) }
        assertTrue(texts(activity.window.decorView).contains(activity.getString(R.string.device_already_saved)))
        // RESULT_CANCELED is the activity's default when setResult is never called.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun plainTextIsRefusedWithTheCodesMessage() {
        val activity = scan("hello")
        // Checked without waitFor, so the message must already be on screen after the single idle
        // in scan.
        assertTrue(texts(activity.window.decorView).contains(activity.getString(R.string.unknown_qr_code, "hello")))
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        // Unlike a refused camera, an unknown code leaves the scanner open.
        assertFalse(activity.isFinishing)
    }
}
