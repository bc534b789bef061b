/*
 * Room database declaration with one DAO accessor per table; DataLoader and
 * ApplicationSaveConsumer reach their tables only through these accessors.
 */
package com.torbevio.firebasetester.storage

import androidx.room.RoomDatabase
import com.torbevio.firebasetester.models.dao.HistoryMessagesDao
import com.torbevio.firebasetester.models.dao.SavedApplicationsDao
import com.torbevio.firebasetester.models.dao.SavedDevicesDao
import com.torbevio.firebasetester.models.dao.SavedPushesDao
import com.torbevio.firebasetester.models.dao.SendingHistoryItemsDao

/**
 * The Room database; its implementation is the hand-kept [FirebaseTesterDatabase_Impl].
 */
abstract class FirebaseTesterDatabase : RoomDatabase() {
    abstract fun savedApplicationsDao(): SavedApplicationsDao
    abstract fun savedDevicesDao(): SavedDevicesDao
    abstract fun savedPushesDao(): SavedPushesDao
    abstract fun historyMessagesDao(): HistoryMessagesDao
    abstract fun sendingHistoryItemsDao(): SendingHistoryItemsDao

    companion object {
        /**
         * If this is the name handed to Room's builder, changing it opens a different file and
         * earlier rows are no longer read.
         */
        const val NAME = "FirebaseTesterDataBase.db"
    }
}
