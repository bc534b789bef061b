/*
 * End-to-end Robolectric tests of the sending screen against a local PushServer. Each test stores
 * an application, a device and a push template in the app database, then opens SendingActivity for
 * that device. It selects all three in the spinners, copies the template into the JSON field and
 * may press send. The checks read the response text, the on-screen texts and the sending-history
 * table for FCM v1, Huawei and APNs sends, a rejected Huawei secret, a template without the token
 * placeholder, and a template from another system. They also cover undoing an edit and showing a
 * received push. The server's URL is set as the ApiServices override when the test instance is
 * built and cleared in stop.
 */
package com.torbevio.firebasetester.view.activities

import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import com.torbevio.firebasetester.models.entity.SendingHistoryItem
import com.torbevio.firebasetester.models.entity.enums.FirebaseApiVersion
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum.APNS
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum.FIREBASE
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum.HUAWEI_PUSH
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.torbevio.firebasetester.storage.FirebaseTesterDatabase
import com.google.firebase.messaging.RemoteMessage
import com.torbevio.firebasetester.models.events.FirebaseReceivedMessageEvent
import component.AppComponentImpl
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pushserver.PushServer
import testsupport.texts
import testsupport.waitFor

/** The sending screen, opened from a device row, sends through the stand-in push server. */
@RunWith(RobolectricTestRunner::class)
class SendingActivityTest {
    @get:org.junit.Rule
    val screens = testsupport.OpenScreens()

    /**
     * JUnit builds a new instance for each test method, so every test gets its own server, and
     * stop shuts it down.
     */
    private val server = PushServer().start().also { ApiServices.baseUrlOverride = it.baseUrl }
    private val app = RuntimeEnvironment.getApplication() as FirebaseTesterApp
    private val graph = app.appComponent as AppComponentImpl
    private val db = graph.databaseFactory.get() as FirebaseTesterDatabase
    /**
     * The ${'$'} escape puts a literal dollar into the raw string, so the template holds the
     * placeholder <$device_token>, which the FCM request in history carries replaced by the device
     * token.
     */
    private val fcmJson = """{"message":{"token":"<${'$'}device_token>","notification":{"title":"Hi"}}}"""
    /**
     * Set by open, and replaced each time open is called, so the checks always read the fragment
     * of the screen opened last.
     */
    private lateinit var fragment: SendingFragment

    @After
    fun stop() {
        // The override is cleared before the server stops, so later tests are not pointed at a
        // dead address.
        ApiServices.baseUrlOverride = null
        server.stop()
    }

    /**
     * Saves an application (credential stored encrypted, as TokenDecoder reads it), a device and a
     * template of the given systems, opens the screen from the device, picks all three and
     * restores the template's JSON.
     */
    private fun open(system: NotificationSystemEnum, credential: String, json: String, templateSystem: NotificationSystemEnum = system) {
        // Base64.DEFAULT ends its output with a newline, and that newline stays inside the key.
        fun b64(s: String) = String(Base64.encode(s.toByteArray(), Base64.DEFAULT))
        // The key is fixed text, then Base64 of k2, fixed text, Base64 of k1 and fixed text again,
        // using the same k1 and k2 stored in the row below, in reverse order.
        val key = "com.example.firebasetester" + b64("k2") + "com.example.firebasetester" + b64("k1") + "com.example.firebasetester"
        // Topic, project, Huawei app id and APNs team and key ids all come from the PushServer,
        // whichever system is being tested.
        val appId = db.savedApplicationsDao().insert(SavedApplication(0, "Target", server.apnsTopic, 1, PlatformEnum.ANDROID, system,
            "k1", "k2", AesCipher().encrypt(key, credential), server.projectId, server.huaweiAppId, server.apnsTeamId,
            server.apnsKeyId, thisApp = false))
        val device = SavedDevice(0, "Phone", appPackageName = server.apnsTopic, platform = PlatformEnum.ANDROID,
            notificationSystem = system, deviceToken = "ab".repeat(32))
        // The generated id is written back onto the device so that both the intent's DeviceVM and
        // the spinner lookup below use it.
        device.id = db.savedDevicesDao().insert(device)
        // templateSystem can differ from system, and templateOfAnotherSystemStopsTheSend relies on
        // that.
        db.savedPushesDao().insert(SavedPush(0, "Hello", 1, PlatformEnum.ANDROID, FirebaseApiVersion.NEW, templateSystem, json, data = emptyMap()))

        val intent = Intent(app, SendingActivity::class.java).putExtra("deviceVM", device.toDeviceVM())
        val activity = screens.open(SendingActivity::class.java, intent)
        fragment = activity.supportFragmentManager.findFragmentById(R.id.llContent) as SendingFragment
        // The lists fill in after the screen opens; selecting earlier would make indexOfFirst
        // return -1.
        waitFor { fragment.applicationVMs.isNotEmpty() && fragment.deviceVMs.isNotEmpty() && fragment.pushVMs.isNotEmpty() }
        fragment.binding.applicationSpinner.setSelection(fragment.applicationVMs.indexOfFirst { it.id == appId })
        fragment.binding.devicesSpinner.setSelection(fragment.deviceVMs.indexOfFirst { it.id == device.id })
        fragment.binding.pushSpinner.setSelection(0)
        // Copies the selected template's JSON into the input field, and sending then uses that
        // field.
        fragment.binding.sendingRestoreFromExampleButton.performClick()
    }

    private fun send(system: NotificationSystemEnum, credential: String, json: String, templateSystem: NotificationSystemEnum = system,
                     until: () -> Boolean = { response.isNotEmpty() }) {
        open(system, credential, json, templateSystem)
        fragment.binding.sendButton.performClick()
        // waitFor ends silently after ten seconds, so the assertions after send are what report a
        // failure.
        waitFor(until)
    }


    /**
     * A getter, so each read sees the current text of the latest fragment.
     */
    private val response get() = fragment.binding.responseText.text.toString()

    /**
     * blockingFirst blocks until the DAO's stream emits its first list and returns that list.
     */
    private fun history(): List<SendingHistoryItem> = db.sendingHistoryItemsDao().loadSendingItems().blockingFirst()

    private fun sentWithId(id: String) {
        // The response is passed as the assertion message, so a failure shows what the server
        // answered.
        assertTrue(response, response.contains(id))
        // single() also requires that exactly one history row was written.
        assertEquals(id, history().single().messageIdFromServer)
        assertEquals("ab".repeat(32), history().single().targetDeviceToken)
    }

    /** Whether a message with this text is on screen (the snackbar). */
    private fun shows(text: String): Boolean {
        // Searches the activity's whole view tree, so text shown outside the fragment, such as a
        // snackbar, counts.
        return text in texts(fragment.requireActivity().window.decorView)
    }

    @Test
    fun fcmV1SendShowsMessageIdAndRecordsHistory() {
        send(FIREBASE, server.serviceAccountJson, fcmJson)
        // The message id is one digit, a colon, 16 digits, a percent sign, then lowercase letters
        // and digits, for example 0:1234567890123456%abc.
        sentWithId(Regex("[0-9]:[0-9]{16}%[0-9a-z]+").find(response)!!.value)
        assertTrue(response.contains("projects/local-project/messages/"))
        // The stored request holds the device token in place of the placeholder and has been
        // reformatted, as the space after the colon shows, since the template had none.
        assertTrue(history().single().requestJson!!.contains("\"token\": \"${"ab".repeat(32)}\""))
    }

    @Test
    fun huaweiSendShowsRequestIdAndRecordsHistory() {
        send(HUAWEI_PUSH, server.huaweiSecret, """{"message":{"token":["<${'$'}device_token>"],"data":"{}"}}""")
        // The request id is any run of 13 or more digits.
        sentWithId(Regex("[0-9]{13,}").find(response)!!.value)
        assertTrue(response.contains("80000000"))
    }

    @Test
    fun apnsSendWithoutPlaceholderShowsUniqueIdAndRecordsHistory() {
        // The template has no <$device_token>, yet unlike FCM (see missingPlaceholderStopsTheSend)
        // the APNs send still goes ahead.
        send(APNS, server.apnsP8, """{"aps":{"alert":"Hi"}}""")
        // The id is a lowercase UUID made of 8, 4, 4, 4 and 12 hex digits.
        sentWithId(Regex("[0-9a-f]{8}(-[0-9a-f]{4}){3}-[0-9a-f]{12}").find(response)!!.value)
    }

    @Test
    fun wrongHuaweiSecretShowsAndRecordsTheServerError() {
        // Even when the server rejects the secret, its error text must reach both the screen and
        // the history row.
        send(HUAWEI_PUSH, "wrong-secret", """{"message":{"token":["<${'$'}device_token>"]}}""")
        assertTrue(response, response.contains("invalid client"))
        assertTrue(history().single().responseJson!!.contains("invalid client"))
        // BasePresenter names the HTTP failure with its network message.
        waitFor { shows(app.getString(R.string.error_network_message, "HTTP 400 Bad Request")) }
        assertTrue(shows(app.getString(R.string.error_network_message, "HTTP 400 Bad Request")))
    }

    @Test
    fun missingPlaceholderStopsTheSend() {
        val message = app.getString(R.string.in_you_must_insert_a_token_in_push)
        // The template names a topic and has no placeholder, so the send is refused with a message
        // and nothing is written to history.
        send(FIREBASE, server.serviceAccountJson, """{"message":{"topic":"news"}}""", until = { shows(message) })
        assertTrue(shows(message))
        assertTrue(history().isEmpty())
    }

    @Test
    fun templateOfAnotherSystemStopsTheSend() {
        val message = app.getString(R.string.en_push_system_mismatch)
        // The application and device are FIREBASE while the template is HUAWEI_PUSH.
        send(FIREBASE, server.serviceAccountJson, fcmJson, templateSystem = HUAWEI_PUSH, until = { shows(message) })
        assertTrue(shows(message))
        assertTrue(history().isEmpty())
    }

    @Test
    fun undoBringsBackTheTextThatStoodBeforeTheEdit() {
        open(FIREBASE, server.serviceAccountJson, fcmJson)
        val input = fragment.binding.sendingJsonInput
        // Waits until the screen has recorded the restored template as its last input, so that it
        // is the text the edit replaces.
        waitFor { fragment.lastInputText?.toString() == fcmJson }
        input.setText("""{"message":{}}""")
        // The history-restore button is clicked only after it becomes enabled following the edit.
        waitFor { fragment.binding.sendingRestoreFromHistoryButton.isEnabled }
        fragment.binding.sendingRestoreFromHistoryButton.performClick()
        assertEquals(fcmJson, input.text.toString())
    }

    @Test
    fun aReceivedPushShowsOnTheScreenOpenedLast() {
        open(FIREBASE, server.serviceAccountJson, fcmJson)
        // The screen is opened twice. fragment now points at the second one, and the first stays
        // open until OpenScreens closes it, so two screens exist when the event is posted.
        open(FIREBASE, server.serviceAccountJson, fcmJson)
        // A minimal RemoteMessage with only a sender and an id; the shown text is the event's
        // second argument.
        val message = RemoteMessage.Builder("s@fcm.googleapis.com").setMessageId("r1").build()
        // Posted on the default EventBus, which every open screen shares.
        EventBus.getDefault().post(FirebaseReceivedMessageEvent(message, "{\"title\": \"Hi\"}", null))
        waitFor { !fragment.binding.receivedNotificationText.text.isNullOrEmpty() }
        assertEquals("{\"title\": \"Hi\"}", fragment.binding.receivedNotificationText.text.toString())
    }
}
