/*
 * Stores, updates, deletes and watches SavedDevice rows in the Room table devices, mapping each
 * entity to twelve columns and back. Writes use prepared insert, update and delete statements,
 * each run in its own transaction on the calling thread. Reads return RxJava Flowables that re-run
 * their query whenever the devices table changes and turn every cursor row into a new SavedDevice.
 * One Converters instance turns the platform and notification-system enums into strings when
 * binding and back into enums when reading, so both directions must use matching string forms.
 */
package com.torbevio.firebasetester.models.dao;

import androidx.room.rxjava3.RxRoom;

import io.reactivex.rxjava3.core.Flowable;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.torbevio.firebasetester.models.entity.SavedDevice;
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum;
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum;
import com.torbevio.firebasetester.storage.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import app.tasks2.RoomQueryUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SavedDevicesDao_Impl implements SavedDevicesDao {
  // Database that owns the connection, the transactions and the table-change tracking that every
  // method here relies on.
  private final RoomDatabase __db;

  // Binds a SavedDevice into the INSERT OR REPLACE statement; used only by insert.
  private final EntityInsertionAdapter<SavedDevice> __insertionAdapterOfSavedDevice;

  // Shared by the insert and update binds and by every row-reading loop, so enum text written here
  // is the same text parsed back on read.
  private final Converters __converters = new Converters();

  // Binds a SavedDevice into the UPDATE OR REPLACE statement keyed on deviceId; used only by
  // update.
  private final EntityDeletionOrUpdateAdapter<SavedDevice> __updateAdapterOfSavedDevice;

  // Reusable statement that deletes one row by deviceId; it must be acquired and released around
  // each use.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reusable statement that empties the whole devices table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SavedDevicesDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSavedDevice = new EntityInsertionAdapter<SavedDevice>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL instead of the number 0, so an entity with id 0
        // binds NULL while one with id 7 binds 7. OR REPLACE deletes any row that breaks a
        // uniqueness rule and inserts the new one in its place instead of failing.
        return "INSERT OR REPLACE INTO `devices` (`deviceId`,`name`,`vendor`,`model`,`uuid`,`createTimestamp`,`packageName`,`platform`,`notificationSystem`,`deviceToken`,`editable`,`thisDevice`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final SavedDevice entity) {
        // Bind positions 1 to 12 follow the column order in the query above, so adding or moving a
        // column means changing both together.
        statement.bindLong(1, entity.getId());
        // name, vendor, model and uuid are the only columns checked for null here; a null value
        // binds SQL NULL.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getVendor() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getVendor());
        }
        if (entity.getModel() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getModel());
        }
        if (entity.getUuid() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUuid());
        }
        // From here on, values are bound without a null check, so the entity must hold non-null
        // values for these fields.
        statement.bindLong(6, entity.getCreateTimestamp());
        statement.bindString(7, entity.getAppPackageName());
        // Enums are stored as text produced by the shared converters; reading uses the matching
        // string-to-enum converters.
        statement.bindString(8, __converters.platformEnumToString(entity.getPlatform()));
        statement.bindString(9, __converters.notificationSystemEnumToString(entity.getNotificationSystem()));
        statement.bindString(10, entity.getDeviceToken());
        // Booleans are stored as integers, so editable true binds 1 and false binds 0.
        final int _tmp = entity.getEditable() ? 1 : 0;
        statement.bindLong(11, _tmp);
        final int _tmp_1 = entity.getThisDevice() ? 1 : 0;
        statement.bindLong(12, _tmp_1);
      }
    };
    this.__updateAdapterOfSavedDevice = new EntityDeletionOrUpdateAdapter<SavedDevice>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets the update overwrite a row that would clash on a uniqueness rule instead
        // of aborting. A device whose deviceId matches no row changes nothing.
        return "UPDATE OR REPLACE `devices` SET `deviceId` = ?,`name` = ?,`vendor` = ?,`model` = ?,`uuid` = ?,`createTimestamp` = ?,`packageName` = ?,`platform` = ?,`notificationSystem` = ?,`deviceToken` = ?,`editable` = ?,`thisDevice` = ? WHERE `deviceId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final SavedDevice entity) {
        // Positions 1 to 12 match the SET list; position 1 writes back the same id that position
        // 13 uses in the WHERE clause, so this update never changes a row's key.
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getVendor() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getVendor());
        }
        if (entity.getModel() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getModel());
        }
        if (entity.getUuid() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUuid());
        }
        statement.bindLong(6, entity.getCreateTimestamp());
        statement.bindString(7, entity.getAppPackageName());
        statement.bindString(8, __converters.platformEnumToString(entity.getPlatform()));
        statement.bindString(9, __converters.notificationSystemEnumToString(entity.getNotificationSystem()));
        statement.bindString(10, entity.getDeviceToken());
        final int _tmp = entity.getEditable() ? 1 : 0;
        statement.bindLong(11, _tmp);
        final int _tmp_1 = entity.getThisDevice() ? 1 : 0;
        statement.bindLong(12, _tmp_1);
        // Extra thirteenth argument that picks the row to update by its current id.
        statement.bindLong(13, entity.getId());
      }
    };
    // The SQL text is built once and the compiled statement is reused across delete calls through
    // acquire and release.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM devices WHERE deviceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM devices";
        return _query;
      }
    };
  }

  // Returns an empty list; the Converters used here is built directly in the __converters field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final SavedDevice device) {
    // Guards against running this blocking write inside a suspending transaction on the same
    // thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted or replacing row, which is how a caller learns the key
      // chosen for an entity given id 0.
      final long _result = __insertionAdapterOfSavedDevice.insertAndReturnId(device);
      // Marking success before endTransaction makes the insert commit; if the insert throws, this
      // line is skipped and endTransaction rolls the transaction back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final SavedDevice device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows the update changed, so 0 means no row had this deviceId.
      final int _total = __updateAdapterOfSavedDevice.handle(device);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final long id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction begins, and the outer finally
    // returns it even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // Deleting an id that has no row is not an error; nothing is removed.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The same acquire, run and release pattern as delete, with no arguments to bind.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flowable loadDevices() {
    // Zero bind arguments; the query object lives as long as the Flowable's callable and is
    // released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM devices", 0);
    // Watching the devices table makes the callable run again after each change to that table, so
    // subscribers get a fresh full list each time; false means the query is not wrapped in a
    // transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"devices"}, new Callable<List<SavedDevice>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<SavedDevice> call() throws Exception {
        // Each run opens a new cursor for the same statement; the finally below closes it even
        // when reading throws.
        final Cursor _cursor = RoomQueryUtil.query(__db, _statement);
        try {
          // Column positions are looked up by name once per run; a missing column throws instead
          // of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfVendor = CursorUtil.getColumnIndexOrThrow(_cursor, "vendor");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimestamp");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
          final int _cursorIndexOfNotificationSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationSystem");
          final int _cursorIndexOfDeviceToken = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceToken");
          final int _cursorIndexOfEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "editable");
          final int _cursorIndexOfThisDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "thisDevice");
          // Sized from the row count, so an empty table yields an empty list rather than null.
          final List<SavedDevice> _result = new ArrayList<SavedDevice>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SavedDevice _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            // A NULL in a nullable text column becomes a Java null on the entity.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpVendor;
            if (_cursor.isNull(_cursorIndexOfVendor)) {
              _tmpVendor = null;
            } else {
              _tmpVendor = _cursor.getString(_cursorIndexOfVendor);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final long _tmpCreateTimestamp;
            // Columns without a null check are read directly and are expected to hold values.
            _tmpCreateTimestamp = _cursor.getLong(_cursorIndexOfCreateTimestamp);
            final String _tmpAppPackageName;
            _tmpAppPackageName = _cursor.getString(_cursorIndexOfPackageName);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPlatform);
            final PlatformEnum _tmpPlatform;
            // Platform text goes back through the converter that matches the one used when
            // binding.
            _tmpPlatform = __converters.stringToPlatformEnum(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfNotificationSystem);
            final NotificationSystemEnum _tmpNotificationSystem;
            _tmpNotificationSystem = __converters.stringToNotificationsSystemEnum(_tmp_1);
            final String _tmpDeviceToken;
            _tmpDeviceToken = _cursor.getString(_cursorIndexOfDeviceToken);
            final boolean _tmpEditable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEditable);
            // Any nonzero integer reads as true, so a stored 1 or 2 both give true and only 0
            // gives false.
            _tmpEditable = _tmp_2 != 0;
            final boolean _tmpThisDevice;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfThisDevice);
            _tmpThisDevice = _tmp_3 != 0;
            // Arguments follow the SavedDevice constructor order, which differs from the names of
            // the cursor columns only for packageName, passed as the app package name.
            _item = new SavedDevice(_tmpId,_tmpName,_tmpVendor,_tmpModel,_tmpUuid,_tmpCreateTimestamp,_tmpAppPackageName,_tmpPlatform,_tmpNotificationSystem,_tmpDeviceToken,_tmpEditable,_tmpThisDevice);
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
  public Flowable getDevicesByToken(final String token) {
    // LIMIT 1 means each emission is a list of at most one device, and an empty list when no row
    // has this token.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM devices WHERE deviceToken = ? LIMIT 1", 1);
    int _argIndex = 1;
    // The token is bound once, so every re-run of this Flowable searches for the same token.
    _statement.bindString(_argIndex, token);
    // Re-runs after each change to devices; the row mapping below matches loadDevices column by
    // column.
    return RxRoom.createFlowable(__db, false, new String[]{"devices"}, new Callable<List<SavedDevice>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<SavedDevice> call() throws Exception {
        final Cursor _cursor = RoomQueryUtil.query(__db, _statement);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfVendor = CursorUtil.getColumnIndexOrThrow(_cursor, "vendor");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimestamp");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
          final int _cursorIndexOfNotificationSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationSystem");
          final int _cursorIndexOfDeviceToken = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceToken");
          final int _cursorIndexOfEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "editable");
          final int _cursorIndexOfThisDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "thisDevice");
          final List<SavedDevice> _result = new ArrayList<SavedDevice>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SavedDevice _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpVendor;
            if (_cursor.isNull(_cursorIndexOfVendor)) {
              _tmpVendor = null;
            } else {
              _tmpVendor = _cursor.getString(_cursorIndexOfVendor);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final long _tmpCreateTimestamp;
            _tmpCreateTimestamp = _cursor.getLong(_cursorIndexOfCreateTimestamp);
            final String _tmpAppPackageName;
            _tmpAppPackageName = _cursor.getString(_cursorIndexOfPackageName);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPlatform);
            final PlatformEnum _tmpPlatform;
            _tmpPlatform = __converters.stringToPlatformEnum(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfNotificationSystem);
            final NotificationSystemEnum _tmpNotificationSystem;
            _tmpNotificationSystem = __converters.stringToNotificationsSystemEnum(_tmp_1);
            final String _tmpDeviceToken;
            _tmpDeviceToken = _cursor.getString(_cursorIndexOfDeviceToken);
            final boolean _tmpEditable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEditable);
            _tmpEditable = _tmp_2 != 0;
            final boolean _tmpThisDevice;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfThisDevice);
            _tmpThisDevice = _tmp_3 != 0;
            _item = new SavedDevice(_tmpId,_tmpName,_tmpVendor,_tmpModel,_tmpUuid,_tmpCreateTimestamp,_tmpAppPackageName,_tmpPlatform,_tmpNotificationSystem,_tmpDeviceToken,_tmpEditable,_tmpThisDevice);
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
  public Flowable getDevicesById(final long id) {
    // LIMIT 1 caps the result at one device; an id with no row gives an empty list on each
    // emission.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM devices WHERE deviceId = ? LIMIT 1", 1);
    int _argIndex = 1;
    // The id is bound once and reused by every re-run of this query.
    _statement.bindLong(_argIndex, id);
    return RxRoom.createFlowable(__db, false, new String[]{"devices"}, new Callable<List<SavedDevice>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<SavedDevice> call() throws Exception {
        final Cursor _cursor = RoomQueryUtil.query(__db, _statement);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfVendor = CursorUtil.getColumnIndexOrThrow(_cursor, "vendor");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimestamp");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
          final int _cursorIndexOfNotificationSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationSystem");
          final int _cursorIndexOfDeviceToken = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceToken");
          final int _cursorIndexOfEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "editable");
          final int _cursorIndexOfThisDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "thisDevice");
          final List<SavedDevice> _result = new ArrayList<SavedDevice>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SavedDevice _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpVendor;
            if (_cursor.isNull(_cursorIndexOfVendor)) {
              _tmpVendor = null;
            } else {
              _tmpVendor = _cursor.getString(_cursorIndexOfVendor);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final long _tmpCreateTimestamp;
            _tmpCreateTimestamp = _cursor.getLong(_cursorIndexOfCreateTimestamp);
            final String _tmpAppPackageName;
            _tmpAppPackageName = _cursor.getString(_cursorIndexOfPackageName);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPlatform);
            final PlatformEnum _tmpPlatform;
            _tmpPlatform = __converters.stringToPlatformEnum(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfNotificationSystem);
            final NotificationSystemEnum _tmpNotificationSystem;
            _tmpNotificationSystem = __converters.stringToNotificationsSystemEnum(_tmp_1);
            final String _tmpDeviceToken;
            _tmpDeviceToken = _cursor.getString(_cursorIndexOfDeviceToken);
            final boolean _tmpEditable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEditable);
            _tmpEditable = _tmp_2 != 0;
            final boolean _tmpThisDevice;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfThisDevice);
            _tmpThisDevice = _tmp_3 != 0;
            _item = new SavedDevice(_tmpId,_tmpName,_tmpVendor,_tmpModel,_tmpUuid,_tmpCreateTimestamp,_tmpAppPackageName,_tmpPlatform,_tmpNotificationSystem,_tmpDeviceToken,_tmpEditable,_tmpThisDevice);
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
  public Flowable getLastId() {
    // Emits the highest deviceId after each change to devices.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(deviceId) FROM devices", 0);
    return RxRoom.createFlowable(__db, false, new String[]{"devices"}, new Callable<Long>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public Long call() throws Exception {
        final Cursor _cursor = RoomQueryUtil.query(__db, _statement);
        try {
          final Long _result;
          // An aggregate query without GROUP BY returns one row, so the first row holds the result
          // in column 0; the 0L branch covers a cursor with no rows.
          if (_cursor.moveToFirst()) {
            _result = _cursor.getLong(0);
          } else {
            _result = 0L;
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
    // Counts rows and emits again after each change to devices, so an update that keeps the count
    // at 3 can still emit 3 a second time.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM devices", 0);
    return RxRoom.createFlowable(__db, false, new String[]{"devices"}, new Callable<Integer>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = RoomQueryUtil.query(__db, _statement);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            // The count is in column 0 of the single result row; an empty cursor gives 0.
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public long upsert(final SavedDevice device) {
    // Delegates to the interface's default upsert logic, passing this DAO as the object it works
    // on.
    return SavedDevicesDao.DefaultImpls.upsert(this, device);
  }
}
