/*
 * End-to-end test of the ML Kit QR flow under Robolectric. It starts MLKitQrCodeActivity from the
 * Devices tab's add menu and passes a built camera frame holding a token QR code to the activity's
 * analyzer. The scanner's result goes back into MainActivity, and the test checks that the device
 * editor opens with the token filled in. frame turns a ZXing bit matrix into an
 * android.media.Image, so the analyzer gets camera-shaped data with no camera. A second test
 * covers the torch toggle and the back button.
 */
package com.torbevio.firebasetester.view.activities

import android.Manifest
import android.app.Activity
import android.graphics.ImageFormat
import android.media.Image
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.ui2.DeviceEditFragment
import app.ui2.DevicesFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.viewmodel.MyTokenVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.nio.ByteBuffer
import testsupport.idle

@RunWith(RobolectricTestRunner::class)
class MlKitScanTest {

    /** A camera frame: the luma plane of a YUV 420 image showing a QR code of [text]. */
    private fun frame(text: String): Image {
        val size = 200
        // ZXing renders the text into a 200 by 200 matrix in which true marks a dark pixel.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        // Index it becomes x = it % size and y = it / size, so the bytes run row by row and match
        // a row stride of size; index 201 is x 1, y 1, stored as 0 when dark and 255 when light.
        val luma = ByteArray(size * size) { if (matrix[it % size, it / size]) 0 else 255.toByte() }
        // Only a luma plane is given. A pixel stride of 1 and a row stride equal to the width mean
        // the bytes are packed with no padding.
        val plane = object : Image.Plane() {
            override fun getRowStride() = size
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(luma)
        }
        // Only the overridden getters carry data: timestamp, transform and scaling mode are fixed
        // at zero, and close does nothing.
        return object : Image() {
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getWidth() = size
            override fun getHeight() = size
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes() = arrayOf(plane)
            override fun close() {}
        }
    }

    @Test
    fun scannedTokenOpensTheDeviceEditorFilledFromIt() {
        // Grants the camera before any screen checks for it, so no permission request interrupts
        // the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the bottom-navigation item swaps DevicesFragment into rootLayout; idle lets
        // that transaction run before the fragment is looked up.
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNavigation)!!
            .selectedItemId = R.id.devices
        idle()
        val devices = main.supportFragmentManager.findFragmentById(R.id.rootLayout) as DevicesFragment

        // "+" then "by QR code" starts the ML Kit scanner for a result.
        devices.binding.addButton.performClick()
        idle()
        val menu = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // The second entry (index 1) must be the QR option, because the click below relies on that
        // position.
        assertEquals(main.getString(R.string.adding_type_qr), (menu.adapter.getItem(1) as CharSequence).toString())
        // performItemClick needs a row view, so the adapter builds one for position 1.
        menu.performItemClick(menu.adapter.getView(1, null, menu), 1, 1)
        // The started intent is kept because the scanner is built from it and receiveResult later
        // matches on it.
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(MLKitQrCodeActivity::class.java.name, started.intent.component!!.className)

        // The camera frame goes through the activity's analyzer to the ML Kit scanner.
        val scanner = Robolectric.buildActivity(MLKitQrCodeActivity::class.java, started.intent).setup().get()
        idle()
        // The same token payload, as JSON, that is encoded into the frame.
        val json = MyTokenVM("Google", "Pixel 8", "uuid-1", token = "fcm-token-1").getStringForQr()
        // The frame is wrapped with rotation 0 and handed straight to the activity's analyze
        // method.
        scanner.analyze(camerax.AndroidImageProxy(ImageFormat.YUV_420_888, frame(json), 0))
        // The saved devices are looked up off the main thread before the result is set.
        repeat(100) { if (!scanner.isFinishing) { idle(); Thread.sleep(20) } }
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        val result = shadowOf(scanner).resultIntent

        // The result comes back to the Devices tab (its onActivityResult), which opens the editor.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result)
        idle()
        // The editor is only recorded as started by MainActivity, so it is built here from that
        // recorded intent.
        val editor = Robolectric.buildActivity(EditorActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()
        // single() fails if the editor holds no DeviceEditFragment or more than one.
        val form = editor.supportFragmentManager.fragments.filterIsInstance<DeviceEditFragment>().single()
        assertEquals("fcm-token-1", form.binding.tokenLayout.input.text.toString())
    }

    @Test
    fun torchButtonSwitchesTheFlashAndBackCloses() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Built with no intent, because the torch and back buttons need no scan.
        val scanner = Robolectric.buildActivity(MLKitQrCodeActivity::class.java).setup().get()
        idle()
        scanner.binding.torchButton.performClick()
        idle()
        // isFlashOn follows the click even though CameraControl.enableTorch in the stubs has an
        // empty body.
        assertTrue(scanner.isFlashOn)
        scanner.binding.backButton.performClick()
        idle()
        // Back finishes the scanner; no result code is checked.
        assertTrue(scanner.isFinishing)
    }
}
