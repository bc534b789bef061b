package com.torbevio.firebasetester.view.activities

import android.content.Intent
import android.os.Looper
import android.util.Base64
import app.network.ApiServices
import app.push2.PushPresenter
import app.repository.AppRepository
import app.repository.DeviceRepository
import app.repository.PushRepository
import app.support.AesCipher
import app.support.PassGenerator
import app.support.TokenDecoder
import app.ui2.SendingFragment
import com.torbevio.firebasetester.FirebaseTesterApp
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.entity.SavedApplication
import com.torbevio.firebasetester.models.entity.SavedDevice
import com.torbevio.firebasetester.models.entity.SavedPush
import com.torbevio.firebasetester.models.entity.enums.FirebaseApiVersion
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.torbevio.firebasetester.storage.FirebaseTesterDatabase
import component.AppComponentImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pushserver.PushServer

/** The sending screen, opened from a device row, sends through the stand-in push server. */
@RunWith(RobolectricTestRunner::class)
class SendingActivityTest {
    private val server = PushServer().start().also { ApiServices.baseUrlOverride = it.baseUrl }
    private val app = RuntimeEnvironment.getApplication() as FirebaseTesterApp
    private val graph = app.appComponent as AppComponentImpl
    private val db = graph.moduleProvider.get() as FirebaseTesterDatabase

    @After
    fun stop() {
        ApiServices.baseUrlOverride = null
        server.stop()
    }

    /** An FCM v1 application whose stored credential is the server's service account, encrypted. */
    private fun saveApplication(): Long {
        fun b64(s: String) = String(Base64.encode(s.toByteArray(), Base64.DEFAULT))
        val key = "com.example.firebasetester" + b64("k2") + "com.example.firebasetester" + b64("k1") + "com.example.firebasetester"
        return db.savedApplicationsDao().insert(SavedApplication(0, "Target", "com.example.target", 1, PlatformEnum.ANDROID,
            NotificationSystemEnum.FIREBASE, "k1", "k2", AesCipher().openEncrypt2(key, server.serviceAccountJson),
            server.projectId, "", "", "", thisApp = false))
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun sendFromDeviceRowShowsMessageIdAndRecordsHistory() {
        val tokenDecoder = TokenDecoder(app, AesCipher())
        val prefs = graph.prefsProvider.get()
        graph.pushPresenterProvider = javax.inject.Provider {
            PushPresenter(app, AppRepository(app, prefs, db, PassGenerator(), tokenDecoder), DeviceRepository(app, prefs, db),
                PushRepository(app, prefs, db, ApiServices()), graph.sendingHistoryInteractorProvider.get(), ApiServices(), tokenDecoder)
        }
        val appId = saveApplication()
        val device = SavedDevice(0, "Phone", appPackageName = "com.example.target", platform = PlatformEnum.ANDROID,
            notificationSystem = NotificationSystemEnum.FIREBASE, deviceToken = "device-1")
        device.id = db.savedDevicesDao().insert(device)
        db.savedPushesDao().insert(SavedPush(0, "Hello", 1, PlatformEnum.ANDROID, FirebaseApiVersion.NEW, NotificationSystemEnum.FIREBASE,
            """{"message":{"token":"<${'$'}device_token>","notification":{"title":"Hi"}}}""", data = emptyMap()))

        val intent = Intent(app, SendingActivity::class.java).putExtra("deviceVM", device.toDeviceVM())
        val activity = Robolectric.buildActivity(SendingActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.llContent) as SendingFragment
        waitFor { fragment.applicationVMs.isNotEmpty() && fragment.deviceVMs.isNotEmpty() && fragment.pushVMs.isNotEmpty() }
        fragment.binding.applicationSpinner.setSelection(fragment.applicationVMs.indexOfFirst { it.id == appId })
        fragment.binding.devicesSpinner.setSelection(fragment.deviceVMs.indexOfFirst { it.id == device.id })
        fragment.binding.pushSpinner.setSelection(0)

        // The template's JSON comes in through the restore button, then goes out through send.
        fragment.binding.sendingRestoreFromExampleButton.performClick()
        fragment.binding.sendButton.performClick()
        waitFor { fragment.binding.responseText.text!!.isNotEmpty() }

        val response = fragment.binding.responseText.text.toString()
        assertTrue(response, Regex("projects/local-project/messages/[0-9]:[0-9]{16}%").containsMatchIn(response))
        val history = db.sendingHistoryItemsDao().loadSendingItems().blockingFirst().single()
        assertTrue(response.contains(history.messageIdFromServer!!))
        assertEquals("device-1", history.targetDeviceToken)
        assertTrue(history.requestJson!!.contains("\"token\": \"device-1\""))
    }
}
