/*
 * Stores and reads SavedApplication rows in the SQLite table apps through Room. Writes (insert,
 * update, delete, deleteAll) run synchronously, each inside its own transaction. Reads return
 * RxJava Flowables that run their query when subscribed and again each time Room reports a change
 * to apps. One Converters instance turns the platform and notification-system enums into the
 * strings stored in the table and back. The insert and update adapters bind fields to the same
 * positions, and each read maps columns by name back into a SavedApplication.
 */
package com.torbevio.firebasetester.models.dao;

import androidx.room.rxjava3.RxRoom;

import io.reactivex.rxjava3.core.Flowable;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.torbevio.firebasetester.models.entity.SavedApplication;
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum;
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum;
import com.torbevio.firebasetester.storage.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import app.tasks2.RoomQueryUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SavedApplicationsDao_Impl implements SavedApplicationsDao {
  // Shared by every adapter, statement and query below, so all reads and writes go to the same
  // database and its transaction and invalidation state.
  private final RoomDatabase db;

  // Built once in the constructor and reused for every insert; it prepares the INSERT statement
  // and fills it through bind().
  private final EntityInsertionAdapter<SavedApplication> __insertionAdapterOfSavedApplication;

  // Reused for every update; its statement ends with an extra WHERE parameter that carries the id
  // of the row to change.
  private final EntityDeletionOrUpdateAdapter<SavedApplication> __updateAdapterOfSavedApplication;

  // Room keeps one compiled statement here and hands it out through acquire/release, so repeated
  // deletes reuse it instead of compiling the SQL again.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Used both when binding enum fields on writes and when reading them back, so stored strings and
  // parsed enums stay consistent.
  private final Converters __converters = new Converters();

  // Only builds the adapters and shared statements; no SQL runs until one of the DAO methods is
  // called.
  public SavedApplicationsDao_Impl(final RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfSavedApplication = new EntityInsertionAdapter<SavedApplication>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so a new entity with id 0 is not stored with the
        // literal key 0. OR REPLACE means a row that conflicts on a key or unique constraint is
        // removed and replaced instead of raising an error.
        return "INSERT OR REPLACE INTO `apps` (`appId`,`name`,`packageName`,`createTimestamp`,`platform`,`notificationSystem`,`key1`,`key2`,`authToken`,`firebaseProjectName`,`huaweiPushAppId`,`apnsTeamId`,`apnsKeyId`,`editable`,`thisApp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final SavedApplication entity) {
        // Parameter positions must follow the column list in createQuery; moving one field here
        // without changing the SQL would write it into the wrong column.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getPackageName());
        statement.bindLong(4, entity.getCreateTimestamp());
        // Enums are stored as strings produced by the shared converter; reads parse them back with
        // the matching string-to-enum methods.
        statement.bindString(5, __converters.platformEnumToString(entity.getPlatform()));
        statement.bindString(6, __converters.notificationSystemEnumToString(entity.getNotificationSystem()));
        statement.bindString(7, entity.getKey1());
        statement.bindString(8, entity.getKey2());
        statement.bindString(9, entity.getAuthToken());
        statement.bindString(10, entity.getFirebaseProjectName());
        statement.bindString(11, entity.getHuaweiPushAppId());
        statement.bindString(12, entity.getApnsTeamId());
        statement.bindString(13, entity.getApnsKeyId());
        // SQLite has no boolean type, so true is stored as 1 and false as 0; reads treat any
        // nonzero value as true.
        final int _tmp = entity.getEditable() ? 1 : 0;
        statement.bindLong(14, _tmp);
        final int _tmp_1 = entity.getThisApp() ? 1 : 0;
        statement.bindLong(15, _tmp_1);
      }
    };
    this.__updateAdapterOfSavedApplication = new EntityDeletionOrUpdateAdapter<SavedApplication>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, including appId, for the row whose appId equals the entity's
        // id; OR REPLACE removes a conflicting row instead of failing.
        return "UPDATE OR REPLACE `apps` SET `appId` = ?,`name` = ?,`packageName` = ?,`createTimestamp` = ?,`platform` = ?,`notificationSystem` = ?,`key1` = ?,`key2` = ?,`authToken` = ?,`firebaseProjectName` = ?,`huaweiPushAppId` = ?,`apnsTeamId` = ?,`apnsKeyId` = ?,`editable` = ?,`thisApp` = ? WHERE `appId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final SavedApplication entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getPackageName());
        statement.bindLong(4, entity.getCreateTimestamp());
        statement.bindString(5, __converters.platformEnumToString(entity.getPlatform()));
        statement.bindString(6, __converters.notificationSystemEnumToString(entity.getNotificationSystem()));
        statement.bindString(7, entity.getKey1());
        statement.bindString(8, entity.getKey2());
        statement.bindString(9, entity.getAuthToken());
        statement.bindString(10, entity.getFirebaseProjectName());
        statement.bindString(11, entity.getHuaweiPushAppId());
        statement.bindString(12, entity.getApnsTeamId());
        statement.bindString(13, entity.getApnsKeyId());
        final int _tmp = entity.getEditable() ? 1 : 0;
        statement.bindLong(14, _tmp);
        final int _tmp_1 = entity.getThisApp() ? 1 : 0;
        statement.bindLong(15, _tmp_1);
        // Position 16 fills the WHERE clause with the same id as position 1, so the row is found
        // and keeps its key.
        statement.bindLong(16, entity.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Column and table names are unquoted here, unlike in the adapter queries; they refer to
        // the same apps table and appId key.
        final String _query = "DELETE FROM apps WHERE appId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in apps is removed.
        final String _query = "DELETE FROM apps";
        return _query;
      }
    };
  }

  // Returns an empty immutable list; the converters this DAO needs are created by the DAO itself.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final SavedApplication application) {
    // Room's check that no suspending transaction is active on this thread; it throws before any
    // SQL runs if one is.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Returns the rowid SQLite assigns to the inserted row. Example: inserting an entity with id
      // 0 into a table whose largest appId is 7 usually gives 8; inserting with id 5 over an
      // existing row 5 replaces that row and returns 5.
      final long _result = __insertionAdapterOfSavedApplication.insertAndReturnId(application);
      // The transaction commits only if this line runs; if insertAndReturnId throws,
      // endTransaction in finally rolls it back.
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int update(final SavedApplication application) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Returns how many rows were changed: 1 when a row with the entity's id exists, 0 when none
      // does, and no error is raised in that case.
      final int _result = __updateAdapterOfSavedApplication.handle(application);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public long upsert(final SavedApplication application) {
    // Hands the entity to the interface's DefaultImpls.upsert along with this DAO, so any insert
    // or update it performs goes through the methods of this class.
    return SavedApplicationsDao.DefaultImpls.upsert(this, application);
  }

  @Override
  public void delete(final long id) {
    db.assertNotSuspendingTransaction();
    // The shared statement is taken and bound before the transaction starts, and is given back in
    // the outer finally even if the delete or commit throws, so later calls can acquire it again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    _stmt.bindLong(1, id);
    try {
      db.beginTransaction();
      try {
        // Deleting an id that is not present changes no rows and raises no error.
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      // Release comes after endTransaction, so the statement is not handed out again while this
      // delete is still in progress.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // Nothing to bind, since the DELETE has no parameters; otherwise this follows the same
    // acquire, transaction, release order as delete().
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flowable getLastId() {
    final String _sql = "SELECT MAX(appId) FROM apps";
    // The query object is acquired once per call to getLastId and then reused for every re-run of
    // the Flowable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The second argument false means the query is not wrapped in a transaction; the table array
    // makes Room run call() again whenever apps is written.
    return RxRoom.createFlowable(db, false, new String[]{"apps"}, new Callable<Long>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public Long call() throws Exception {
        final Cursor _cursor = RoomQueryUtil.query(db, _statement);
        try {
          // MAX over an empty table still returns one row holding NULL, and Android's getLong
          // reads NULL as 0, so an empty table emits 0; with appIds 3 and 7 it emits 7.
          return _cursor.moveToFirst() ? Long.valueOf(_cursor.getLong(0)) : Long.valueOf(0L);
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flowable loadApplications() {
    final String _sql = "SELECT * FROM apps";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each emission is a fresh list of all rows; no ORDER BY is used, so callers cannot rely on
    // the order of the list.
    return RxRoom.createFlowable(db, false, new String[]{"apps"}, new Callable<List<SavedApplication>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<SavedApplication> call() throws Exception {
        final Cursor _cursor = RoomQueryUtil.query(db, _statement);
        try {
          // Column positions are looked up by name once per run instead of once per row; a missing
          // column throws rather than reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimestamp");
          final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
          final int _cursorIndexOfNotificationSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationSystem");
          final int _cursorIndexOfKey1 = CursorUtil.getColumnIndexOrThrow(_cursor, "key1");
          final int _cursorIndexOfKey2 = CursorUtil.getColumnIndexOrThrow(_cursor, "key2");
          final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "authToken");
          final int _cursorIndexOfFirebaseProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "firebaseProjectName");
          final int _cursorIndexOfHuaweiPushAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "huaweiPushAppId");
          final int _cursorIndexOfApnsTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "apnsTeamId");
          final int _cursorIndexOfApnsKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "apnsKeyId");
          final int _cursorIndexOfEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "editable");
          final int _cursorIndexOfThisApp = CursorUtil.getColumnIndexOrThrow(_cursor, "thisApp");
          // getCount only sets the starting capacity of the list; with no rows the loop never runs
          // and an empty list is emitted.
          final List<SavedApplication> _result = new ArrayList<SavedApplication>(_cursor.getCount());
          // A new cursor starts before the first row, so moveToNext both advances and ends the
          // loop after the last row.
          while (_cursor.moveToNext()) {
            final SavedApplication _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPackageName;
            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            final long _tmpCreateTimestamp;
            _tmpCreateTimestamp = _cursor.getLong(_cursorIndexOfCreateTimestamp);
            final PlatformEnum _tmpPlatform;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPlatform);
            // Parses the stored string with the same converter that wrote it; a string that the
            // converter does not recognize is handled inside Converters.
            _tmpPlatform = __converters.stringToPlatformEnum(_tmp);
            final NotificationSystemEnum _tmpNotificationSystem;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfNotificationSystem);
            _tmpNotificationSystem = __converters.stringToNotificationsSystemEnum(_tmp_1);
            final String _tmpKey1;
            _tmpKey1 = _cursor.getString(_cursorIndexOfKey1);
            final String _tmpKey2;
            _tmpKey2 = _cursor.getString(_cursorIndexOfKey2);
            final String _tmpAuthToken;
            _tmpAuthToken = _cursor.getString(_cursorIndexOfAuthToken);
            final String _tmpFirebaseProjectName;
            _tmpFirebaseProjectName = _cursor.getString(_cursorIndexOfFirebaseProjectName);
            final String _tmpHuaweiPushAppId;
            _tmpHuaweiPushAppId = _cursor.getString(_cursorIndexOfHuaweiPushAppId);
            final String _tmpApnsTeamId;
            _tmpApnsTeamId = _cursor.getString(_cursorIndexOfApnsTeamId);
            final String _tmpApnsKeyId;
            _tmpApnsKeyId = _cursor.getString(_cursorIndexOfApnsKeyId);
            final boolean _tmpEditable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEditable);
            // Any nonzero value is read as true, matching the 1/0 written by the adapters.
            _tmpEditable = _tmp_2 != 0;
            final boolean _tmpThisApp;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfThisApp);
            _tmpThisApp = _tmp_3 != 0;
            // Arguments follow the order of the SavedApplication constructor; if it changes, this
            // call and the ones in the other read methods must be changed to match.
            _item = new SavedApplication(_tmpId,_tmpName,_tmpPackageName,_tmpCreateTimestamp,_tmpPlatform,_tmpNotificationSystem,_tmpKey1,_tmpKey2,_tmpAuthToken,_tmpFirebaseProjectName,_tmpHuaweiPushAppId,_tmpApnsTeamId,_tmpApnsKeyId,_tmpEditable,_tmpThisApp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flowable getChanges() {
    final String _sql = "SELECT COUNT(*) FROM apps";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // COUNT(*) always yields one row, and the query runs again after every write to apps, so an
    // update that keeps the row count the same still produces a new emission with the same number.
    return RxRoom.createFlowable(db, false, new String[]{"apps"}, new Callable<Integer>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = RoomQueryUtil.query(db, _statement);
        try {
          // The moveToFirst check is a guard only; COUNT returns 0 for an empty table, so the
          // fallback value matches that case.
          return _cursor.moveToFirst() ? Integer.valueOf(_cursor.getInt(0)) : Integer.valueOf(0);
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flowable getAppsById(final long id) {
    // LIMIT 1 caps the result, so the emitted list holds one SavedApplication when the id exists
    // and is empty otherwise.
    final String _sql = "SELECT * FROM apps WHERE appId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, when getAppsById is called; every re-run of the Flowable queries that
    // same id.
    _statement.bindLong(_argIndex, id);
    return RxRoom.createFlowable(db, false, new String[]{"apps"}, new Callable<List<SavedApplication>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<SavedApplication> call() throws Exception {
        final Cursor _cursor = RoomQueryUtil.query(db, _statement);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimestamp");
          final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
          final int _cursorIndexOfNotificationSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationSystem");
          final int _cursorIndexOfKey1 = CursorUtil.getColumnIndexOrThrow(_cursor, "key1");
          final int _cursorIndexOfKey2 = CursorUtil.getColumnIndexOrThrow(_cursor, "key2");
          final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "authToken");
          final int _cursorIndexOfFirebaseProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "firebaseProjectName");
          final int _cursorIndexOfHuaweiPushAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "huaweiPushAppId");
          final int _cursorIndexOfApnsTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "apnsTeamId");
          final int _cursorIndexOfApnsKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "apnsKeyId");
          final int _cursorIndexOfEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "editable");
          final int _cursorIndexOfThisApp = CursorUtil.getColumnIndexOrThrow(_cursor, "thisApp");
          final List<SavedApplication> _result = new ArrayList<SavedApplication>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SavedApplication _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPackageName;
            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            final long _tmpCreateTimestamp;
            _tmpCreateTimestamp = _cursor.getLong(_cursorIndexOfCreateTimestamp);
            final PlatformEnum _tmpPlatform;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPlatform);
            _tmpPlatform = __converters.stringToPlatformEnum(_tmp);
            final NotificationSystemEnum _tmpNotificationSystem;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfNotificationSystem);
            _tmpNotificationSystem = __converters.stringToNotificationsSystemEnum(_tmp_1);
            final String _tmpKey1;
            _tmpKey1 = _cursor.getString(_cursorIndexOfKey1);
            final String _tmpKey2;
            _tmpKey2 = _cursor.getString(_cursorIndexOfKey2);
            final String _tmpAuthToken;
            _tmpAuthToken = _cursor.getString(_cursorIndexOfAuthToken);
            final String _tmpFirebaseProjectName;
            _tmpFirebaseProjectName = _cursor.getString(_cursorIndexOfFirebaseProjectName);
            final String _tmpHuaweiPushAppId;
            _tmpHuaweiPushAppId = _cursor.getString(_cursorIndexOfHuaweiPushAppId);
            final String _tmpApnsTeamId;
            _tmpApnsTeamId = _cursor.getString(_cursorIndexOfApnsTeamId);
            final String _tmpApnsKeyId;
            _tmpApnsKeyId = _cursor.getString(_cursorIndexOfApnsKeyId);
            final boolean _tmpEditable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEditable);
            _tmpEditable = _tmp_2 != 0;
            final boolean _tmpThisApp;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfThisApp);
            _tmpThisApp = _tmp_3 != 0;
            _item = new SavedApplication(_tmpId,_tmpName,_tmpPackageName,_tmpCreateTimestamp,_tmpPlatform,_tmpNotificationSystem,_tmpKey1,_tmpKey2,_tmpAuthToken,_tmpFirebaseProjectName,_tmpHuaweiPushAppId,_tmpApnsTeamId,_tmpApnsKeyId,_tmpEditable,_tmpThisApp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flowable getAppsByPlatformAndPackageName(final String packageName,
      final PlatformEnum platform) {
    // Both conditions must match exactly; the emitted list may hold several rows, or none.
    final String _sql = "SELECT * FROM apps WHERE packageName = ? AND platform = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, packageName);
    _argIndex = 2;
    // The platform goes through the same converter used on writes, so the bound string matches the
    // stored value for that enum.
    _statement.bindString(_argIndex, __converters.platformEnumToString(platform));
    return RxRoom.createFlowable(db, false, new String[]{"apps"}, new Callable<List<SavedApplication>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<SavedApplication> call() throws Exception {
        final Cursor _cursor = RoomQueryUtil.query(db, _statement);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimestamp");
          final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
          final int _cursorIndexOfNotificationSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationSystem");
          final int _cursorIndexOfKey1 = CursorUtil.getColumnIndexOrThrow(_cursor, "key1");
          final int _cursorIndexOfKey2 = CursorUtil.getColumnIndexOrThrow(_cursor, "key2");
          final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "authToken");
          final int _cursorIndexOfFirebaseProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "firebaseProjectName");
          final int _cursorIndexOfHuaweiPushAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "huaweiPushAppId");
          final int _cursorIndexOfApnsTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "apnsTeamId");
          final int _cursorIndexOfApnsKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "apnsKeyId");
          final int _cursorIndexOfEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "editable");
          final int _cursorIndexOfThisApp = CursorUtil.getColumnIndexOrThrow(_cursor, "thisApp");
          // The same row mapping as in loadApplications runs here, only over the filtered rows, so
          // a change to the entity's columns has to be made in all three read methods.
          final List<SavedApplication> _result = new ArrayList<SavedApplication>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SavedApplication _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPackageName;
            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            final long _tmpCreateTimestamp;
            _tmpCreateTimestamp = _cursor.getLong(_cursorIndexOfCreateTimestamp);
            final PlatformEnum _tmpPlatform;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPlatform);
            _tmpPlatform = __converters.stringToPlatformEnum(_tmp);
            final NotificationSystemEnum _tmpNotificationSystem;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfNotificationSystem);
            _tmpNotificationSystem = __converters.stringToNotificationsSystemEnum(_tmp_1);
            final String _tmpKey1;
            _tmpKey1 = _cursor.getString(_cursorIndexOfKey1);
            final String _tmpKey2;
            _tmpKey2 = _cursor.getString(_cursorIndexOfKey2);
            final String _tmpAuthToken;
            _tmpAuthToken = _cursor.getString(_cursorIndexOfAuthToken);
            final String _tmpFirebaseProjectName;
            _tmpFirebaseProjectName = _cursor.getString(_cursorIndexOfFirebaseProjectName);
            final String _tmpHuaweiPushAppId;
            _tmpHuaweiPushAppId = _cursor.getString(_cursorIndexOfHuaweiPushAppId);
            final String _tmpApnsTeamId;
            _tmpApnsTeamId = _cursor.getString(_cursorIndexOfApnsTeamId);
            final String _tmpApnsKeyId;
            _tmpApnsKeyId = _cursor.getString(_cursorIndexOfApnsKeyId);
            final boolean _tmpEditable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEditable);
            _tmpEditable = _tmp_2 != 0;
            final boolean _tmpThisApp;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfThisApp);
            _tmpThisApp = _tmp_3 != 0;
            _item = new SavedApplication(_tmpId,_tmpName,_tmpPackageName,_tmpCreateTimestamp,_tmpPlatform,_tmpNotificationSystem,_tmpKey1,_tmpKey2,_tmpAuthToken,_tmpFirebaseProjectName,_tmpHuaweiPushAppId,_tmpApnsTeamId,_tmpApnsKeyId,_tmpEditable,_tmpThisApp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
