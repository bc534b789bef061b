/*
 * Contract for saved applications, readable by id or by package name together with platform.
 */
package com.torbevio.firebasetester.models.dao

import io.reactivex.rxjava3.core.Flowable
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.torbevio.firebasetester.models.entity.SavedApplication

interface SavedApplicationsDao {
    fun insert(application: SavedApplication): Long
    fun update(application: SavedApplication): Int
    /**
     * Tries update first and inserts only when no row matched; e.g. an existing id 5 updates one
     * row and returns 5, while a missing id returns the id that insert gives.
     */
    fun upsert(application: SavedApplication): Long = if (update(application) > 0) application.id else insert(application)
    fun delete(id: Long)
    fun deleteAll()
    val lastId: Flowable<Long>
    val changes: Flowable<Int>
    fun loadApplications(): Flowable<MutableList<SavedApplication>>
    fun getAppsById(id: Long): Flowable<MutableList<SavedApplication>>
    fun getAppsByPlatformAndPackageName(packageName: String, platform: PlatformEnum): Flowable<MutableList<SavedApplication>>
}
