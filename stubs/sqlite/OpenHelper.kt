// Points OpenHelper at androidx sqlite's SupportSQLiteOpenHelper.
package sqlite

typealias OpenHelper = androidx.sqlite.db.SupportSQLiteOpenHelper
