/*
 * Implements EventDao with Room's adapter and query classes against statistics_user and
 * statistics_event. Each write runs in its own transaction. Each read acquires a RoomSQLiteQuery,
 * copies its cursor into record objects, and then closes the cursor and releases the statement in
 * finally, so both happen even when reading throws. By default Room refuses these calls on the
 * main thread, so callers run them on a background thread.
 */
package com.fenvaro.promotion.statistics.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenvaro.promotion.statistics.po.EventRecord;
import com.fenvaro.promotion.statistics.po.UserRecord;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * EventDao over StatisticsDatabase, written out by hand in the form Room's annotation processor
 * gives (the build runs no processor).
 */
public final class EventDao_Impl implements EventDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserRecord> __insertionAdapterOfUserRecord;

  private final EntityInsertionAdapter<EventRecord> __insertionAdapterOfEventRecord;

  private final EntityDeletionOrUpdateAdapter<EventRecord> __deletionAdapterOfEventRecord;

  public EventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserRecord = new EntityInsertionAdapter<UserRecord>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE on the uuid primary key means storing a uuid that is already present
        // replaces that row instead of failing, so the table never holds it twice.
        return "INSERT OR REPLACE INTO `statistics_user` (`uuid`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserRecord value) {
        stmt.bindString(1, value.getUuid());
      }
    };
    this.__insertionAdapterOfEventRecord = new EntityInsertionAdapter<EventRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0, the EventRecord default, into NULL, so SQLite assigns the
        // next AUTOINCREMENT id. Any other id is stored as given, and an id that already exists
        // makes the insert throw a constraint error.
        return "INSERT INTO `statistics_event` (`id`,`event_name`,`user_id`,`time`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventRecord value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getEventName());
        stmt.bindString(3, value.getUserId());
        stmt.bindLong(4, value.getTime());
      }
    };
    this.__deletionAdapterOfEventRecord = new EntityDeletionOrUpdateAdapter<EventRecord>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only by id, so the name, user and time of the passed records play no
        // part. An id with no row deletes nothing.
        return "DELETE FROM `statistics_event` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventRecord value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public List<UserRecord> getAllUsers() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `statistics_user`", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      // The list is sized from the cursor's row count. An empty table gives an empty list, never
      // null.
      final List<UserRecord> _result = new ArrayList<UserRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new UserRecord(_cursor.getString(_cursorIndexOfUuid)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertUser(UserRecord user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserRecord.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertEvent(EventRecord event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEventRecord.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Map<String, List<EventRecord>> getEventListWithUUID() {
    // Rows come in ascending id, which follows insertion order, and at most 50 are read per call.
    // For example, 120 stored rows that are deleted after each read come back as batches of 50,
    // 50, then 20.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `statistics_event` ORDER BY `id` LIMIT ?", 1);
    _statement.bindLong(1, 50);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_name");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Grouped by name; names keep the order of their first event.
      final Map<String, List<EventRecord>> _result = new LinkedHashMap<String, List<EventRecord>>();
      while (_cursor.moveToNext()) {
        final EventRecord _item = new EventRecord(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfEventName),
            _cursor.getString(_cursorIndexOfUserId), _cursor.getLong(_cursorIndexOfTime));
        // Example: rows (id 1, a), (id 2, b), (id 3, a) give {a: [1, 3], b: [2]}, with a first
        // because its first row came first. An empty table gives an empty map.
        List<EventRecord> _list = _result.get(_item.getEventName());
        if (_list == null) {
          _list = new ArrayList<EventRecord>();
          _result.put(_item.getEventName(), _list);
        }
        _list.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteEvents(List<EventRecord> events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per record inside this one transaction, so if any
      // delete throws, none are kept. An empty list changes nothing.
      __deletionAdapterOfEventRecord.handleMultiple(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
