/*
 * Stores and reads rows of the sendingHistoryItems table through Room, turning each row of
 * fourteen columns into a SendingHistoryItem and back. The write methods insert, update, delete
 * and deleteAll run synchronously on the caller's thread, each in its own transaction, and use
 * statement holders built once in the constructor. Every read returns an RxJava Flowable from
 * RxRoom that watches the sendingHistoryItems table and runs its query again after each
 * invalidation, so a committed write makes every subscribed read here emit again. A single
 * Converters instance turns the platform and notification-system enums into stored text and back.
 * The column order is the same in the insert SQL, both binders and every read loop.
 */
package com.torbevio.firebasetester.models.dao;

import androidx.room.rxjava3.RxRoom;

import io.reactivex.rxjava3.core.Flowable;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.torbevio.firebasetester.models.entity.SendingHistoryItem;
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

/**
 * Implements SendingHistoryItemsDao on one RoomDatabase. Every field is final and set during
 * construction. The shared statements are lent out by acquire and must come back through release,
 * so one compiled DELETE serves repeated calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SendingHistoryItemsDao_Impl implements SendingHistoryItemsDao {
  // Database that owns the transactions and the invalidation tracking the Flowables listen to. It
  // also backs every statement holder below, so all of them must belong to this one database.
  private final RoomDatabase __db;

  // Writes one entity with INSERT OR REPLACE and reports the row id. Only insert uses it.
  private final EntityInsertionAdapter<SendingHistoryItem> __insertionAdapterOfSendingHistoryItem;

  // Shared by both binders and every read loop. Whatever platformEnumToString or
  // notificationSystemEnumToString writes must be text that the matching string-to-enum method
  // reads back, or loaded items get a different enum than was saved.
  private final Converters __converters = new Converters();

  // Rewrites a whole row picked by its key. Only update uses it, and its handle call returns the
  // number of rows changed.
  private final EntityDeletionOrUpdateAdapter<SendingHistoryItem> __updateAdapterOfSendingHistoryItem;

  // Holds the single-row DELETE so that delete reuses one compiled statement instead of preparing
  // the SQL on each call.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Holds the unfiltered DELETE used by deleteAll.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the four statement holders, each tied to the given database. The SQL text of each
  // comes from its createQuery override.
  public SendingHistoryItemsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSendingHistoryItem = new EntityInsertionAdapter<SendingHistoryItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The first placeholder goes through nullif, so an entity whose id is 0 is written with
        // NULL in sendingItemId instead of 0. Any other id is written as given: with an id of 7,
        // OR REPLACE overwrites a row already keyed 7 instead of failing.
        return "INSERT OR REPLACE INTO `sendingHistoryItems` (`sendingItemId`,`messageIdFromServer`,`targetAppPackageName`,`targetDeviceName`,`targetDeviceToken`,`sendingTimestamp`,`platform`,`notificationSystem`,`pushId`,`pushName`,`requestJson`,`responseJson`,`receivedNotification`,`receivedData`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions 1 to 14 follow the column list of the INSERT. Nullable fields are checked and
      // bound as NULL. The package name, device name, device token, timestamp and both converted
      // enums are bound without a check, so the entity is expected to hold values there.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final SendingHistoryItem entity) {
        // a0 binds a long, t a string and E a null at the given index
        stmt.bindLong(1, entity.getId());
        // A null string goes through bindNull because the string binder takes no null. The same
        // check repeats for positions 9 to 14.
        if (entity.getMessageIdFromServer() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getMessageIdFromServer());
        }
        // Columns 3 to 5 are bound straight from the getters, with no null branch.
        stmt.bindString(3, entity.getTargetAppPackageName());
        stmt.bindString(4, entity.getTargetDeviceName());
        stmt.bindString(5, entity.getTargetDeviceToken());
        stmt.bindLong(6, entity.getSendingTimestamp());
        // The enum is stored as the converter's text; every read loop turns it back with
        // stringToPlatformEnum.
        stmt.bindString(7, __converters.platformEnumToString(entity.getPlatform()));
        // The stored text is read back by stringToNotificationsSystemEnum, so the two converter
        // methods have to stay in step.
        stmt.bindString(8, __converters.notificationSystemEnumToString(entity.getNotificationSystem()));
        // pushId is a boxed Long, and passing a null straight to bindLong would fail on unboxing,
        // hence the check first.
        if (entity.getPushId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, entity.getPushId());
        }
        if (entity.getPushName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getPushName());
        }
        if (entity.getRequestJson() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.getRequestJson());
        }
        if (entity.getResponseJson() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.getResponseJson());
        }
        if (entity.getReceivedNotification() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.getReceivedNotification());
        }
        if (entity.getReceivedData() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getReceivedData());
        }
      }
    };
    // Updates every column of the row whose key equals the entity's id. OR REPLACE means a
    // uniqueness clash during the update removes the clashing row instead of aborting the
    // statement.
    this.__updateAdapterOfSendingHistoryItem = new EntityDeletionOrUpdateAdapter<SendingHistoryItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR REPLACE `sendingHistoryItems` SET `sendingItemId` = ?,`messageIdFromServer` = ?,`targetAppPackageName` = ?,`targetDeviceName` = ?,`targetDeviceToken` = ?,`sendingTimestamp` = ?,`platform` = ?,`notificationSystem` = ?,`pushId` = ?,`pushName` = ?,`requestJson` = ?,`responseJson` = ?,`receivedNotification` = ?,`receivedData` = ? WHERE `sendingItemId` = ?";
      }

      // Binds the same fourteen values in the same order as the insert binder, then binds the id
      // again for the WHERE clause. Because positions 1 and 15 carry the same id, the key of the
      // row never changes. An id that matches no row changes nothing.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final SendingHistoryItem entity) {
        // a0 binds a long, t a string and E a null at the given index
        stmt.bindLong(1, entity.getId());
        if (entity.getMessageIdFromServer() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getMessageIdFromServer());
        }
        stmt.bindString(3, entity.getTargetAppPackageName());
        stmt.bindString(4, entity.getTargetDeviceName());
        stmt.bindString(5, entity.getTargetDeviceToken());
        stmt.bindLong(6, entity.getSendingTimestamp());
        stmt.bindString(7, __converters.platformEnumToString(entity.getPlatform()));
        stmt.bindString(8, __converters.notificationSystemEnumToString(entity.getNotificationSystem()));
        if (entity.getPushId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, entity.getPushId());
        }
        if (entity.getPushName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getPushName());
        }
        if (entity.getRequestJson() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.getRequestJson());
        }
        if (entity.getResponseJson() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.getResponseJson());
        }
        if (entity.getReceivedNotification() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.getReceivedNotification());
        }
        if (entity.getReceivedData() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getReceivedData());
        }
        // Position 15 feeds the WHERE key. Left unbound it would act as NULL, which equals no key,
        // and the update would touch no row.
        stmt.bindLong(15, entity.getId());
      }
    };
    // Single-row DELETE by key with one placeholder, bound in delete on each call.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM sendingHistoryItems WHERE sendingItemId = ?";
        return _query;
      }
    };
    // Unfiltered DELETE that removes every row of the table. It takes no arguments, so it is
    // executed as compiled.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM sendingHistoryItems";
        return _query;
      }
    };
  }

  // Returns the row id that SQLite reports for the written row. If binding or the insert throws,
  // setTransactionSuccessful is never reached and endTransaction rolls the write back.
  @Override
  public long insert(final SendingHistoryItem item) {
    // Room throws here when the caller is already inside a coroutine-based transaction, which this
    // blocking call cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfSendingHistoryItem.insertAndReturnId(item);
      // The transaction is marked good only after the insert succeeded. The return inside try
      // still runs finally, so the commit in endTransaction happens before the caller gets the id.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Commits when the transaction was marked successful and rolls back otherwise. It also ends
      // the transaction that was opened above, on every path.
      __db.endTransaction();
    }
  }

  // Returns the number of rows the UPDATE changed, so the caller can tell whether a row with the
  // entity's id existed. A missing id gives 0.
  @Override
  public int update(final SendingHistoryItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity through the update binder and runs the statement inside the
      // transaction opened just above.
      final int _total = __updateAdapterOfSendingHistoryItem.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Hands the work to the DefaultImpls helper of the interface, passing this instance as the DAO
  // to act on. Nothing here opens a transaction of its own for the call.
  @Override
  public long upsert(final SendingHistoryItem item) {
    return SendingHistoryItemsDao.DefaultImpls.upsert(this, item);
  }

  // Removes the row with the given key. A key with no row is not an error and changes nothing.
  @Override
  public void delete(final long sendingItemId) {
    __db.assertNotSuspendingTransaction();
    // acquire lends out the shared compiled statement, or a new one if that statement is already
    // busy on another call. It is bound before the transaction begins and is handed back in the
    // outer finally whatever happens.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // The statement has only one placeholder, so position 1 is the only one bound.
    _stmt.bindLong(_argIndex, sendingItemId);
    try {
      __db.beginTransaction();
      try {
        // runs the prepared DELETE
        _stmt.executeUpdateDelete();
        // The commit depends on this flag. An exception from the delete skips it, and the inner
        // finally then rolls the transaction back.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returns the statement for the next call even when the delete throws. Without this, later
      // calls could no longer reuse the shared compiled statement.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Empties the table in one transaction. After it commits, the count queries emit 0 and the list
  // queries emit empty lists.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // No argument is bound here, because the statement has no placeholder.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // runs the prepared DELETE
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in its own outer finally so that a failure inside the transaction still gives the
      // statement back.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Emits all rows, newest sendingTimestamp first, once on subscription and again after each
  // change to the table.
  @Override
  public Flowable loadSendingItems() {
    final String _sql = "SELECT * FROM sendingHistoryItems ORDER BY sendingTimestamp DESC";
    // The query object takes zero arguments. It lives as long as the callable and is handed back
    // in finalize below, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query does not run inside a transaction. The table names are what RxRoom
    // watches, so a change to a table missing from this array would not make the Flowable emit
    // again.
    return RxRoom.createFlowable(__db, false, new String[] {"sendingHistoryItems"}, new Callable<List<SendingHistoryItem>>() {
      @Override
      @NonNull
      public List<SendingHistoryItem> call() throws Exception {
        // Each emission opens a new cursor over the same query, and the finally below closes it
        // even if mapping a row throws.
        Cursor _cursor = RoomQueryUtil.query(__db, _statement);
        try {
          // Column indexes are looked up by name once per run rather than per row. If a column is
          // missing, the lookup throws instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sendingItemId");
          final int _cursorIndexOfMessageIdFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "messageIdFromServer");
          final int _cursorIndexOfTargetAppPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "targetAppPackageName");
          final int _cursorIndexOfTargetDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDeviceName");
          final int _cursorIndexOfTargetDeviceToken = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDeviceToken");
          final int _cursorIndexOfSendingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sendingTimestamp");
          final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
          final int _cursorIndexOfNotificationSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationSystem");
          final int _cursorIndexOfPushId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushId");
          final int _cursorIndexOfPushName = CursorUtil.getColumnIndexOrThrow(_cursor, "pushName");
          final int _cursorIndexOfRequestJson = CursorUtil.getColumnIndexOrThrow(_cursor, "requestJson");
          final int _cursorIndexOfResponseJson = CursorUtil.getColumnIndexOrThrow(_cursor, "responseJson");
          final int _cursorIndexOfReceivedNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedNotification");
          final int _cursorIndexOfReceivedData = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedData");
          // The list is sized to the row count up front. An empty table yields an empty list,
          // never null.
          final List<SendingHistoryItem> _result = new ArrayList<SendingHistoryItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SendingHistoryItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpMessageIdFromServer;
            // Nullable columns are tested with isNull first, because the typed getters on their
            // own do not report a NULL.
            if (_cursor.isNull(_cursorIndexOfMessageIdFromServer)) {
              _tmpMessageIdFromServer = null;
            } else {
              _tmpMessageIdFromServer = _cursor.getString(_cursorIndexOfMessageIdFromServer);
            }
            final String _tmpTargetAppPackageName;
            // These three columns are read without a check, matching the binders that always write
            // them.
            _tmpTargetAppPackageName = _cursor.getString(_cursorIndexOfTargetAppPackageName);
            final String _tmpTargetDeviceName;
            _tmpTargetDeviceName = _cursor.getString(_cursorIndexOfTargetDeviceName);
            final String _tmpTargetDeviceToken;
            _tmpTargetDeviceToken = _cursor.getString(_cursorIndexOfTargetDeviceToken);
            final long _tmpSendingTimestamp;
            // Read as a primitive long, the same way the binders write it with bindLong.
            _tmpSendingTimestamp = _cursor.getLong(_cursorIndexOfSendingTimestamp);
            final PlatformEnum _tmpPlatform;
            final String _tmp;
            // The platform text is turned back into the enum by the same Converters instance the
            // binders use.
            _tmp = _cursor.getString(_cursorIndexOfPlatform);
            _tmpPlatform = __converters.stringToPlatformEnum(_tmp);
            final NotificationSystemEnum _tmpNotificationSystem;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfNotificationSystem);
            _tmpNotificationSystem = __converters.stringToNotificationsSystemEnum(_tmp_1);
            // Kept boxed so that a NULL pushId stays null on the item instead of becoming a
            // number.
            final Long _tmpPushId;
            if (_cursor.isNull(_cursorIndexOfPushId)) {
              _tmpPushId = null;
            } else {
              _tmpPushId = _cursor.getLong(_cursorIndexOfPushId);
            }
            final String _tmpPushName;
            if (_cursor.isNull(_cursorIndexOfPushName)) {
              _tmpPushName = null;
            } else {
              _tmpPushName = _cursor.getString(_cursorIndexOfPushName);
            }
            final String _tmpRequestJson;
            if (_cursor.isNull(_cursorIndexOfRequestJson)) {
              _tmpRequestJson = null;
            } else {
              _tmpRequestJson = _cursor.getString(_cursorIndexOfRequestJson);
            }
            final String _tmpResponseJson;
            if (_cursor.isNull(_cursorIndexOfResponseJson)) {
              _tmpResponseJson = null;
            } else {
              _tmpResponseJson = _cursor.getString(_cursorIndexOfResponseJson);
            }
            final String _tmpReceivedNotification;
            if (_cursor.isNull(_cursorIndexOfReceivedNotification)) {
              _tmpReceivedNotification = null;
            } else {
              _tmpReceivedNotification = _cursor.getString(_cursorIndexOfReceivedNotification);
            }
            final String _tmpReceivedData;
            if (_cursor.isNull(_cursorIndexOfReceivedData)) {
              _tmpReceivedData = null;
            } else {
              _tmpReceivedData = _cursor.getString(_cursorIndexOfReceivedData);
            }
            // The constructor arguments follow the table's column order. Several neighbouring
            // arguments are Strings, so swapping two of them would still compile but would mix up
            // fields.
            _item = new SendingHistoryItem(_tmpId,_tmpMessageIdFromServer,_tmpTargetAppPackageName,_tmpTargetDeviceName,_tmpTargetDeviceToken,_tmpSendingTimestamp,_tmpPlatform,_tmpNotificationSystem,_tmpPushId,_tmpPushName,_tmpRequestJson,_tmpResponseJson,_tmpReceivedNotification,_tmpReceivedData);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run; the query object itself is kept for later
          // emissions.
          _cursor.close();
        }
      }

      // Gives the query back to Room's pool only when the callable is garbage-collected, that is
      // once nothing refers to the Flowable any more. Until then its bound argument stays in place
      // for each new emission.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Uses the argument as a prefix of messageIdFromServer. For the argument 'abc' the pattern is
  // 'abc%', which matches 'abc123' but not 'xabc'. LIMIT 1 caps the list at one element, and with
  // no ORDER BY SQLite decides which of several matches comes back.
  @Override
  public Flowable loadSendingItemsBySendingTime(final String sendingTime) {
    // Rows with a NULL messageIdFromServer never satisfy LIKE. A % or _ inside the argument acts
    // as a wildcard, and SQLite's LIKE ignores ASCII case by default.
    final String _sql = "SELECT * FROM sendingHistoryItems WHERE messageIdFromServer LIKE ? || '%' LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once when the Flowable is built, so every later emission searches for this same
    // prefix.
    _statement.bindString(_argIndex, sendingTime);
    return RxRoom.createFlowable(__db, false, new String[] {"sendingHistoryItems"}, new Callable<List<SendingHistoryItem>>() {
      @Override
      @NonNull
      public List<SendingHistoryItem> call() throws Exception {
        Cursor _cursor = RoomQueryUtil.query(__db, _statement);
        try {
          // The column lookup and row mapping are the same as in loadSendingItems; only the query
          // and its bound prefix differ.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sendingItemId");
          final int _cursorIndexOfMessageIdFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "messageIdFromServer");
          final int _cursorIndexOfTargetAppPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "targetAppPackageName");
          final int _cursorIndexOfTargetDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDeviceName");
          final int _cursorIndexOfTargetDeviceToken = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDeviceToken");
          final int _cursorIndexOfSendingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sendingTimestamp");
          final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
          final int _cursorIndexOfNotificationSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationSystem");
          final int _cursorIndexOfPushId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushId");
          final int _cursorIndexOfPushName = CursorUtil.getColumnIndexOrThrow(_cursor, "pushName");
          final int _cursorIndexOfRequestJson = CursorUtil.getColumnIndexOrThrow(_cursor, "requestJson");
          final int _cursorIndexOfResponseJson = CursorUtil.getColumnIndexOrThrow(_cursor, "responseJson");
          final int _cursorIndexOfReceivedNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedNotification");
          final int _cursorIndexOfReceivedData = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedData");
          // Holds at most one item because of LIMIT 1. No match yields an empty list rather than
          // an error.
          final List<SendingHistoryItem> _result = new ArrayList<SendingHistoryItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SendingHistoryItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpMessageIdFromServer;
            if (_cursor.isNull(_cursorIndexOfMessageIdFromServer)) {
              _tmpMessageIdFromServer = null;
            } else {
              _tmpMessageIdFromServer = _cursor.getString(_cursorIndexOfMessageIdFromServer);
            }
            final String _tmpTargetAppPackageName;
            _tmpTargetAppPackageName = _cursor.getString(_cursorIndexOfTargetAppPackageName);
            final String _tmpTargetDeviceName;
            _tmpTargetDeviceName = _cursor.getString(_cursorIndexOfTargetDeviceName);
            final String _tmpTargetDeviceToken;
            _tmpTargetDeviceToken = _cursor.getString(_cursorIndexOfTargetDeviceToken);
            final long _tmpSendingTimestamp;
            _tmpSendingTimestamp = _cursor.getLong(_cursorIndexOfSendingTimestamp);
            final PlatformEnum _tmpPlatform;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPlatform);
            _tmpPlatform = __converters.stringToPlatformEnum(_tmp);
            final NotificationSystemEnum _tmpNotificationSystem;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfNotificationSystem);
            _tmpNotificationSystem = __converters.stringToNotificationsSystemEnum(_tmp_1);
            final Long _tmpPushId;
            if (_cursor.isNull(_cursorIndexOfPushId)) {
              _tmpPushId = null;
            } else {
              _tmpPushId = _cursor.getLong(_cursorIndexOfPushId);
            }
            final String _tmpPushName;
            if (_cursor.isNull(_cursorIndexOfPushName)) {
              _tmpPushName = null;
            } else {
              _tmpPushName = _cursor.getString(_cursorIndexOfPushName);
            }
            final String _tmpRequestJson;
            if (_cursor.isNull(_cursorIndexOfRequestJson)) {
              _tmpRequestJson = null;
            } else {
              _tmpRequestJson = _cursor.getString(_cursorIndexOfRequestJson);
            }
            final String _tmpResponseJson;
            if (_cursor.isNull(_cursorIndexOfResponseJson)) {
              _tmpResponseJson = null;
            } else {
              _tmpResponseJson = _cursor.getString(_cursorIndexOfResponseJson);
            }
            final String _tmpReceivedNotification;
            if (_cursor.isNull(_cursorIndexOfReceivedNotification)) {
              _tmpReceivedNotification = null;
            } else {
              _tmpReceivedNotification = _cursor.getString(_cursorIndexOfReceivedNotification);
            }
            final String _tmpReceivedData;
            if (_cursor.isNull(_cursorIndexOfReceivedData)) {
              _tmpReceivedData = null;
            } else {
              _tmpReceivedData = _cursor.getString(_cursorIndexOfReceivedData);
            }
            _item = new SendingHistoryItem(_tmpId,_tmpMessageIdFromServer,_tmpTargetAppPackageName,_tmpTargetDeviceName,_tmpTargetDeviceToken,_tmpSendingTimestamp,_tmpPlatform,_tmpNotificationSystem,_tmpPushId,_tmpPushName,_tmpRequestJson,_tmpResponseJson,_tmpReceivedNotification,_tmpReceivedData);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when the converters or the item constructor
          // throw.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Counts rows where either received field holds more than four characters. A row with
  // receivedNotification set to 'null' (4 chars) and receivedData NULL is not counted. A value
  // such as {"a":1} (7 chars) in either field is counted.
  @Override
  public Flowable loadReceivingCount() {
    final String _sql = "SELECT COUNT(*) FROM sendingHistoryItems WHERE (receivedNotification IS NOT NULL AND LENGTH(receivedNotification) > 4) OR (receivedData IS NOT NULL AND LENGTH(receivedData) > 4)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable returns a single Long, so each emission is one number rather than a list.
    return RxRoom.createFlowable(__db, false, new String[] {"sendingHistoryItems"}, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        Cursor _cursor = RoomQueryUtil.query(__db, _statement);
        try {
          final Long _result;
          // COUNT(*) always produces exactly one row, so moveToFirst succeeds. The 0L branch
          // covers only a cursor with no rows.
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            // Column 0 is the only column of the aggregate result.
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

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Lists rows whose pushId equals the argument, newest first. Rows with a NULL pushId never
  // compare equal, so they are never included.
  @Override
  public Flowable loadSendingItemsByPushId(final long pushId) {
    final String _sql = "SELECT * FROM sendingHistoryItems WHERE pushId = ? ORDER BY sendingTimestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once; each re-run after a table change filters on the same id.
    _statement.bindLong(_argIndex, pushId);
    return RxRoom.createFlowable(__db, false, new String[] {"sendingHistoryItems"}, new Callable<List<SendingHistoryItem>>() {
      @Override
      @NonNull
      public List<SendingHistoryItem> call() throws Exception {
        Cursor _cursor = RoomQueryUtil.query(__db, _statement);
        try {
          // The column lookup and mapping are the same as in loadSendingItems; only the filter on
          // pushId differs.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sendingItemId");
          final int _cursorIndexOfMessageIdFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "messageIdFromServer");
          final int _cursorIndexOfTargetAppPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "targetAppPackageName");
          final int _cursorIndexOfTargetDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDeviceName");
          final int _cursorIndexOfTargetDeviceToken = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDeviceToken");
          final int _cursorIndexOfSendingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sendingTimestamp");
          final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
          final int _cursorIndexOfNotificationSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationSystem");
          final int _cursorIndexOfPushId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushId");
          final int _cursorIndexOfPushName = CursorUtil.getColumnIndexOrThrow(_cursor, "pushName");
          final int _cursorIndexOfRequestJson = CursorUtil.getColumnIndexOrThrow(_cursor, "requestJson");
          final int _cursorIndexOfResponseJson = CursorUtil.getColumnIndexOrThrow(_cursor, "responseJson");
          final int _cursorIndexOfReceivedNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedNotification");
          final int _cursorIndexOfReceivedData = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedData");
          // Zero matching rows leave this list empty, and an empty list is still emitted.
          final List<SendingHistoryItem> _result = new ArrayList<SendingHistoryItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SendingHistoryItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpMessageIdFromServer;
            if (_cursor.isNull(_cursorIndexOfMessageIdFromServer)) {
              _tmpMessageIdFromServer = null;
            } else {
              _tmpMessageIdFromServer = _cursor.getString(_cursorIndexOfMessageIdFromServer);
            }
            final String _tmpTargetAppPackageName;
            _tmpTargetAppPackageName = _cursor.getString(_cursorIndexOfTargetAppPackageName);
            final String _tmpTargetDeviceName;
            _tmpTargetDeviceName = _cursor.getString(_cursorIndexOfTargetDeviceName);
            final String _tmpTargetDeviceToken;
            _tmpTargetDeviceToken = _cursor.getString(_cursorIndexOfTargetDeviceToken);
            final long _tmpSendingTimestamp;
            _tmpSendingTimestamp = _cursor.getLong(_cursorIndexOfSendingTimestamp);
            final PlatformEnum _tmpPlatform;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPlatform);
            _tmpPlatform = __converters.stringToPlatformEnum(_tmp);
            final NotificationSystemEnum _tmpNotificationSystem;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfNotificationSystem);
            _tmpNotificationSystem = __converters.stringToNotificationsSystemEnum(_tmp_1);
            final Long _tmpPushId;
            if (_cursor.isNull(_cursorIndexOfPushId)) {
              _tmpPushId = null;
            } else {
              _tmpPushId = _cursor.getLong(_cursorIndexOfPushId);
            }
            final String _tmpPushName;
            if (_cursor.isNull(_cursorIndexOfPushName)) {
              _tmpPushName = null;
            } else {
              _tmpPushName = _cursor.getString(_cursorIndexOfPushName);
            }
            final String _tmpRequestJson;
            if (_cursor.isNull(_cursorIndexOfRequestJson)) {
              _tmpRequestJson = null;
            } else {
              _tmpRequestJson = _cursor.getString(_cursorIndexOfRequestJson);
            }
            final String _tmpResponseJson;
            if (_cursor.isNull(_cursorIndexOfResponseJson)) {
              _tmpResponseJson = null;
            } else {
              _tmpResponseJson = _cursor.getString(_cursorIndexOfResponseJson);
            }
            final String _tmpReceivedNotification;
            if (_cursor.isNull(_cursorIndexOfReceivedNotification)) {
              _tmpReceivedNotification = null;
            } else {
              _tmpReceivedNotification = _cursor.getString(_cursorIndexOfReceivedNotification);
            }
            final String _tmpReceivedData;
            if (_cursor.isNull(_cursorIndexOfReceivedData)) {
              _tmpReceivedData = null;
            } else {
              _tmpReceivedData = _cursor.getString(_cursorIndexOfReceivedData);
            }
            _item = new SendingHistoryItem(_tmpId,_tmpMessageIdFromServer,_tmpTargetAppPackageName,_tmpTargetDeviceName,_tmpTargetDeviceToken,_tmpSendingTimestamp,_tmpPlatform,_tmpNotificationSystem,_tmpPushId,_tmpPushName,_tmpRequestJson,_tmpResponseJson,_tmpReceivedNotification,_tmpReceivedData);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Exact match on messageIdFromServer, unlike the prefix search in loadSendingItemsBySendingTime.
  // The argument 'abc' does not find a stored 'abc123'. LIMIT 1 keeps the list to one element at
  // most.
  @Override
  public Flowable loadSendingItemsByMessageId(final String messageId) {
    final String _sql = "SELECT * FROM sendingHistoryItems WHERE messageIdFromServer = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, messageId);
    return RxRoom.createFlowable(__db, false, new String[] {"sendingHistoryItems"}, new Callable<List<SendingHistoryItem>>() {
      @Override
      @NonNull
      public List<SendingHistoryItem> call() throws Exception {
        Cursor _cursor = RoomQueryUtil.query(__db, _statement);
        try {
          // The mapping matches loadSendingItems, so any change to the columns has to be made in
          // every read loop.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sendingItemId");
          final int _cursorIndexOfMessageIdFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "messageIdFromServer");
          final int _cursorIndexOfTargetAppPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "targetAppPackageName");
          final int _cursorIndexOfTargetDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDeviceName");
          final int _cursorIndexOfTargetDeviceToken = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDeviceToken");
          final int _cursorIndexOfSendingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sendingTimestamp");
          final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
          final int _cursorIndexOfNotificationSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationSystem");
          final int _cursorIndexOfPushId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushId");
          final int _cursorIndexOfPushName = CursorUtil.getColumnIndexOrThrow(_cursor, "pushName");
          final int _cursorIndexOfRequestJson = CursorUtil.getColumnIndexOrThrow(_cursor, "requestJson");
          final int _cursorIndexOfResponseJson = CursorUtil.getColumnIndexOrThrow(_cursor, "responseJson");
          final int _cursorIndexOfReceivedNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedNotification");
          final int _cursorIndexOfReceivedData = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedData");
          // The list ends up empty when no row has exactly this message id.
          final List<SendingHistoryItem> _result = new ArrayList<SendingHistoryItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SendingHistoryItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpMessageIdFromServer;
            if (_cursor.isNull(_cursorIndexOfMessageIdFromServer)) {
              _tmpMessageIdFromServer = null;
            } else {
              _tmpMessageIdFromServer = _cursor.getString(_cursorIndexOfMessageIdFromServer);
            }
            final String _tmpTargetAppPackageName;
            _tmpTargetAppPackageName = _cursor.getString(_cursorIndexOfTargetAppPackageName);
            final String _tmpTargetDeviceName;
            _tmpTargetDeviceName = _cursor.getString(_cursorIndexOfTargetDeviceName);
            final String _tmpTargetDeviceToken;
            _tmpTargetDeviceToken = _cursor.getString(_cursorIndexOfTargetDeviceToken);
            final long _tmpSendingTimestamp;
            _tmpSendingTimestamp = _cursor.getLong(_cursorIndexOfSendingTimestamp);
            final PlatformEnum _tmpPlatform;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPlatform);
            _tmpPlatform = __converters.stringToPlatformEnum(_tmp);
            final NotificationSystemEnum _tmpNotificationSystem;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfNotificationSystem);
            _tmpNotificationSystem = __converters.stringToNotificationsSystemEnum(_tmp_1);
            final Long _tmpPushId;
            if (_cursor.isNull(_cursorIndexOfPushId)) {
              _tmpPushId = null;
            } else {
              _tmpPushId = _cursor.getLong(_cursorIndexOfPushId);
            }
            final String _tmpPushName;
            if (_cursor.isNull(_cursorIndexOfPushName)) {
              _tmpPushName = null;
            } else {
              _tmpPushName = _cursor.getString(_cursorIndexOfPushName);
            }
            final String _tmpRequestJson;
            if (_cursor.isNull(_cursorIndexOfRequestJson)) {
              _tmpRequestJson = null;
            } else {
              _tmpRequestJson = _cursor.getString(_cursorIndexOfRequestJson);
            }
            final String _tmpResponseJson;
            if (_cursor.isNull(_cursorIndexOfResponseJson)) {
              _tmpResponseJson = null;
            } else {
              _tmpResponseJson = _cursor.getString(_cursorIndexOfResponseJson);
            }
            final String _tmpReceivedNotification;
            if (_cursor.isNull(_cursorIndexOfReceivedNotification)) {
              _tmpReceivedNotification = null;
            } else {
              _tmpReceivedNotification = _cursor.getString(_cursorIndexOfReceivedNotification);
            }
            final String _tmpReceivedData;
            if (_cursor.isNull(_cursorIndexOfReceivedData)) {
              _tmpReceivedData = null;
            } else {
              _tmpReceivedData = _cursor.getString(_cursorIndexOfReceivedData);
            }
            _item = new SendingHistoryItem(_tmpId,_tmpMessageIdFromServer,_tmpTargetAppPackageName,_tmpTargetDeviceName,_tmpTargetDeviceToken,_tmpSendingTimestamp,_tmpPlatform,_tmpNotificationSystem,_tmpPushId,_tmpPushName,_tmpRequestJson,_tmpResponseJson,_tmpReceivedNotification,_tmpReceivedData);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Applies the same length rule as loadReceivingCount, limited to one pushId. The parentheses
  // keep the OR inside the pushId filter. Without them, rows from any push with a long
  // receivedData would be counted.
  @Override
  public Flowable loadReceivingCountByPushId(final long pushId) {
    final String _sql = "SELECT COUNT(*) FROM sendingHistoryItems WHERE (pushId = ?) AND ((receivedNotification IS NOT NULL AND LENGTH(receivedNotification) > 4) OR (receivedData IS NOT NULL AND LENGTH(receivedData) > 4))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A row with a NULL pushId can never match this bound value, so it is never counted.
    _statement.bindLong(_argIndex, pushId);
    return RxRoom.createFlowable(__db, false, new String[] {"sendingHistoryItems"}, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        Cursor _cursor = RoomQueryUtil.query(__db, _statement);
        try {
          final Long _result;
          // One row always comes back from COUNT, so the 0L fallback is only a guard against an
          // empty cursor.
          if(_cursor.moveToFirst()) {
            final Long _tmp;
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

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Counts only rows where both requestJson and responseJson are longer than four characters. A
  // row with request {"a":1} and a NULL response is not counted, and neither is one whose response
  // is 'null'.
  @Override
  public Flowable loadSendingCount() {
    final String _sql = "SELECT COUNT(*) FROM sendingHistoryItems WHERE requestJson IS NOT NULL AND LENGTH(requestJson) > 4 AND responseJson IS NOT NULL AND LENGTH(responseJson) > 4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[] {"sendingHistoryItems"}, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        Cursor _cursor = RoomQueryUtil.query(__db, _statement);
        try {
          final Long _result;
          // The aggregate yields one row even on an empty table, and COUNT then reads 0.
          if(_cursor.moveToFirst()) {
            final Long _tmp;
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

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Applies the sending rule of loadSendingCount to a single pushId; all the conditions are joined
  // by AND, so no parentheses are needed.
  @Override
  public Flowable loadSendingCountByPushId(final long pushId) {
    final String _sql = "SELECT COUNT(*) FROM sendingHistoryItems WHERE pushId = ? AND requestJson IS NOT NULL AND LENGTH(requestJson) > 4 AND responseJson IS NOT NULL AND LENGTH(responseJson) > 4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Rows whose pushId is NULL never match the bound value and so are never counted.
    _statement.bindLong(_argIndex, pushId);
    return RxRoom.createFlowable(__db, false, new String[] {"sendingHistoryItems"}, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        Cursor _cursor = RoomQueryUtil.query(__db, _statement);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            final Long _tmp;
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

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the total row count as an Integer each time the table is invalidated. RxRoom runs the
  // count again after any committed write to the table, so even an update that leaves the count
  // unchanged produces another emission.
  @Override
  public Flowable getChanges() {
    final String _sql = "SELECT COUNT(*) FROM sendingHistoryItems";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[] {"sendingHistoryItems"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        Cursor _cursor = RoomQueryUtil.query(__db, _statement);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // Read with getInt to match the Integer type of this callable. The other counts read a
            // long.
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

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the largest sendingItemId. On an empty table MAX still returns one row holding NULL, so
  // moveToFirst succeeds and the value comes from getLong on that NULL, which Android's SQLite
  // cursor reads as 0.
  @Override
  public Flowable getLastId() {
    final String _sql = "SELECT MAX(sendingItemId) FROM sendingHistoryItems";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[] {"sendingHistoryItems"}, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        Cursor _cursor = RoomQueryUtil.query(__db, _statement);
        try {
          final Long _result;
          // MAX, like COUNT, always produces one row, so the 0L branch is only a guard against an
          // empty cursor.
          if(_cursor.moveToFirst()) {
            final Long _tmp;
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

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list because the only converter used here is the Converters instance this
  // class creates for itself in its field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
