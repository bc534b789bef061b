// Points OpenCallback at androidx sqlite's open-helper callback.
package hooks

typealias OpenCallback = androidx.sqlite.db.SupportSQLiteOpenHelper.Callback
