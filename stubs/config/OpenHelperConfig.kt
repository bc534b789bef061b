// Points OpenHelperConfig at androidx sqlite's open-helper configuration.
package config

typealias OpenHelperConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
