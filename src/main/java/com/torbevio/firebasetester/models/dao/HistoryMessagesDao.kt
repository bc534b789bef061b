/*
 * Contract for stored push messages: insert returns a row id, update a changed-row count, and
 * delete works by id or on the whole table. Reads come back as Flowables filtered by id, push id
 * or history type. Its upsert hands back insert's result, so it always yields a row id.
 */
package com.torbevio.firebasetester.models.dao

import io.reactivex.rxjava3.core.Flowable
import com.torbevio.firebasetester.models.entity.enums.PushHistoryTypeEnum
import com.torbevio.firebasetester.models.entity.HistoryMessage

interface HistoryMessagesDao {
    fun insert(notification: HistoryMessage): Long
    fun update(notification: HistoryMessage): Int
    // insert is INSERT OR REPLACE on the message id, so it already updates a saved row.
    fun upsert(notification: HistoryMessage): Long = insert(notification)
    fun delete(id: Long)
    fun deleteAll()
    val lastId: Flowable<Long>
    val changes: Flowable<Int>
    fun loadHistoryMessages(): Flowable<MutableList<HistoryMessage>>
    fun getHistoryMessageById(id: Long): Flowable<HistoryMessage>
    fun loadHistoryMessagesByPushId(id: Long): Flowable<MutableList<HistoryMessage>>
    fun loadHistoryMessagesByType(type: PushHistoryTypeEnum): Flowable<MutableList<HistoryMessage>>
}
