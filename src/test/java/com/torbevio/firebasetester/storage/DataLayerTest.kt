/*
 * Exercises the Room DAOs and the device preferences against an in-memory FirebaseTesterDatabase
 * built for each test and closed after it. Each test writes entities, reads them back through
 * Flowable queries with blockingFirst, and often compares whole objects, so the entity classes'
 * equality decides those checks. One test also runs DeviceRepository over the same database, and
 * another watches a Flowable to show that a write makes it emit again.
 */
package com.torbevio.firebasetester.storage

import androidx.room.Room
import app.repository.DeviceRepository
import org.robolectric.RuntimeEnvironment
import com.torbevio.firebasetester.models.entity.HistoryMessage
import com.torbevio.firebasetester.models.entity.SavedApplication
import com.torbevio.firebasetester.models.entity.SavedDevice
import com.torbevio.firebasetester.models.entity.SavedPush
import com.torbevio.firebasetester.models.entity.SendingHistoryItem
import com.torbevio.firebasetester.models.entity.enums.FirebaseApiVersion
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.torbevio.firebasetester.models.entity.enums.PushHistoryTypeEnum
import com.torbevio.firebasetester.storage.preferences.DevicePrefs
import com.torbevio.firebasetester.storage.preferences.Preferences
import com.torbevio.firebasetester.storage.preferences.PrefsContract
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    /**
     * allowMainThreadQueries lets every DAO call and blockingFirst run on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), FirebaseTesterDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    /**
     * Identical arguments build equal objects, so the expected value can be rebuilt with the id
     * that insert returned.
     */
    private fun app(id: Long, name: String, pkg: String) = SavedApplication(id, name, pkg, 5, PlatformEnum.HUAWEI,
        NotificationSystemEnum.HUAWEI_PUSH, "k1", "k2", "token", "", "123456", "", "")

    @Test
    fun applicationsAreWrittenQueriedUpdatedAndDeleted() {
        val dao = db.savedApplicationsDao()
        val id = dao.insert(app(0, "First", "com.example.one"))
        dao.insert(app(0, "Second", "com.example.two"))
        // Only the first app matches both the package name and the platform.
        val found = dao.getAppsByPlatformAndPackageName("com.example.one", PlatformEnum.HUAWEI).blockingFirst()
        assertEquals(listOf(app(id, "First", "com.example.one")), found)
        // update returns the number of rows changed, which is 1 here.
        assertEquals(1, dao.update(app(id, "Renamed", "com.example.one")))
        assertEquals("Renamed", dao.getAppsById(id).blockingFirst().single().name)
        dao.delete(id)
        assertEquals(listOf("Second"), dao.loadApplications().blockingFirst().map { it.name })
        assertEquals(1, dao.changes.blockingFirst())
    }

    @Test
    fun devicesUpsertByIdAndFindByToken() {
        val dao = db.savedDevicesDao()
        val device = SavedDevice(0, "Phone", appPackageName = "com.example", platform = PlatformEnum.IOS,
            notificationSystem = NotificationSystemEnum.APNS, deviceToken = "abc")
        // upsert returns the row id. A second upsert with that id changes the same row and returns
        // the same id, so exactly one row, named Tablet, remains.
        device.id = dao.upsert(device)
        device.name = "Tablet"
        assertEquals(device.id, dao.upsert(device))
        assertEquals(listOf(device), dao.getDevicesByToken("abc").blockingFirst())
        assertEquals(device.id, dao.lastId.blockingFirst())
        // Writes rows with ids -10, -9 and -8.
        for (id in -10L..-8L) dao.upsert(SavedDevice(id, "Own $id", appPackageName = "com.example", platform = PlatformEnum.ANDROID, notificationSystem = NotificationSystemEnum.FIREBASE, deviceToken = "t$id"))
        val own = DeviceRepository(RuntimeEnvironment.getApplication(), Preferences(DevicePrefs(RuntimeEnvironment.getApplication())), db)
        // DeviceRepository over the same database is expected to list these rows in ascending id
        // order.
        assertEquals(listOf(-10L, -9L, -8L), own.loadAllDevices().blockingFirst().map { it.id })
        dao.deleteAll()
        assertTrue(dao.loadDevices().blockingFirst().isEmpty())
    }

    @Test
    fun pushesKeepTheirFields() {
        val dao = db.savedPushesDao()
        val push = SavedPush(0, "Hello", 7, PlatformEnum.ANDROID, FirebaseApiVersion.OLD, NotificationSystemEnum.FIREBASE,
            "{\"token\":\"<\$device_token>\"}", data = emptyMap())
        val id = dao.insert(push)
        // Every field, including the JSON body with its placeholder and the empty data map, must
        // come back unchanged. Only the id differs from the object written.
        assertEquals(push.copy(id = id), dao.getPushesById(id).blockingFirst().single())
        dao.delete(id)
        assertTrue(dao.loadPushes().blockingFirst().isEmpty())
    }

    @Test
    fun historyMessagesByTypeAndSendingCounts() {
        val messages = db.historyMessagesDao()
        messages.insert(HistoryMessage("1", data = "{}", timestamp = 1, type = PushHistoryTypeEnum.RECEIVED))
        messages.insert(HistoryMessage("2", data = "{}", timestamp = 2, type = PushHistoryTypeEnum.SENT))
        // Only the RECEIVED message matches the type filter. The full list comes back with the
        // later timestamp first.
        assertEquals(listOf("1"), messages.loadHistoryMessagesByType(PushHistoryTypeEnum.RECEIVED).blockingFirst().map { it.id })
        assertEquals(listOf("2", "1"), messages.loadHistoryMessages().blockingFirst().map { it.id })

        val items = db.sendingHistoryItemsDao()
        val item = SendingHistoryItem(0, "0:1234", "com.example", "Phone", "abc", 10, PlatformEnum.ANDROID, pushId = 3,
            requestJson = "{\"message\":{}}", responseJson = "{\"name\":\"0:1234\"}")
        item.id = items.insert(item)
        // The copy has no server message id or request but does have receivedData. Out of the two
        // rows, the lookup by message id and the sending count for push 3 each find only the
        // first, and the receiving count is 1.
        items.insert(item.copy(id = 0, messageIdFromServer = null, requestJson = null, receivedData = "{\"a\":\"b\"}"))
        assertEquals(listOf(item), items.loadSendingItemsByMessageId("0:1234").blockingFirst())
        assertEquals(1L, items.loadSendingCountByPushId(3).blockingFirst())
        assertEquals(1L, items.loadReceivingCount().blockingFirst())
    }

    @Test
    fun flowableEmitsAgainAfterAnInsert() {
        val dao = db.savedDevicesDao()
        // test() subscribes at once. The first value is the empty table and the second follows the
        // insert, so the sizes read 0 then 1.
        val seen = dao.loadDevices().map { it.size }.test()
        seen.awaitCount(1)
        dao.insert(SavedDevice(0, appPackageName = "p", platform = PlatformEnum.ANDROID,
            notificationSystem = NotificationSystemEnum.FIREBASE, deviceToken = "t"))
        seen.awaitCount(2)
        assertEquals(listOf(0, 1), seen.values().take(2))
    }

    @Test
    fun preferencesKeepWhatIsWritten() {
        // Two DevicePrefs over the same context share storage, so the second instance reads what
        // the first wrote.
        val prefs = DevicePrefs(RuntimeEnvironment.getApplication())
        prefs.firebaseMessagingToken = "fcm-token"
        prefs.appVersionCode = 185
        val again = DevicePrefs(RuntimeEnvironment.getApplication())
        assertEquals("fcm-token", again.firebaseMessagingToken)
        assertEquals(185L, again.appVersionCode)
        // installationId must be the same across instances, not regenerated by each one.
        assertEquals(again.installationId, prefs.installationId)
        // Nothing was written under the Huawei token key, so the default passed in comes back.
        assertEquals("", prefs.getString(PrefsContract.Device.HUAWEI_MESSAGING_TOKEN, ""))
    }
}
