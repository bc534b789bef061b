/*
 * Reads and writes sending history rows through their DAO, handing out increasing ids and choosing
 * how a message id is matched.
 */
package app.repository

import android.content.Context
import com.torbevio.firebasetester.models.entity.SendingHistoryItem
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.storage.FirebaseTesterDatabase
import com.torbevio.firebasetester.storage.preferences.PrefsContract
import io.reactivex.rxjava3.core.Flowable

class SendingHistoryRepository(context: Context, private val prefs: PrefsContract, val database: FirebaseTesterDatabase) {

    /**
     * Blocks until the DAO emits lastId, then returns one more, or 1 when it is 0 or less; for
     * example 41 gives 42.
     */
    fun nextSendingId(): Long {
        val maxId = database.sendingHistoryItemsDao()
            .lastId
            .blockingFirst()

        return when {
            maxId <= 0 -> 1
            else -> maxId + 1
        }
    }

    fun loadSendingItems(messageId: String, notificationSystem: NotificationSystemEnum): Flowable<MutableList<SendingHistoryItem>> {
        val maxSearchLength = 2
        // Huawei items are looked up by sending time: the id without its last two characters.
        return if (notificationSystem == NotificationSystemEnum.HUAWEI_PUSH && messageId.length > maxSearchLength) {
            // For a Huawei id like "12345", length 5 exceeds 2, so "123" is searched; ids of two
            // characters or fewer fall through to an exact message id match.
            database.sendingHistoryItemsDao()
                .loadSendingItemsBySendingTime(
                    messageId.substring(0, messageId.length - maxSearchLength)
                )
        } else {
            database.sendingHistoryItemsDao()
                .loadSendingItemsByMessageId(
                    messageId
                )
        }
    }

    /**
     * The two counts are fetched one after the other, each blocking the caller until its query
     * emits.
     */
    fun loadSendingAndReceivingCounts(): Pair<Long, Long> {
        val sendings = database.sendingHistoryItemsDao().loadSendingCount()
            .blockingFirst()
        val receivings = database.sendingHistoryItemsDao().loadReceivingCount()
            .blockingFirst()
        return Pair(sendings, receivings)
    }

    fun saveSendingItem(item: SendingHistoryItem) {
        database.sendingHistoryItemsDao().insert(
            item
        )
    }
}
