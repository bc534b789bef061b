/*
 * Contract for saved devices, readable as a whole, by push token or by id.
 */
package com.torbevio.firebasetester.models.dao

import io.reactivex.rxjava3.core.Flowable
import com.torbevio.firebasetester.models.entity.SavedDevice

interface SavedDevicesDao {
    fun insert(device: SavedDevice): Long
    fun update(device: SavedDevice): Int
    /**
     * Returns device.id when update changed a row, else insert's id; DataLoader's fixed negative
     * ids go through here.
     */
    fun upsert(device: SavedDevice): Long = if (update(device) > 0) device.id else insert(device)
    fun delete(id: Long)
    fun deleteAll()
    val lastId: Flowable<Long>
    val changes: Flowable<Int>
    fun loadDevices(): Flowable<MutableList<SavedDevice>>
    fun getDevicesByToken(token: String): Flowable<MutableList<SavedDevice>>
    fun getDevicesById(id: Long): Flowable<MutableList<SavedDevice>>
}
