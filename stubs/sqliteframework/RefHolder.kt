// Stand-ins for sqlite-framework internals (Kotlin-internal there): FrameworkSQLiteDatabase, the
// wrapper around a platform database (SqliteWrapper), and FrameworkSQLiteOpenHelper.DBRefHolder,
// which caches it (RefHolder).
package sqliteframework

import android.database.sqlite.SQLiteDatabase

class SqliteWrapper(@JvmField val database: SQLiteDatabase)

class RefHolder(@JvmField var wrapper: SqliteWrapper?)
