/*
 * Implements DailyElementDao on a RoomDatabase. The insert adapter and the delete statement are
 * built once and reused, while each select takes a pooled RoomSQLiteQuery. Writes run in a
 * transaction opened and closed here. Every call first runs Room's check that no suspending
 * transaction is open on this thread, so these blocking calls don't mix into a coroutine
 * transaction.
 */
package app.aqi.core.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenvaro.air.db.entity.AirElement;

import java.util.ArrayList;
import java.util.List;

/**
 * DailyElementDao over AqiDataBase, written out by hand in the form Room's annotation processor
 * gives (the build runs no processor). A row id of 0 is bound as null so that SQLite assigns it.
 */
public final class DailyElementDao_Impl implements DailyElementDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AirElement> __insertionAdapterOfAirElement;

  /**
   * Compiled once and shared. acquire and release bracket each use, so concurrent callers never
   * bind into the same statement object.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCity;

  public DailyElementDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAirElement = new EntityInsertionAdapter<AirElement>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT stops at the first conflicting row. The batch runs in one transaction
        // that is then never marked successful, so no row of it is kept. For example, an id of 0
        // becomes NULL and gets a fresh rowid, but an id already stored aborts the whole list.
        return "INSERT OR ABORT INTO `DAILY_AIR_ELEMENT_TABLE` (`id`,`city_id`,`type`,`name`,`avg`,`max`,`min`,`date`,`time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AirElement value) {
        // Parameter indexes follow the column list of createQuery. A null name or date is bound as
        // SQL NULL, since bindString doesn't accept null.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCityId());
        stmt.bindLong(3, value.getType());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindDouble(5, value.getAvg());
        stmt.bindDouble(6, value.getMax());
        stmt.bindDouble(7, value.getMin());
        if (value.getDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDate());
        }
        stmt.bindLong(9, value.getTime());
      }
    };
    this.__preparedStmtOfDeleteByCity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM DAILY_AIR_ELEMENT_TABLE WHERE city_id = ?";
      }
    };
  }

  @Override
  public void insertAll(final List<AirElement> airElements) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAirElement.insert(airElements);
      // Reached only when every row was inserted. An exception skips it, and endTransaction then
      // rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByCity(final int cityId) {
    __db.assertNotSuspendingTransaction();
    // Bound before the transaction starts. release in finally hands the statement back even when
    // the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCity.acquire();
    _stmt.bindLong(1, cityId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByCity.release(_stmt);
    }
  }

  @Override
  public List<AirElement> getDailyElements(final int cityId) {
    final String _sql = "SELECT * FROM DAILY_AIR_ELEMENT_TABLE WHERE city_id = ? ORDER BY type, time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, cityId);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly rather than copied, and no cancellation signal is
    // passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, outside the loop. A missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "avg");
      final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max");
      final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Sized from the row count so it needn't grow. An unknown city yields an empty list, never
      // null.
      final List<AirElement> _result = new ArrayList<AirElement>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AirElement _item = new AirElement();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setCityId(_cursor.getInt(_cursorIndexOfCityId));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.setName(null);
        } else {
          _item.setName(_cursor.getString(_cursorIndexOfName));
        }
        _item.setAvg(_cursor.getDouble(_cursorIndexOfAvg));
        _item.setMax(_cursor.getDouble(_cursorIndexOfMax));
        _item.setMin(_cursor.getDouble(_cursorIndexOfMin));
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item.setDate(null);
        } else {
          _item.setDate(_cursor.getString(_cursorIndexOfDate));
        }
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when reading a row throws, so the cursor is closed and the query goes back to
      // Room's pool.
      _cursor.close();
      _statement.release();
    }
  }
}
