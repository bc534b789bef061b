/*
 * Stores and reads SavedPush records in the pushes table through Room, turning each object into
 * nineteen columns and back. Writes bind the object's fields through an insertion or update
 * adapter, or bind an id into a reusable shared statement, and complete before the method returns.
 * Reads return RxJava Flowables whose Callable runs its query again whenever Room reports a change
 * to pushes, rebuilding objects column by column from the cursor. Platform, notification system
 * and the data map pass through one shared Converters instance, FirebaseApiVersion through two
 * private switches, and booleans are stored as 1 or 0, so writes and reads must keep the same
 * column names and conversions.
 */
package com.torbevio.firebasetester.models.dao;

import androidx.room.rxjava3.RxRoom;

import io.reactivex.rxjava3.core.Flowable;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.torbevio.firebasetester.models.entity.DataInPush;
import com.torbevio.firebasetester.models.entity.SavedPush;
import com.torbevio.firebasetester.models.entity.enums.FirebaseApiVersion;
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum;
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum;
import com.torbevio.firebasetester.storage.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;
import static app.tasks2.RoomQueryUtil.query;

/**
 * Room DAO over the pushes table. Each write runs in its own transaction. Each read hands a
 * Callable to RxRoom.createFlowable together with the table name pushes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SavedPushesDao_Impl implements SavedPushesDao {
  // Database handed in by the constructor; every adapter, statement, transaction and query in this
  // class runs against it.
  private final RoomDatabase __db;

  // Writes a whole SavedPush with INSERT OR REPLACE and hands back the new row id; used only by
  // insert.
  private final EntityInsertionAdapter __insertionAdapterOfSavedPush;

  // Single Converters instance shared by both bind methods and both row readers, so stored text
  // and parsed values always go through the same conversion code.
  private final Converters converters = new Converters();

  // Rewrites every column of the row whose pushId equals the object's id; used only by update.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSavedPush;

  // Reusable DELETE by pushId, acquired and released around each call to delete.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reusable DELETE with no WHERE clause that empties the table; used only by deleteAll.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Each adapter and shared statement only supplies its SQL and binding logic here; nothing
  // touches the database until one of the DAO methods runs.
  public SavedPushesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSavedPush = new EntityInsertionAdapter<SavedPush>(__db) {
      @Override
      public String createQuery() {
        // The nullif(?, 0) wrapper means a push whose id is 0 is bound as NULL instead of being
        // stored with key 0, while any other id is written as given; OR REPLACE removes an
        // existing row that conflicts on a unique key before inserting.
        return "INSERT OR REPLACE INTO `pushes` (`pushId`,`name`,`createTimestamp`,`platform`,`firebaseApiVersion`,`notificationSystem`,`pushJson`,`isExample`,`editable`,`documentationUrl`,`body`,`title`,`sound`,`badge`,`vibrate`,`priority`,`mutableContent`,`availableContent`,`data`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, SavedPush value) {
        // Parameter positions 1 to 19 follow the column list in createQuery exactly, so adding or
        // reordering a column means changing both places together.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindLong(3, value.getCreateTimestamp());
        final String _tmp;
        // Enum columns are stored as text: platform and notification system through Converters,
        // the API version through the private switch below.
        _tmp = converters.platformEnumToString(value.getPlatform());
        stmt.bindString(4, _tmp);
        final String _tmp_1;
        _tmp_1 = __FirebaseApiVersion_enumToString(value.getFirebaseApiVersion());
        stmt.bindString(5, _tmp_1);
        final String _tmp_2;
        _tmp_2 = converters.notificationSystemEnumToString(value.getNotificationSystem());
        stmt.bindString(6, _tmp_2);
        stmt.bindString(7, value.getPushJson());
        final int _tmp_3;
        // Booleans become 1 or 0; the row readers turn any nonzero value back into true.
        _tmp_3 = value.isExample() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getEditable() ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
        stmt.bindString(10, value.getDocumentationUrl());
        stmt.bindString(11, value.getBody());
        stmt.bindString(12, value.getTitle());
        stmt.bindString(13, value.getSound());
        stmt.bindLong(14, value.getBadge());
        stmt.bindLong(15, value.getVibrate());
        stmt.bindLong(16, value.getPriority());
        final int _tmp_5;
        _tmp_5 = value.getMutableContent() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getAvailableContent() ? 1 : 0;
        stmt.bindLong(18, _tmp_6);
        final String _tmp_7;
        // The whole data map is flattened into one text column by Converters and parsed back by
        // stringToDataInPushMap on read.
        _tmp_7 = converters.dataInPushMapToString(value.getData());
        stmt.bindString(19, _tmp_7);
      }
    };
    this.__updateAdapterOfSavedPush = new EntityDeletionOrUpdateAdapter<SavedPush>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets the update go ahead even when the new values clash with another row's
        // unique key, deleting that other row instead of failing.
        return "UPDATE OR REPLACE `pushes` SET `pushId` = ?,`name` = ?,`createTimestamp` = ?,`platform` = ?,`firebaseApiVersion` = ?,`notificationSystem` = ?,`pushJson` = ?,`isExample` = ?,`editable` = ?,`documentationUrl` = ?,`body` = ?,`title` = ?,`sound` = ?,`badge` = ?,`vibrate` = ?,`priority` = ?,`mutableContent` = ?,`availableContent` = ?,`data` = ? WHERE `pushId` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, SavedPush value) {
        // Positions 1 to 19 are bound exactly as in the insert adapter, so pushId is set to its
        // own value and the row keeps its key.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindLong(3, value.getCreateTimestamp());
        final String _tmp;
        _tmp = converters.platformEnumToString(value.getPlatform());
        stmt.bindString(4, _tmp);
        final String _tmp_1;
        _tmp_1 = __FirebaseApiVersion_enumToString(value.getFirebaseApiVersion());
        stmt.bindString(5, _tmp_1);
        final String _tmp_2;
        _tmp_2 = converters.notificationSystemEnumToString(value.getNotificationSystem());
        stmt.bindString(6, _tmp_2);
        stmt.bindString(7, value.getPushJson());
        final int _tmp_3;
        _tmp_3 = value.isExample() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getEditable() ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
        stmt.bindString(10, value.getDocumentationUrl());
        stmt.bindString(11, value.getBody());
        stmt.bindString(12, value.getTitle());
        stmt.bindString(13, value.getSound());
        stmt.bindLong(14, value.getBadge());
        stmt.bindLong(15, value.getVibrate());
        stmt.bindLong(16, value.getPriority());
        final int _tmp_5;
        _tmp_5 = value.getMutableContent() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getAvailableContent() ? 1 : 0;
        stmt.bindLong(18, _tmp_6);
        final String _tmp_7;
        _tmp_7 = converters.dataInPushMapToString(value.getData());
        stmt.bindString(19, _tmp_7);
        // Twentieth parameter fills the WHERE clause, selecting the row to rewrite by the same id
        // bound at position 1.
        stmt.bindLong(20, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pushes WHERE pushId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pushes";
        return _query;
      }
    };
  }

  @Override
  public long insert(final SavedPush push) {
    // Room check that this blocking call is not made from inside a suspending transaction, where
    // it could deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter runs the INSERT OR REPLACE inside the transaction opened just above and
      // returns the id of the row it wrote.
      long _result = __insertionAdapterOfSavedPush.insertAndReturnId(push);
      // Only after this mark does endTransaction commit; if the insert throws, the finally block
      // ends the transaction without it and the write is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final SavedPush push) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns how many rows the UPDATE changed, so the result is 0 when no row has this
      // push's id and the push is not inserted.
      _total +=__updateAdapterOfSavedPush.handle(push);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final long pushId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the outer finally,
    // so it goes back for reuse even when the delete or the commit throws.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // Only one placeholder exists, so the id always goes at index 1.
    _stmt.bindLong(_argIndex, pushId);
    try {
      __db.beginTransaction();
      try {
        // Deleting an id that has no row changes nothing and raises no error.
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
    // Same acquire, transaction and release order as delete, with nothing to bind.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
  public Flowable loadPushes() {
    // Emits the whole table as a list each time pushes changes; an empty table yields an empty
    // list, not an error.
    final String _sql = "SELECT * FROM pushes";
    // Zero arguments to bind; the statement is held for the Flowable's lifetime instead of being
    // released after the first run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs the query outside a transaction, and the array names the table whose invalidation
    // makes RxRoom call the Callable again.
    return RxRoom.createFlowable(__db, false, new String[]{"pushes"}, new Callable<List<SavedPush>>() {
      @Override
      public void finalize() {
        // Because call may run many times, the query goes back to Room's pool only when the
        // Callable itself is garbage collected.
        _statement.release();
      }

      @Override
      public List<SavedPush> call() throws Exception {
        final Cursor _cursor = query(__db, _statement);
        try {
          // Column indices are resolved once per run before the loop; a missing column throws here
          // rather than producing a half-filled object.
          final int _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "pushId");
          final int _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreateTimestamp = getColumnIndexOrThrow(_cursor, "createTimestamp");
          final int _cursorIndexOfPlatform = getColumnIndexOrThrow(_cursor, "platform");
          final int _cursorIndexOfFirebaseApiVersion = getColumnIndexOrThrow(_cursor, "firebaseApiVersion");
          final int _cursorIndexOfNotificationSystem = getColumnIndexOrThrow(_cursor, "notificationSystem");
          final int _cursorIndexOfPushJson = getColumnIndexOrThrow(_cursor, "pushJson");
          final int _cursorIndexOfIsExample = getColumnIndexOrThrow(_cursor, "isExample");
          final int _cursorIndexOfEditable = getColumnIndexOrThrow(_cursor, "editable");
          final int _cursorIndexOfDocumentationUrl = getColumnIndexOrThrow(_cursor, "documentationUrl");
          final int _cursorIndexOfBody = getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfTitle = getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSound = getColumnIndexOrThrow(_cursor, "sound");
          final int _cursorIndexOfBadge = getColumnIndexOrThrow(_cursor, "badge");
          final int _cursorIndexOfVibrate = getColumnIndexOrThrow(_cursor, "vibrate");
          final int _cursorIndexOfPriority = getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfMutableContent = getColumnIndexOrThrow(_cursor, "mutableContent");
          final int _cursorIndexOfAvailableContent = getColumnIndexOrThrow(_cursor, "availableContent");
          final int _cursorIndexOfData = getColumnIndexOrThrow(_cursor, "data");
          // Capacity is set from the cursor's row count so the list does not have to grow while
          // rows are added.
          final List<SavedPush> _result = new ArrayList<SavedPush>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SavedPush _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final long _tmpCreateTimestamp;
            _tmpCreateTimestamp = _cursor.getLong(_cursorIndexOfCreateTimestamp);
            final PlatformEnum _tmpPlatform;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPlatform);
            // Text read back from the enum columns must be something the matching converter
            // accepts, or building the row fails.
            _tmpPlatform = converters.stringToPlatformEnum(_tmp);
            final FirebaseApiVersion _tmpFirebaseApiVersion;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfFirebaseApiVersion);
            _tmpFirebaseApiVersion = __FirebaseApiVersion_stringToEnum(_tmp_1);
            final NotificationSystemEnum _tmpNotificationSystem;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfNotificationSystem);
            _tmpNotificationSystem = converters.stringToNotificationsSystemEnum(_tmp_2);
            final String _tmpPushJson;
            _tmpPushJson = _cursor.getString(_cursorIndexOfPushJson);
            final boolean _tmpIsExample;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsExample);
            _tmpIsExample = _tmp_3 != 0;
            final boolean _tmpEditable;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfEditable);
            _tmpEditable = _tmp_4 != 0;
            final String _tmpDocumentationUrl;
            _tmpDocumentationUrl = _cursor.getString(_cursorIndexOfDocumentationUrl);
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpSound;
            _tmpSound = _cursor.getString(_cursorIndexOfSound);
            final int _tmpBadge;
            _tmpBadge = _cursor.getInt(_cursorIndexOfBadge);
            final int _tmpVibrate;
            _tmpVibrate = _cursor.getInt(_cursorIndexOfVibrate);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final boolean _tmpMutableContent;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfMutableContent);
            _tmpMutableContent = _tmp_5 != 0;
            final boolean _tmpAvailableContent;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAvailableContent);
            _tmpAvailableContent = _tmp_6 != 0;
            final Map<String, DataInPush> _tmpData;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfData);
            _tmpData = converters.stringToDataInPushMap(_tmp_7);
            // Arguments follow the SavedPush constructor's parameter order, which matches the
            // column order used by the adapters.
            _item = new SavedPush(_tmpId,_tmpName,_tmpCreateTimestamp,_tmpPlatform,_tmpFirebaseApiVersion,_tmpNotificationSystem,_tmpPushJson,_tmpIsExample,_tmpEditable,_tmpDocumentationUrl,_tmpBody,_tmpTitle,_tmpSound,_tmpBadge,_tmpVibrate,_tmpPriority,_tmpMutableContent,_tmpAvailableContent,_tmpData);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally so a conversion failure partway through the rows does
          // not leave it open.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flowable getPushesById(final long pushId) {
    // LIMIT 1 makes each emission a list of zero or one push; an id with no row gives an empty
    // list.
    final String _sql = "SELECT * FROM pushes WHERE pushId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once when the Flowable is built, so every later run of the query looks up
    // the same push.
    _statement.bindLong(_argIndex, pushId);
    return RxRoom.createFlowable(__db, false, new String[]{"pushes"}, new Callable<List<SavedPush>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<SavedPush> call() throws Exception {
        // The row-reading loop below repeats the one in loadPushes and must be kept in step with
        // it when columns change.
        final Cursor _cursor = query(__db, _statement);
        try {
          final int _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "pushId");
          final int _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreateTimestamp = getColumnIndexOrThrow(_cursor, "createTimestamp");
          final int _cursorIndexOfPlatform = getColumnIndexOrThrow(_cursor, "platform");
          final int _cursorIndexOfFirebaseApiVersion = getColumnIndexOrThrow(_cursor, "firebaseApiVersion");
          final int _cursorIndexOfNotificationSystem = getColumnIndexOrThrow(_cursor, "notificationSystem");
          final int _cursorIndexOfPushJson = getColumnIndexOrThrow(_cursor, "pushJson");
          final int _cursorIndexOfIsExample = getColumnIndexOrThrow(_cursor, "isExample");
          final int _cursorIndexOfEditable = getColumnIndexOrThrow(_cursor, "editable");
          final int _cursorIndexOfDocumentationUrl = getColumnIndexOrThrow(_cursor, "documentationUrl");
          final int _cursorIndexOfBody = getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfTitle = getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSound = getColumnIndexOrThrow(_cursor, "sound");
          final int _cursorIndexOfBadge = getColumnIndexOrThrow(_cursor, "badge");
          final int _cursorIndexOfVibrate = getColumnIndexOrThrow(_cursor, "vibrate");
          final int _cursorIndexOfPriority = getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfMutableContent = getColumnIndexOrThrow(_cursor, "mutableContent");
          final int _cursorIndexOfAvailableContent = getColumnIndexOrThrow(_cursor, "availableContent");
          final int _cursorIndexOfData = getColumnIndexOrThrow(_cursor, "data");
          final List<SavedPush> _result = new ArrayList<SavedPush>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SavedPush _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final long _tmpCreateTimestamp;
            _tmpCreateTimestamp = _cursor.getLong(_cursorIndexOfCreateTimestamp);
            final PlatformEnum _tmpPlatform;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPlatform);
            _tmpPlatform = converters.stringToPlatformEnum(_tmp);
            final FirebaseApiVersion _tmpFirebaseApiVersion;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfFirebaseApiVersion);
            _tmpFirebaseApiVersion = __FirebaseApiVersion_stringToEnum(_tmp_1);
            final NotificationSystemEnum _tmpNotificationSystem;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfNotificationSystem);
            _tmpNotificationSystem = converters.stringToNotificationsSystemEnum(_tmp_2);
            final String _tmpPushJson;
            _tmpPushJson = _cursor.getString(_cursorIndexOfPushJson);
            final boolean _tmpIsExample;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsExample);
            _tmpIsExample = _tmp_3 != 0;
            final boolean _tmpEditable;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfEditable);
            _tmpEditable = _tmp_4 != 0;
            final String _tmpDocumentationUrl;
            _tmpDocumentationUrl = _cursor.getString(_cursorIndexOfDocumentationUrl);
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpSound;
            _tmpSound = _cursor.getString(_cursorIndexOfSound);
            final int _tmpBadge;
            _tmpBadge = _cursor.getInt(_cursorIndexOfBadge);
            final int _tmpVibrate;
            _tmpVibrate = _cursor.getInt(_cursorIndexOfVibrate);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final boolean _tmpMutableContent;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfMutableContent);
            _tmpMutableContent = _tmp_5 != 0;
            final boolean _tmpAvailableContent;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAvailableContent);
            _tmpAvailableContent = _tmp_6 != 0;
            final Map<String, DataInPush> _tmpData;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfData);
            _tmpData = converters.stringToDataInPushMap(_tmp_7);
            _item = new SavedPush(_tmpId,_tmpName,_tmpCreateTimestamp,_tmpPlatform,_tmpFirebaseApiVersion,_tmpNotificationSystem,_tmpPushJson,_tmpIsExample,_tmpEditable,_tmpDocumentationUrl,_tmpBody,_tmpTitle,_tmpSound,_tmpBadge,_tmpVibrate,_tmpPriority,_tmpMutableContent,_tmpAvailableContent,_tmpData);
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
    // Emits the largest stored pushId, re-emitting after every change to pushes; with rows 3 and 7
    // it emits 7.
    final String _sql = "SELECT MAX(pushId) FROM pushes";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"pushes"}, new Callable<Long>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public Long call() throws Exception {
        final Cursor _cursor = query(__db, _statement);
        try {
          final Long _result;
          // An aggregate query without GROUP BY returns one row even on an empty table, so the 0
          // fallback applies only if the cursor has no row at all.
          if(_cursor.moveToFirst()) {
            final long _tmp;
            // Column 0 is the only column, the MAX value.
            _tmp = _cursor.getLong(0);
            _result = _tmp;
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
    // Emits the number of rows in pushes; after inserting into a table of 2 rows the next emission
    // is 3.
    final String _sql = "SELECT COUNT(*) FROM pushes";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"pushes"}, new Callable<Integer>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      // Runs again on every invalidation of pushes, so an update that leaves the count unchanged
      // can still cause an emission.
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = query(__db, _statement);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            // Fallback for a cursor with no row, which the one-row aggregate makes unusual.
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Stores the constant as its own name, OLD or NEW; a null value throws NullPointerException from
  // the switch, and any other constant hits the default and throws.
  private String __FirebaseApiVersion_enumToString(final FirebaseApiVersion _value) {
    switch (_value) {
      case OLD: return "OLD";
      case NEW: return "NEW";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Reverse of the method above: only the exact strings OLD and NEW are accepted, matching case
  // included; a null value throws NullPointerException and other text throws
  // IllegalArgumentException.
  private FirebaseApiVersion __FirebaseApiVersion_stringToEnum(final String _value) {
    switch (_value) {
      case "OLD": return FirebaseApiVersion.OLD;
      case "NEW": return FirebaseApiVersion.NEW;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Returns an empty list; the Converters used by this class comes from its own field initializer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Delegates to the default implementation declared in the DAO interface.
  @Override
  public long upsert(final SavedPush push) {
    return SavedPushesDao.DefaultImpls.upsert(this, push);
  }
}
