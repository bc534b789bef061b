/*
 * Caches one wrapper per holder: the stored wrapper is reused while it wraps an equal database,
 * otherwise a new one replaces it in the holder and is returned.
 */
package app.tasks2

import sqliteframework.RefHolder
import sqliteframework.SqliteWrapper
import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase

@SuppressLint("RestrictedApi")
internal fun getOrCreateWrapper(refHolder: RefHolder, sqLiteDatabase: SQLiteDatabase): SqliteWrapper {
    val oldWrapper = refHolder.wrapper

    if (oldWrapper != null && oldWrapper.database == sqLiteDatabase) {
        return oldWrapper
    }

    val wrapper = SqliteWrapper(sqLiteDatabase)
    refHolder.wrapper = wrapper

    return wrapper
}
