/*
 * Contract for saved pushes: writes return ids or counts, and reads are Flowables of lists.
 */
package com.torbevio.firebasetester.models.dao

import io.reactivex.rxjava3.core.Flowable
import com.torbevio.firebasetester.models.entity.SavedPush

interface SavedPushesDao {
    fun insert(push: SavedPush): Long
    fun update(push: SavedPush): Int
    /**
     * Updates by push.id, falling back to insert when no row had that id.
     */
    fun upsert(push: SavedPush): Long = if (update(push) > 0) push.id else insert(push)
    fun delete(id: Long)
    fun deleteAll()
    val lastId: Flowable<Long>
    val changes: Flowable<Int>
    fun loadPushes(): Flowable<MutableList<SavedPush>>
    fun getPushesById(pushId: Long): Flowable<MutableList<SavedPush>>
}
