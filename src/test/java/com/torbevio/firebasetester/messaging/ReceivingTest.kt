/*
 * Feeds push messages and tokens straight into the messaging services and checks what each
 * delivery produces: a posted notification, a sending-history row in an in-memory Room database,
 * and an EventBus event. The services are built by Robolectric with get() and no create(), then
 * given this test's own Preferences and SendingHistoryRepository, so their writes land in this
 * database. JUnit builds a new instance per test, so every test starts with an empty table and an
 * empty event list. tearDown unregisters the collector and closes the database.
 */
package com.torbevio.firebasetester.messaging

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.os.Messenger
import androidx.core.app.NotificationCompat
import androidx.room.Room
import app.repository.SendingHistoryRepository
import com.google.firebase.messaging.RemoteMessage
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.events.CurrentDeviceTokenUpdateEvent
import com.torbevio.firebasetester.models.events.FirebaseReceivedMessageEvent
import com.torbevio.firebasetester.models.events.HuaweiPushReceivedDataMessageEvent
import com.torbevio.firebasetester.models.events.HuaweiPushReceivedNotificationMessageEvent
import com.torbevio.firebasetester.storage.FirebaseTesterDatabase
import com.torbevio.firebasetester.storage.preferences.DevicePrefs
import com.torbevio.firebasetester.storage.preferences.Preferences
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBinder
import com.huawei.hms.push.RemoteMessage as HuaweiRemoteMessage

@RunWith(RobolectricTestRunner::class)
class ReceivingTest {
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries lets the DAO calls and blockingFirst run on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(ctx, FirebaseTesterDatabase::class.java).allowMainThreadQueries().build()
    private val prefs = Preferences(DevicePrefs(ctx))
    /**
     * The same repository object is handed to every service built below, so all their rows go into
     * this database.
     */
    private val history = SendingHistoryRepository(ctx, prefs, db)
    /**
     * Registration happens in the field initializer, so it takes effect before any test body runs.
     */
    private val events = Events().also { EventBus.getDefault().register(it) }

    /**
     * A single list covers all four event types, so tests can check both the kind and the order of
     * what was posted.
     */
    class Events {
        val got = mutableListOf<Any>()
        @Subscribe fun on(e: FirebaseReceivedMessageEvent) { got += e }
        @Subscribe fun on(e: HuaweiPushReceivedDataMessageEvent) { got += e }
        @Subscribe fun on(e: HuaweiPushReceivedNotificationMessageEvent) { got += e }
        @Subscribe fun on(e: CurrentDeviceTokenUpdateEvent) { got += e }
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(events)
        db.close()
    }

    /**
     * blockingFirst takes the table's current contents, so it reflects every write made before the
     * call.
     */
    private fun rows() = db.sendingHistoryItemsDao().loadSendingItems().blockingFirst()

    /**
     * Reads the title extra of the notification posted under the given id. The tests expect -10
     * for Firebase messages and -9 for Huawei data messages.
     */
    private fun notificationTitle(id: Int) =
        shadowOf(ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .getNotification(id).extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString()

    /**
     * The prefs and history fields are set by hand in place of whatever the service would
     * otherwise use.
     */
    private fun firebaseService() = Robolectric.buildService(MyFirebaseMessagingService::class.java).get()
        .also { it.prefs = prefs; it.sendingHistoryInteractor = history }

    private fun huaweiDataService() = Robolectric.buildService(MyHuaweiPushDataMessagingService::class.java).get()
        .also { it.prefs = prefs; it.sendingHistoryInteractor = history }

    /**
     * Every message built here has the id m1, so repeated calls target the same history row. The
     * gcm.n entries give it a notification title and body, and k=v is its plain data.
     */
    private fun fcm(title: String) = RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId("m1")
        .addData("gcm.n.e", "1").addData("gcm.n.title", title).addData("gcm.n.body", "Body")
        .addData("k", "v").build()

    @Test
    fun firebaseMessageShowsNotificationAndRecordsBothPayloads() {
        firebaseService().onMessageReceived(fcm("Hello"))

        assertEquals("Hello", notificationTitle(-10))
        val row = rows().single()
        assertEquals("m1", row.messageIdFromServer)
        assertEquals(NotificationSystemEnum.FIREBASE, row.notificationSystem)
        // The stored JSON has a space after each colon, so the match is written that way.
        assertTrue(row.receivedNotification!!.contains("\"title\": \"Hello\""))
        assertTrue(row.receivedData!!.contains("\"k\": \"v\""))
        // The event carries exactly the data string that was stored.
        assertEquals(row.receivedData, (events.got.single() as FirebaseReceivedMessageEvent).receivedData)
    }

    @Test
    fun secondFirebaseMessageWithSameIdCompletesItsRow() {
        val service = firebaseService()
        service.onMessageReceived(fcm("First"))
        val id = rows().single().id
        // The second delivery has the same message id. The row found by that id is updated instead
        // of a new one being added, so the id stays and the notification text is the newer one.
        service.onMessageReceived(fcm("Second"))

        val row = rows().single()
        assertEquals(id, row.id)
        assertTrue(row.receivedNotification!!.contains("Second"))
    }

    @Test
    fun huaweiDataMessageShowsNotificationAndRecordsBothPayloads() {
        val service = huaweiDataService()
        // The Huawei message is built from a raw Bundle. Its data is a JSON string and its
        // notification a nested bundle.
        val message = HuaweiRemoteMessage(Bundle().apply {
            putString("message_id", "h1")
            putLong("sent_time", 1700000000000L)
            putString("data", "{\"k\":\"v\"}")
            putBundle("notification", Bundle().apply { putString("title", "Hi"); putString("body", "There") })
        })
        service.onMessageReceived(message)

        assertEquals("Hi", notificationTitle(-9))
        val row = rows().single()
        assertEquals("h1", row.messageIdFromServer)
        assertEquals(NotificationSystemEnum.HUAWEI_PUSH, row.notificationSystem)
        assertTrue(row.receivedNotification!!.contains("\"body\": \"There\""))
        assertTrue(row.receivedData!!.contains("\"k\": \"v\""))
        assertEquals(message, (events.got.single() as HuaweiPushReceivedDataMessageEvent).remoteMessage)
    }

    @Test
    fun huaweiNotificationFromHmsCoreIsRecordedAndPosted() {
        val service = Robolectric.buildService(MyHuaweiPushNotificationMessagingService::class.java).get()
        service.prefs = prefs
        service.sendingHistoryInteractor = history
        // This is the self-show payload whose msgId, title and content are expected in the stored
        // row.
        val selfShow = """{"msgContent":{"msgId":"n1","data":"{}","psContent":{"notifyTitle":"T","content":"B"}},"sendTime":"1700000000000"}"""
        shadowOf(ctx.packageManager).setNameForUid(4242, "com.huawei.hwid")
        // Before sending, the Binder calling uid is set and mapped to a package name.
        ShadowBinder.setCallingUid(4242)
        // The message goes in through the Messenger wrapped around the service's onBind result,
        // with the action and the payload bytes in its data bundle.
        Messenger(service.onBind(null)).send(Message.obtain().apply {
            data = Bundle().apply {
                putString("push_action", "com.huawei.push.msg.NOTIFY_MSG")
                putByteArray("selfshow_info", selfShow.toByteArray())
            }
        })
        // Messenger delivery runs on the main looper, so nothing is handled until it is idled.
        shadowOf(Looper.getMainLooper()).idle()

        val row = rows().single()
        assertEquals("n1", row.messageIdFromServer)
        assertTrue(row.receivedNotification!!.contains("\"notifyTitle\": \"T\""))
        // The handler posts the event and also broadcasts to the receiver, which posts it again.
        val event = events.got.first() as HuaweiPushReceivedNotificationMessageEvent
        assertEquals("T", event.title)
        assertEquals(row.receivedNotification, event.receivedNotification)
    }

    @Test
    fun dataOnlyMessagesRecordNoNotificationPayload() {
        // Neither message has notification fields, so both rows keep a null notification payload.
        firebaseService().onMessageReceived(RemoteMessage.Builder("s@fcm.googleapis.com").setMessageId("d1").addData("k", "v").build())
        huaweiDataService().onMessageReceived(HuaweiRemoteMessage(Bundle().apply {
            putString("message_id", "d2")
            putString("data", "{\"k\":\"v\"}")
        }))

        assertEquals(listOf(null, null), rows().map { it.receivedNotification })
        // Index 0 is the Firebase event because that message was delivered first.
        assertEquals(null, (events.got[0] as FirebaseReceivedMessageEvent).receivedNotification)
    }

    @Test
    fun newFirebaseTokenIsStoredAndPosted() {
        firebaseService().onNewToken("token-1")

        // A new DevicePrefs reads the value back, so the token must have been persisted, not just
        // held in memory.
        assertEquals("token-1", DevicePrefs(ctx).firebaseMessagingToken)
        // filterIsInstance skips any other event kinds, and single() then requires exactly one
        // token event.
        val event = events.got.filterIsInstance<CurrentDeviceTokenUpdateEvent>().single()
        assertEquals(NotificationSystemEnum.FIREBASE, event.notificationSystem)
        assertEquals("token-1", event.token)
    }
}
