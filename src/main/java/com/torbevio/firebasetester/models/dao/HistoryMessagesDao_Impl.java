/*
 * Stores and reads HistoryMessage rows in the historyMessages table through Room. insert, update,
 * delete and deleteAll run synchronously on the calling thread, each inside its own transaction.
 * The load and get methods return Flowables that re-run their query whenever Room reports a change
 * to that table. Enum fields pass through one shared Converters instance in both directions: the
 * notification system is stored as text and the push history type as an integer. Write statements
 * are built once and reused, while each read acquires its own pooled query object that lives as
 * long as its callable.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbevio.firebasetester.models.entity.HistoryMessage;
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum;
import com.torbevio.firebasetester.models.entity.enums.PushHistoryTypeEnum;
import com.torbevio.firebasetester.storage.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import app.tasks2.RoomQueryUtil;

public final class HistoryMessagesDao_Impl implements HistoryMessagesDao {
  /**
   * Supplies the transactions around the writes and the change tracking that drives every Flowable
   * read.
   */
  private final RoomDatabase __db;

  /**
   * Binds all nine columns of an entity into the INSERT OR REPLACE statement; built once in the
   * constructor and reused for every insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfHistoryMessage;

  /**
   * Binds the same nine columns plus the id a second time as the tenth parameter, which fills the
   * WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfHistoryMessage;

  /**
   * Shared statements are reused across calls; each use must acquire one and release it
   * afterwards, or later calls cannot reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * The same instance serves the write binders and every read mapping, so writing and reading use
   * the same pair of conversions.
   */
  private final Converters __converters = new Converters();

  /**
   * Only builds the adapters and statement holders; no SQL runs until a DAO method is called.
   */
  public HistoryMessagesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryMessage = new EntityInsertionAdapter<HistoryMessage>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts with an existing row on a unique or primary key
        // deletes that row and inserts the new one, instead of failing.
        return "INSERT OR REPLACE INTO `historyMessages` (`historyMessageId`,`notificationSystem`,`pushId`,`title`,`body`,`clickAction`,`data`,`timestamp`,`pushHistoryType`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, HistoryMessage entity) {
        // Parameter positions must match the column list above: 1 id, 2 notification system text,
        // 3 pushId, 4 to 7 the text fields, 8 timestamp, 9 type as an integer.
        statement.bindString(1, entity.getId());
        final String _tmp = __converters.notificationSystemEnumToString(entity.getNotificationSystem());
        statement.bindString(2, _tmp);
        // pushId is the one value null-checked here; a null Long must be bound as SQL NULL because
        // unboxing it for bindLong would throw a NullPointerException.
        if (entity.getPushId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getPushId());
        }
        statement.bindString(4, entity.getTitle());
        statement.bindString(5, entity.getBody());
        statement.bindString(6, entity.getClickAction());
        statement.bindString(7, entity.getData());
        statement.bindLong(8, entity.getTimestamp());
        statement.bindLong(9, __converters.pushHistoryTypeEnumToInt(entity.getType()));
      }
    };
    this.__updateAdapterOfHistoryMessage = new EntityDeletionOrUpdateAdapter<HistoryMessage>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, if the new values clash with another row's unique key, that other row
        // is removed instead of the update failing.
        return "UPDATE OR REPLACE `historyMessages` SET `historyMessageId` = ?,`notificationSystem` = ?,`pushId` = ?,`title` = ?,`body` = ?,`clickAction` = ?,`data` = ?,`timestamp` = ?,`pushHistoryType` = ? WHERE `historyMessageId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, HistoryMessage entity) {
        statement.bindString(1, entity.getId());
        final String _tmp = __converters.notificationSystemEnumToString(entity.getNotificationSystem());
        statement.bindString(2, _tmp);
        if (entity.getPushId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getPushId());
        }
        statement.bindString(4, entity.getTitle());
        statement.bindString(5, entity.getBody());
        statement.bindString(6, entity.getClickAction());
        statement.bindString(7, entity.getData());
        statement.bindLong(8, entity.getTimestamp());
        statement.bindLong(9, __converters.pushHistoryTypeEnumToInt(entity.getType()));
        // The tenth parameter matches the row by the entity's id, so the row is located by the
        // same value that parameter 1 writes back.
        statement.bindString(10, entity.getId());
      }
    };
    // Holds the single-row delete; the id parameter is bound on each call after acquire.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM historyMessages WHERE historyMessageId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM historyMessages";
        return _query;
      }
    };
  }

  @Override
  public long insert(final HistoryMessage notification) {
    // Room's check throws if this blocking call is made from inside a coroutine-based transaction.
    // The insert then runs in its own transaction, which endTransaction rolls back unless
    // setTransactionSuccessful was reached.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the inserted row, read after execution and before the
      // transaction is marked successful.
      final long _result = __insertionAdapterOfHistoryMessage.insertAndReturnId(notification);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final HistoryMessage notification) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, so 0 means no row had this id and nothing was
      // written.
      final int _total = __updateAdapterOfHistoryMessage.handle(notification);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long upsert(final HistoryMessage notification) {
    // Delegates to the interface's default body, passing this DAO as the receiver; any insert or
    // update that body performs goes through the methods above.
    return HistoryMessagesDao.DefaultImpls.upsert(this, notification);
  }

  @Override
  public void delete(final long id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // The id is a primitive long and is bound as an integer; an id that matches no row deletes
    // nothing and raises no error.
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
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
    // Follows the same acquire, transaction and release sequence as delete, with no parameter;
    // running it on an empty table is not an error.
    __db.assertNotSuspendingTransaction();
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
  public Flowable loadHistoryMessages() {
    final String _sql = "SELECT * FROM historyMessages ORDER BY timestamp DESC";
    // The pooled query object is acquired once and reused by every re-run of call, so it cannot be
    // released after the first run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlowable runs call again whenever historyMessages changes and emits a fresh list
    // newest-first each time; false means the query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"historyMessages"}, new Callable<List<HistoryMessage>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<HistoryMessage> call() throws Exception {
        // The cursor is closed in finally whether mapping succeeds or throws partway through.
        final Cursor _cursor = RoomQueryUtil.query(__db, _statement);
        try {
          // Column positions are looked up by name once per run, not once per row; a missing
          // column throws IllegalArgumentException instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyMessageId");
          final int _cursorIndexOfNotificationSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationSystem");
          final int _cursorIndexOfPushId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfClickAction = CursorUtil.getColumnIndexOrThrow(_cursor, "clickAction");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfPushHistoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "pushHistoryType");
          // The list is presized to the row count, and an empty table yields an empty list, not
          // null.
          final List<HistoryMessage> _result = new ArrayList<HistoryMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HistoryMessage _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpNotificationSystem;
            _tmpNotificationSystem = _cursor.getString(_cursorIndexOfNotificationSystem);
            final NotificationSystemEnum _tmpNotificationSystem_1;
            // Reverses notificationSystemEnumToString from the write path, turning the stored text
            // back into the enum.
            _tmpNotificationSystem_1 = __converters.stringToNotificationsSystemEnum(_tmpNotificationSystem);
            final Long _tmpPushId;
            // The isNull check keeps a SQL NULL pushId as null, instead of the 0 that getLong
            // would return.
            if (_cursor.isNull(_cursorIndexOfPushId)) {
              _tmpPushId = null;
            } else {
              _tmpPushId = _cursor.getLong(_cursorIndexOfPushId);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            final String _tmpClickAction;
            _tmpClickAction = _cursor.getString(_cursorIndexOfClickAction);
            final String _tmpData;
            _tmpData = _cursor.getString(_cursorIndexOfData);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final int _tmpPushHistoryType;
            _tmpPushHistoryType = _cursor.getInt(_cursorIndexOfPushHistoryType);
            final PushHistoryTypeEnum _tmpPushHistoryType_1;
            // Reverses pushHistoryTypeEnumToInt from bind, turning the stored integer back into
            // the enum.
            _tmpPushHistoryType_1 = __converters.intToPushHistoryTypeEnum(_tmpPushHistoryType);
            // Arguments follow the column order of the table. Reordering them would silently
            // misassign fields of the same type, such as the four strings title, body, clickAction
            // and data.
            _item = new HistoryMessage(_tmpId,_tmpNotificationSystem_1,_tmpPushId,_tmpTitle,_tmpBody,_tmpClickAction,_tmpData,_tmpTimestamp,_tmpPushHistoryType_1);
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
  public Flowable getHistoryMessageById(final long id) {
    // LIMIT 1 caps the cursor at one row even if several rows share the id.
    final String _sql = "SELECT * FROM historyMessages WHERE historyMessageId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Re-queries on every change to the table just as loadHistoryMessages does, but maps at most
    // one row.
    return RxRoom.createFlowable(__db, false, new String[]{"historyMessages"}, new Callable<HistoryMessage>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public HistoryMessage call() throws Exception {
        final Cursor _cursor = RoomQueryUtil.query(__db, _statement);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyMessageId");
          final int _cursorIndexOfNotificationSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationSystem");
          final int _cursorIndexOfPushId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfClickAction = CursorUtil.getColumnIndexOrThrow(_cursor, "clickAction");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfPushHistoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "pushHistoryType");
          final HistoryMessage _result;
          // moveToFirst is false when no row matches, and the result is then null; Room's Flowable
          // skips null results, so a missing id produces no item rather than an error.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpNotificationSystem;
            _tmpNotificationSystem = _cursor.getString(_cursorIndexOfNotificationSystem);
            final NotificationSystemEnum _tmpNotificationSystem_1;
            _tmpNotificationSystem_1 = __converters.stringToNotificationsSystemEnum(_tmpNotificationSystem);
            final Long _tmpPushId;
            if (_cursor.isNull(_cursorIndexOfPushId)) {
              _tmpPushId = null;
            } else {
              _tmpPushId = _cursor.getLong(_cursorIndexOfPushId);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            final String _tmpClickAction;
            _tmpClickAction = _cursor.getString(_cursorIndexOfClickAction);
            final String _tmpData;
            _tmpData = _cursor.getString(_cursorIndexOfData);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final int _tmpPushHistoryType;
            _tmpPushHistoryType = _cursor.getInt(_cursorIndexOfPushHistoryType);
            final PushHistoryTypeEnum _tmpPushHistoryType_1;
            _tmpPushHistoryType_1 = __converters.intToPushHistoryTypeEnum(_tmpPushHistoryType);
            _result = new HistoryMessage(_tmpId,_tmpNotificationSystem_1,_tmpPushId,_tmpTitle,_tmpBody,_tmpClickAction,_tmpData,_tmpTimestamp,_tmpPushHistoryType_1);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flowable loadHistoryMessagesByPushId(final long id) {
    // Rows with a NULL pushId never match, because comparing NULL with = is never true in SQL.
    final String _sql = "SELECT * FROM historyMessages WHERE pushId = ? ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Emits a new list, newest first, after any change to historyMessages, even when the change
    // touches rows with other pushIds.
    return RxRoom.createFlowable(__db, false, new String[]{"historyMessages"}, new Callable<List<HistoryMessage>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<HistoryMessage> call() throws Exception {
        final Cursor _cursor = RoomQueryUtil.query(__db, _statement);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyMessageId");
          final int _cursorIndexOfNotificationSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationSystem");
          final int _cursorIndexOfPushId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfClickAction = CursorUtil.getColumnIndexOrThrow(_cursor, "clickAction");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfPushHistoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "pushHistoryType");
          final List<HistoryMessage> _result = new ArrayList<HistoryMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HistoryMessage _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpNotificationSystem;
            _tmpNotificationSystem = _cursor.getString(_cursorIndexOfNotificationSystem);
            final NotificationSystemEnum _tmpNotificationSystem_1;
            _tmpNotificationSystem_1 = __converters.stringToNotificationsSystemEnum(_tmpNotificationSystem);
            final Long _tmpPushId;
            if (_cursor.isNull(_cursorIndexOfPushId)) {
              _tmpPushId = null;
            } else {
              _tmpPushId = _cursor.getLong(_cursorIndexOfPushId);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            final String _tmpClickAction;
            _tmpClickAction = _cursor.getString(_cursorIndexOfClickAction);
            final String _tmpData;
            _tmpData = _cursor.getString(_cursorIndexOfData);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final int _tmpPushHistoryType;
            _tmpPushHistoryType = _cursor.getInt(_cursorIndexOfPushHistoryType);
            final PushHistoryTypeEnum _tmpPushHistoryType_1;
            _tmpPushHistoryType_1 = __converters.intToPushHistoryTypeEnum(_tmpPushHistoryType);
            _item = new HistoryMessage(_tmpId,_tmpNotificationSystem_1,_tmpPushId,_tmpTitle,_tmpBody,_tmpClickAction,_tmpData,_tmpTimestamp,_tmpPushHistoryType_1);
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
  public Flowable loadHistoryMessagesByType(final PushHistoryTypeEnum type) {
    final String _sql = "SELECT * FROM historyMessages WHERE pushHistoryType = ? ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The enum is turned into its integer code with the same converter that insert uses, so the
    // WHERE clause compares stored codes.
    _statement.bindLong(_argIndex, __converters.pushHistoryTypeEnumToInt(type));
    return RxRoom.createFlowable(__db, false, new String[]{"historyMessages"}, new Callable<List<HistoryMessage>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<HistoryMessage> call() throws Exception {
        final Cursor _cursor = RoomQueryUtil.query(__db, _statement);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyMessageId");
          final int _cursorIndexOfNotificationSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationSystem");
          final int _cursorIndexOfPushId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfClickAction = CursorUtil.getColumnIndexOrThrow(_cursor, "clickAction");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfPushHistoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "pushHistoryType");
          final List<HistoryMessage> _result = new ArrayList<HistoryMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HistoryMessage _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpNotificationSystem;
            _tmpNotificationSystem = _cursor.getString(_cursorIndexOfNotificationSystem);
            final NotificationSystemEnum _tmpNotificationSystem_1;
            _tmpNotificationSystem_1 = __converters.stringToNotificationsSystemEnum(_tmpNotificationSystem);
            final Long _tmpPushId;
            if (_cursor.isNull(_cursorIndexOfPushId)) {
              _tmpPushId = null;
            } else {
              _tmpPushId = _cursor.getLong(_cursorIndexOfPushId);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            final String _tmpClickAction;
            _tmpClickAction = _cursor.getString(_cursorIndexOfClickAction);
            final String _tmpData;
            _tmpData = _cursor.getString(_cursorIndexOfData);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final int _tmpPushHistoryType;
            _tmpPushHistoryType = _cursor.getInt(_cursorIndexOfPushHistoryType);
            final PushHistoryTypeEnum _tmpPushHistoryType_1;
            _tmpPushHistoryType_1 = __converters.intToPushHistoryTypeEnum(_tmpPushHistoryType);
            _item = new HistoryMessage(_tmpId,_tmpNotificationSystem_1,_tmpPushId,_tmpTitle,_tmpBody,_tmpClickAction,_tmpData,_tmpTimestamp,_tmpPushHistoryType_1);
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
    // Each change to the table re-runs this count and emits it, so subscribers can use it as a
    // change signal that carries the current row count.
    final String _sql = "SELECT COUNT(*) FROM historyMessages";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"historyMessages"}, new Callable<Integer>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = RoomQueryUtil.query(__db, _statement);
        try {
          final Integer _result;
          // COUNT(*) always returns exactly one row, so the fallback to 0 applies only if the
          // cursor were empty.
          if(_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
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
  public Flowable getLastId() {
    // Re-evaluated on each table change, so the Flowable emits the current maximum
    // historyMessageId after every write.
    final String _sql = "SELECT MAX(historyMessageId) FROM historyMessages";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"historyMessages"}, new Callable<Long>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public Long call() throws Exception {
        final Cursor _cursor = RoomQueryUtil.query(__db, _statement);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            final long _tmp;
            // On an empty table MAX returns one row holding NULL, and getLong on NULL gives 0, so
            // the result is 0L there as well as in the else branch.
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

  /**
   * Converters is created directly in the field above, so no converter instance has to be supplied
   * from outside and the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
