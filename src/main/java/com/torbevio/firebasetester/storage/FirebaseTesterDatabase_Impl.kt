/*
 * Implements the Room database for five tables: apps, devices, pushes, historyMessages and
 * sendingHistoryItems. createOpenHelper hands a RoomOpenHelper callback to the configured SQLite
 * helper factory. Through its delegate, Room creates the version-1 schema, checks an existing
 * schema column by column, drops leftover FTS sync triggers before migrating, and on open stores
 * the connection and starts the invalidation tracker. The tracker watches exactly the five tables
 * that clearAllTables empties, and each DAO accessor lazily builds one implementation bound to
 * this database. The table names, column lists and identity hash must agree across
 * createAllTables, dropAllTables, onValidateSchema and the tracker.
 */
package com.torbevio.firebasetester.storage

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import com.torbevio.firebasetester.models.dao.HistoryMessagesDao
import com.torbevio.firebasetester.models.dao.HistoryMessagesDao_Impl
import com.torbevio.firebasetester.models.dao.SavedApplicationsDao
import com.torbevio.firebasetester.models.dao.SavedApplicationsDao_Impl
import com.torbevio.firebasetester.models.dao.SavedDevicesDao
import com.torbevio.firebasetester.models.dao.SavedDevicesDao_Impl
import com.torbevio.firebasetester.models.dao.SavedPushesDao
import com.torbevio.firebasetester.models.dao.SavedPushesDao_Impl
import com.torbevio.firebasetester.models.dao.SendingHistoryItemsDao
import com.torbevio.firebasetester.models.dao.SendingHistoryItemsDao_Impl

/**
 * Every schema and DAO hook that the FirebaseTesterDatabase base class requires is supplied here,
 * and all DAOs share this one instance as their database.
 */
class FirebaseTesterDatabase_Impl : FirebaseTesterDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls still produce a single DAO
   * per database instance, and none is built until its accessor is called.
   */
  private val _savedApplicationsDao: Lazy<SavedApplicationsDao> = lazy {
    SavedApplicationsDao_Impl(this)
  }

  /**
   * The same one-instance lazy rule applies to the devices DAO.
   */
  private val _savedDevicesDao: Lazy<SavedDevicesDao> = lazy {
    SavedDevicesDao_Impl(this)
  }

  /**
   * The same one-instance lazy rule applies to the pushes DAO.
   */
  private val _savedPushesDao: Lazy<SavedPushesDao> = lazy {
    SavedPushesDao_Impl(this)
  }

  /**
   * The same one-instance lazy rule applies to the history messages DAO.
   */
  private val _historyMessagesDao: Lazy<HistoryMessagesDao> = lazy {
    HistoryMessagesDao_Impl(this)
  }

  /**
   * The same one-instance lazy rule applies to the sending history DAO.
   */
  private val _sendingHistoryItemsDao: Lazy<SendingHistoryItemsDao> = lazy {
    SendingHistoryItemsDao_Impl(this)
  }


  /**
   * Empties every table but keeps the schema, then compacts the file. None of the tables declares
   * a foreign key, so the order of the DELETE statements does not matter.
   */
  public override fun clearAllTables() {
    // Room's check rejects this blocking call on the main thread unless the configuration allows
    // main-thread queries.
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      // The transaction goes through the RoomDatabase methods so Room's bookkeeping and
      // invalidation sync run. If any DELETE throws, setTransactionSuccessful is skipped and all
      // five deletes roll back together.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `apps`")
      _db.execSQL("DELETE FROM `devices`")
      _db.execSQL("DELETE FROM `pushes`")
      _db.execSQL("DELETE FROM `historyMessages`")
      _db.execSQL("DELETE FROM `sendingHistoryItems`")
      super.setTransactionSuccessful()
    } finally {
      // This runs on both success and failure. A FULL checkpoint moves write-ahead-log pages into
      // the main file before VACUUM rebuilds it.
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite refuses VACUUM inside a transaction. If the caller already holds an outer
      // transaction, the nested endTransaction leaves it open, so VACUUM is skipped and only the
      // deletes happen.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * No FTS shadow tables and no views exist, so both maps stay empty. Only the five listed tables
   * are tracked, and a change to any of them notifies observers of queries on that table.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "apps", "devices", "pushes", "historyMessages", "sendingHistoryItems")
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The delegate reports schema version 1 and supplies the create, drop, validate and migration
    // hooks that RoomOpenHelper calls while the file is opened.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      // These statements define the schema, and they must match onValidateSchema exactly in column
      // names, types, NOT NULL flags and primary keys. Otherwise a newly created database would
      // fail its own validation.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `apps` (`appId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `packageName` TEXT NOT NULL, `createTimestamp` INTEGER NOT NULL, `platform` TEXT NOT NULL, `notificationSystem` TEXT NOT NULL, `key1` TEXT NOT NULL, `key2` TEXT NOT NULL, `authToken` TEXT NOT NULL, `firebaseProjectName` TEXT NOT NULL, `huaweiPushAppId` TEXT NOT NULL, `apnsTeamId` TEXT NOT NULL, `apnsKeyId` TEXT NOT NULL, `editable` INTEGER NOT NULL, `thisApp` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `devices` (`deviceId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `vendor` TEXT, `model` TEXT, `uuid` TEXT, `createTimestamp` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `platform` TEXT NOT NULL, `notificationSystem` TEXT NOT NULL, `deviceToken` TEXT NOT NULL, `editable` INTEGER NOT NULL, `thisDevice` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `pushes` (`pushId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `createTimestamp` INTEGER NOT NULL, `platform` TEXT NOT NULL, `firebaseApiVersion` TEXT NOT NULL, `notificationSystem` TEXT NOT NULL, `pushJson` TEXT NOT NULL, `isExample` INTEGER NOT NULL, `editable` INTEGER NOT NULL, `documentationUrl` TEXT NOT NULL, `body` TEXT NOT NULL, `title` TEXT NOT NULL, `sound` TEXT NOT NULL, `badge` INTEGER NOT NULL, `vibrate` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `mutableContent` INTEGER NOT NULL, `availableContent` INTEGER NOT NULL, `data` TEXT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `historyMessages` (`historyMessageId` TEXT NOT NULL, `notificationSystem` TEXT NOT NULL, `pushId` INTEGER, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `clickAction` TEXT NOT NULL, `data` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `pushHistoryType` INTEGER NOT NULL, PRIMARY KEY(`historyMessageId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `sendingHistoryItems` (`sendingItemId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageIdFromServer` TEXT, `targetAppPackageName` TEXT NOT NULL, `targetDeviceName` TEXT NOT NULL, `targetDeviceToken` TEXT NOT NULL, `sendingTimestamp` INTEGER NOT NULL, `platform` TEXT NOT NULL, `notificationSystem` TEXT NOT NULL, `pushId` INTEGER, `pushName` TEXT, `requestJson` TEXT, `responseJson` TEXT, `receivedNotification` TEXT, `receivedData` TEXT)")
        // The bookkeeping table stores the schema identity hash. RoomOpenHelper compares it on
        // each open with the first hash string passed to its constructor, and that string must
        // equal the value inserted next.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps one row under a fixed id, so creating the tables again
        // overwrites the hash instead of adding a duplicate row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6738cf21f90c7536480c8b6e333785c7')")
      }

      // This is used when Room falls back to a destructive migration. It drops all five tables,
      // and the caller then recreates them through createAllTables. After the drops, registered
      // callbacks are told that data was discarded.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `apps`")
        db.execSQL("DROP TABLE IF EXISTS `devices`")
        db.execSQL("DROP TABLE IF EXISTS `pushes`")
        db.execSQL("DROP TABLE IF EXISTS `historyMessages`")
        db.execSQL("DROP TABLE IF EXISTS `sendingHistoryItems`")
        // mCallbacks is nullable, so the loops here and in onCreate and onOpen run only when a
        // callback list was set. Callbacks are invoked in list order.
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks.get(_i).onDestructiveMigration(db)
          }
        }
      }

      // This only forwards to user callbacks. The tables themselves come from createAllTables,
      // which RoomOpenHelper runs before this hook.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks.get(_i).onCreate(db)
          }
        }
      }

      // The connection is stored first so that the invalidation tracker and the user callbacks
      // that follow see an open database. internalInitInvalidationTracker sets up change tracking
      // on this connection before any callback can query.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks.get(_i).onOpen(db)
          }
        }
      }

      // This runs before migrations so that stale FTS content-sync triggers do not fire against
      // tables a migration is changing.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Drop Room's FTS content sync triggers before migrating
        val triggerNames = buildList<String> {
          // Names are collected fully, and the cursor is closed by use before any DROP runs.
          // Changing sqlite_master while its cursor is still open would disturb the rows being
          // read.
          db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
            while (cursor.moveToNext()) {
              add(cursor.getString(0))
            }
          }
        }
        for (triggerName in triggerNames) {
          // Only the exact prefix is matched. A trigger named with that prefix plus a table suffix
          // is dropped, while a trigger such as custom_audit is kept. The name is appended
          // unquoted to the DROP statement.
          if (triggerName.startsWith("room_fts_content_sync_")) {
            db.execSQL("DROP TRIGGER IF EXISTS " + triggerName)
          }
        }
      }

      // Nothing is recreated or checked here after migrations run.
      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // For each table, this builds the expected TableInfo and compares it with what is actually
      // in the file. It returns a failure at the first mismatch, naming the table, its entity
      // class, the expected info and the found info, so later tables are not checked. It returns
      // true with a null message only when all five tables match.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The initial HashMap capacity equals the column count, which is 15 here. Each Column
        // takes a name, a declared type, a NOT NULL flag, a primary-key position, a null default
        // value and an origin marker.
        val _columnsApps: MutableMap<String, TableInfo.Column> = HashMap(15)
        // A primary-key position of 1 marks the single-column key. Every other column uses 0.
        _columnsApps.put("appId", TableInfo.Column("appId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsApps.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsApps.put("packageName", TableInfo.Column("packageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsApps.put("createTimestamp", TableInfo.Column("createTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsApps.put("platform", TableInfo.Column("platform", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsApps.put("notificationSystem", TableInfo.Column("notificationSystem", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsApps.put("key1", TableInfo.Column("key1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsApps.put("key2", TableInfo.Column("key2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsApps.put("authToken", TableInfo.Column("authToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsApps.put("firebaseProjectName", TableInfo.Column("firebaseProjectName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsApps.put("huaweiPushAppId", TableInfo.Column("huaweiPushAppId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsApps.put("apnsTeamId", TableInfo.Column("apnsTeamId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsApps.put("apnsKeyId", TableInfo.Column("apnsKeyId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsApps.put("editable", TableInfo.Column("editable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsApps.put("thisApp", TableInfo.Column("thisApp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Both sets are empty because the apps table declares no foreign keys and no indices. A
        // real index in the file would therefore cause a mismatch.
        val _foreignKeysApps: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesApps: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoApps: TableInfo = TableInfo("apps", _columnsApps, _foreignKeysApps, _indicesApps)
        // read loads the live column, foreign-key and index definitions of the named table from
        // this connection.
        val _existingApps: TableInfo = read(db, "apps")
        // TableInfo equality compares the name, columns, foreign keys and indices. For example, if
        // apps.name lacked NOT NULL in the file, the notNull flags would differ and validation
        // would fail.
        if (!_infoApps.equals(_existingApps)) {
          return RoomOpenHelper.ValidationResult(false, "apps(com.torbevio.firebasetester.models.entity.SavedApplication).\n Expected:\n" + _infoApps + "\n Found:\n" + _existingApps)
        }
        val _columnsDevices: MutableMap<String, TableInfo.Column> = HashMap(12)
        _columnsDevices.put("deviceId", TableInfo.Column("deviceId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // A notNull value of false matches the TEXT columns created without NOT NULL, so these
        // devices fields may hold null.
        _columnsDevices.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDevices.put("vendor", TableInfo.Column("vendor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDevices.put("model", TableInfo.Column("model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDevices.put("uuid", TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDevices.put("createTimestamp", TableInfo.Column("createTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDevices.put("packageName", TableInfo.Column("packageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDevices.put("platform", TableInfo.Column("platform", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDevices.put("notificationSystem", TableInfo.Column("notificationSystem", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDevices.put("deviceToken", TableInfo.Column("deviceToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDevices.put("editable", TableInfo.Column("editable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDevices.put("thisDevice", TableInfo.Column("thisDevice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // As with apps, the devices table declares no foreign keys or indices.
        val _foreignKeysDevices: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDevices: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDevices: TableInfo = TableInfo("devices", _columnsDevices, _foreignKeysDevices, _indicesDevices)
        val _existingDevices: TableInfo = read(db, "devices")
        if (!_infoDevices.equals(_existingDevices)) {
          return RoomOpenHelper.ValidationResult(false, "devices(com.torbevio.firebasetester.models.entity.SavedDevice).\n Expected:\n" + _infoDevices + "\n Found:\n" + _existingDevices)
        }
        // The pushes table has 19 columns, the widest of the five tables.
        val _columnsPushes: MutableMap<String, TableInfo.Column> = HashMap(19)
        _columnsPushes.put("pushId", TableInfo.Column("pushId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushes.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushes.put("createTimestamp", TableInfo.Column("createTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushes.put("platform", TableInfo.Column("platform", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushes.put("firebaseApiVersion", TableInfo.Column("firebaseApiVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushes.put("notificationSystem", TableInfo.Column("notificationSystem", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushes.put("pushJson", TableInfo.Column("pushJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushes.put("isExample", TableInfo.Column("isExample", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushes.put("editable", TableInfo.Column("editable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushes.put("documentationUrl", TableInfo.Column("documentationUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushes.put("body", TableInfo.Column("body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushes.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushes.put("sound", TableInfo.Column("sound", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushes.put("badge", TableInfo.Column("badge", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushes.put("vibrate", TableInfo.Column("vibrate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushes.put("priority", TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushes.put("mutableContent", TableInfo.Column("mutableContent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushes.put("availableContent", TableInfo.Column("availableContent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushes.put("data", TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPushes: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPushes: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPushes: TableInfo = TableInfo("pushes", _columnsPushes, _foreignKeysPushes, _indicesPushes)
        // If any of these 19 columns differs from the file, the pushes check fails.
        val _existingPushes: TableInfo = read(db, "pushes")
        if (!_infoPushes.equals(_existingPushes)) {
          return RoomOpenHelper.ValidationResult(false, "pushes(com.torbevio.firebasetester.models.entity.SavedPush).\n Expected:\n" + _infoPushes + "\n Found:\n" + _existingPushes)
        }
        // The historyMessages key is a TEXT column without AUTOINCREMENT, so inserts must supply
        // their own unique historyMessageId.
        val _columnsHistoryMessages: MutableMap<String, TableInfo.Column> = HashMap(9)
        _columnsHistoryMessages.put("historyMessageId", TableInfo.Column("historyMessageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryMessages.put("notificationSystem", TableInfo.Column("notificationSystem", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // pushId is a nullable INTEGER. With no foreign key declared, it may hold an id that has
        // no row in pushes.
        _columnsHistoryMessages.put("pushId", TableInfo.Column("pushId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryMessages.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryMessages.put("body", TableInfo.Column("body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryMessages.put("clickAction", TableInfo.Column("clickAction", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryMessages.put("data", TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryMessages.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryMessages.put("pushHistoryType", TableInfo.Column("pushHistoryType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHistoryMessages: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHistoryMessages: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHistoryMessages: TableInfo = TableInfo("historyMessages", _columnsHistoryMessages, _foreignKeysHistoryMessages, _indicesHistoryMessages)
        val _existingHistoryMessages: TableInfo = read(db, "historyMessages")
        if (!_infoHistoryMessages.equals(_existingHistoryMessages)) {
          return RoomOpenHelper.ValidationResult(false, "historyMessages(com.torbevio.firebasetester.models.entity.HistoryMessage).\n Expected:\n" + _infoHistoryMessages + "\n Found:\n" + _existingHistoryMessages)
        }
        // The sending history table has 14 columns. Nullable entries are marked false here,
        // matching the columns created without NOT NULL.
        val _columnsSendingHistoryItems: MutableMap<String, TableInfo.Column> = HashMap(14)
        _columnsSendingHistoryItems.put("sendingItemId", TableInfo.Column("sendingItemId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSendingHistoryItems.put("messageIdFromServer", TableInfo.Column("messageIdFromServer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSendingHistoryItems.put("targetAppPackageName", TableInfo.Column("targetAppPackageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSendingHistoryItems.put("targetDeviceName", TableInfo.Column("targetDeviceName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSendingHistoryItems.put("targetDeviceToken", TableInfo.Column("targetDeviceToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSendingHistoryItems.put("sendingTimestamp", TableInfo.Column("sendingTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSendingHistoryItems.put("platform", TableInfo.Column("platform", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSendingHistoryItems.put("notificationSystem", TableInfo.Column("notificationSystem", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // As in historyMessages, pushId here is nullable and is not tied to pushes by a foreign
        // key.
        _columnsSendingHistoryItems.put("pushId", TableInfo.Column("pushId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSendingHistoryItems.put("pushName", TableInfo.Column("pushName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSendingHistoryItems.put("requestJson", TableInfo.Column("requestJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSendingHistoryItems.put("responseJson", TableInfo.Column("responseJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSendingHistoryItems.put("receivedNotification", TableInfo.Column("receivedNotification", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSendingHistoryItems.put("receivedData", TableInfo.Column("receivedData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSendingHistoryItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSendingHistoryItems: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSendingHistoryItems: TableInfo = TableInfo("sendingHistoryItems", _columnsSendingHistoryItems, _foreignKeysSendingHistoryItems, _indicesSendingHistoryItems)
        val _existingSendingHistoryItems: TableInfo = read(db, "sendingHistoryItems")
        if (!_infoSendingHistoryItems.equals(_existingSendingHistoryItems)) {
          return RoomOpenHelper.ValidationResult(false, "sendingHistoryItems(com.torbevio.firebasetester.models.entity.SendingHistoryItem).\n Expected:\n" + _infoSendingHistoryItems + "\n Found:\n" + _existingSendingHistoryItems)
        }
        // This point is reached only when all five tables compared equal.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "6738cf21f90c7536480c8b6e333785c7", "a9f624ce9ed06f2304b99557ba874fcd")
    // The database name comes from the caller's configuration. The two trailing false flags turn
    // off the no-backup directory and turn off data loss on recovery.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    // The factory supplied in the configuration decides which SQLite helper implementation opens
    // the file.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * No auto-migrations are declared, so the spec map is not read and the result is always an empty
   * list.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each DAO interface is mapped to the converter classes its implementation reports needing, so
   * Room can check that those converters were provided to the builder.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = mutableMapOf()
    _typeConvertersMap.put(SavedApplicationsDao::class.java, SavedApplicationsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SavedDevicesDao::class.java, SavedDevicesDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SavedPushesDao::class.java, SavedPushesDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(HistoryMessagesDao::class.java, HistoryMessagesDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SendingHistoryItemsDao::class.java, SendingHistoryItemsDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * There are no auto-migration specs, so this set stays empty.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Each accessor returns the same lazily built DAO on every call.
   */
  public override fun savedApplicationsDao(): SavedApplicationsDao = _savedApplicationsDao.value

  public override fun savedDevicesDao(): SavedDevicesDao = _savedDevicesDao.value

  public override fun savedPushesDao(): SavedPushesDao = _savedPushesDao.value

  public override fun historyMessagesDao(): HistoryMessagesDao = _historyMessagesDao.value

  public override fun sendingHistoryItemsDao(): SendingHistoryItemsDao = _sendingHistoryItemsDao.value
}
