package com.torbevio.firebasetester.models.dao

import io.reactivex.rxjava3.core.Flowable
import com.torbevio.firebasetester.models.entity.SendingHistoryItem

/**
 * Contract for sending-history items: the usual insert, update, upsert and delete, plus list
 * lookups by sending time, push id or message id. It also counts sent and received items, overall
 * or for one push, each as a Flowable.
 */
interface SendingHistoryItemsDao {
    fun insert(item: SendingHistoryItem): Long
    fun update(item: SendingHistoryItem): Int
    /**
     * Returns item.id if update changed a row, else the id that insert returns.
     */
    fun upsert(item: SendingHistoryItem): Long = if (update(item) > 0) item.id else insert(item)
    fun delete(id: Long)
    fun deleteAll()
    val lastId: Flowable<Long>
    val changes: Flowable<Int>
    fun loadSendingItems(): Flowable<MutableList<SendingHistoryItem>>
    fun loadSendingItemsBySendingTime(sendingTime: String): Flowable<MutableList<SendingHistoryItem>>
    fun loadSendingItemsByPushId(pushId: Long): Flowable<MutableList<SendingHistoryItem>>
    fun loadSendingItemsByMessageId(messageId: String): Flowable<MutableList<SendingHistoryItem>>
    fun loadReceivingCount(): Flowable<Long>
    fun loadReceivingCountByPushId(pushId: Long): Flowable<Long>
    fun loadSendingCount(): Flowable<Long>
    fun loadSendingCountByPushId(pushId: Long): Flowable<Long>
}
