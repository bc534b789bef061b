/*
 * Runs a prepared Room query with a null cancellation signal and returns the cursor, which the
 * caller must close.
 */
@file:JvmName("RoomQueryUtil")

package app.tasks2

import android.annotation.SuppressLint
import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

@SuppressLint("Recycle", "RestrictedApi")
internal fun query(db: RoomDatabase, sqLiteQuery: RoomSQLiteQuery): Cursor {
    return db.query(sqLiteQuery, null)
}
