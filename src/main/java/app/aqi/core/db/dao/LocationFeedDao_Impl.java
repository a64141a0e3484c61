/*
 * Implements LocationFeedDao on a RoomDatabase. The insert adapter is built once, binds all 24
 * columns of a LocationFeed and runs in its own transaction. The read takes a pooled query, maps
 * at most the first row back into a LocationFeed and releases the cursor and query in finally. The
 * column list, the bind indexes and the cursor reads must name the same columns, so a field added
 * to LocationFeed needs a change in all three places.
 */
package app.aqi.core.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenvaro.air.db.entity.LocationFeed;

/**
 * LocationFeedDao over AqiDataBase, written out by hand in the form Room's annotation processor
 * gives (the build runs no processor).
 */
public final class LocationFeedDao_Impl implements LocationFeedDao {
  private final RoomDatabase __db;

  /**
   * Compiled once for this DAO. Each insert call binds one LocationFeed into its statement and
   * executes it.
   */
  private final EntityInsertionAdapter<LocationFeed> __insertionAdapterOfLocationFeed;

  public LocationFeedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationFeed = new EntityInsertionAdapter<LocationFeed>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE matches the DAO's REPLACE strategy: a row that breaks a uniqueness
        // constraint is deleted and the new one stored, so saving a city's feed again doesn't
        // throw. No key goes through nullif, so city_id is stored exactly as given.
        return "INSERT OR REPLACE INTO `LOCATION_FEED_TABLE` (`city_id`,`feed_id`,`last_update_time`,`aqi`,`name`,`lat`,`lng`,`pol`,`co`,`no2`,`o3`,`pressure`,`pm25`,`pm10`,`so2`,`temp`,`wind`,`time_s`,`time_v`,`time_v_daily`,`tz`,`url`,`environment_url`,`environment`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationFeed value) {
        // Parameter n binds the nth column of the list above. For example, aqi is the fourth
        // column and is bound at index 4.
        stmt.bindLong(1, value.getCityId());
        stmt.bindLong(2, value.getFeedId());
        stmt.bindLong(3, value.getLastUpdateTime());
        stmt.bindLong(4, value.getAqi());
        // Every String column is null-checked first, since bindString doesn't accept null. A
        // missing name is stored as SQL NULL.
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        // Coordinates and measurements go through bindDouble with no null check, so these columns
        // always receive a number.
        stmt.bindDouble(6, value.getLat());
        stmt.bindDouble(7, value.getLng());
        if (value.getPol() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPol());
        }
        stmt.bindDouble(9, value.getCo());
        stmt.bindDouble(10, value.getNo2());
        stmt.bindDouble(11, value.getO3());
        stmt.bindDouble(12, value.getPressure());
        stmt.bindDouble(13, value.getPm25());
        stmt.bindDouble(14, value.getPm10());
        stmt.bindDouble(15, value.getSo2());
        stmt.bindDouble(16, value.getTemp());
        stmt.bindDouble(17, value.getWind());
        // time_s is text, while time_v and time_v_daily just below are bound as doubles.
        if (value.getTime_s() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTime_s());
        }
        stmt.bindDouble(19, value.getTime_v());
        stmt.bindDouble(20, value.getTime_v_daily());
        if (value.getTz() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTz());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUrl());
        }
        if (value.getEnvironment_url() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getEnvironment_url());
        }
        if (value.getEnvironment() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getEnvironment());
        }
      }
    };
  }

  @Override
  public void insert(final LocationFeed locationFeed) {
    __db.assertNotSuspendingTransaction();
    // Even a single insert runs in a transaction, so a failing REPLACE leaves the table as it was.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationFeed.insert(locationFeed);
      // Skipped when the insert throws, so endTransaction rolls back instead of committing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LocationFeed getLocationFeed(final int cityId) {
    // Filters by city_id only. If more than one row matched, only the first would be read.
    final String _sql = "SELECT * FROM LOCATION_FEED_TABLE WHERE city_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, cityId);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly rather than copied, and no cancellation signal is
    // passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looked up by name once, before any row is read. A column missing from the table throws
      // IllegalArgumentException instead of reading a wrong index.
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
      final int _cursorIndexOfFeedId = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_id");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_time");
      final int _cursorIndexOfAqi = CursorUtil.getColumnIndexOrThrow(_cursor, "aqi");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfPol = CursorUtil.getColumnIndexOrThrow(_cursor, "pol");
      final int _cursorIndexOfCo = CursorUtil.getColumnIndexOrThrow(_cursor, "co");
      final int _cursorIndexOfNo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "no2");
      final int _cursorIndexOfO3 = CursorUtil.getColumnIndexOrThrow(_cursor, "o3");
      final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure");
      final int _cursorIndexOfPm25 = CursorUtil.getColumnIndexOrThrow(_cursor, "pm25");
      final int _cursorIndexOfPm10 = CursorUtil.getColumnIndexOrThrow(_cursor, "pm10");
      final int _cursorIndexOfSo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "so2");
      final int _cursorIndexOfTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "temp");
      final int _cursorIndexOfWind = CursorUtil.getColumnIndexOrThrow(_cursor, "wind");
      final int _cursorIndexOfTime_s = CursorUtil.getColumnIndexOrThrow(_cursor, "time_s");
      final int _cursorIndexOfTime_v = CursorUtil.getColumnIndexOrThrow(_cursor, "time_v");
      final int _cursorIndexOfTime_v_daily = CursorUtil.getColumnIndexOrThrow(_cursor, "time_v_daily");
      final int _cursorIndexOfTz = CursorUtil.getColumnIndexOrThrow(_cursor, "tz");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfEnvironment_url = CursorUtil.getColumnIndexOrThrow(_cursor, "environment_url");
      final int _cursorIndexOfEnvironment = CursorUtil.getColumnIndexOrThrow(_cursor, "environment");
      final LocationFeed _result;
      // moveToFirst is false for an empty result, so a city with no stored feed gives null, and
      // callers must check for it.
      if (_cursor.moveToFirst()) {
        _result = new LocationFeed();
        // Each read uses the type the column was bound with: ints for the ids and aqi, a long for
        // last_update_time, and doubles for the measurements.
        _result.setCityId(_cursor.getInt(_cursorIndexOfCityId));
        _result.setFeedId(_cursor.getInt(_cursorIndexOfFeedId));
        _result.setLastUpdateTime(_cursor.getLong(_cursorIndexOfLastUpdateTime));
        _result.setAqi(_cursor.getInt(_cursorIndexOfAqi));
        // String columns go through isNull, so SQL NULL comes back as null, just as a null field
        // was stored.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.setName(null);
        } else {
          _result.setName(_cursor.getString(_cursorIndexOfName));
        }
        _result.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _result.setLng(_cursor.getDouble(_cursorIndexOfLng));
        if (_cursor.isNull(_cursorIndexOfPol)) {
          _result.setPol(null);
        } else {
          _result.setPol(_cursor.getString(_cursorIndexOfPol));
        }
        _result.setCo(_cursor.getDouble(_cursorIndexOfCo));
        _result.setNo2(_cursor.getDouble(_cursorIndexOfNo2));
        _result.setO3(_cursor.getDouble(_cursorIndexOfO3));
        _result.setPressure(_cursor.getDouble(_cursorIndexOfPressure));
        _result.setPm25(_cursor.getDouble(_cursorIndexOfPm25));
        _result.setPm10(_cursor.getDouble(_cursorIndexOfPm10));
        _result.setSo2(_cursor.getDouble(_cursorIndexOfSo2));
        _result.setTemp(_cursor.getDouble(_cursorIndexOfTemp));
        _result.setWind(_cursor.getDouble(_cursorIndexOfWind));
        if (_cursor.isNull(_cursorIndexOfTime_s)) {
          _result.setTime_s(null);
        } else {
          _result.setTime_s(_cursor.getString(_cursorIndexOfTime_s));
        }
        _result.setTime_v(_cursor.getDouble(_cursorIndexOfTime_v));
        _result.setTime_v_daily(_cursor.getDouble(_cursorIndexOfTime_v_daily));
        if (_cursor.isNull(_cursorIndexOfTz)) {
          _result.setTz(null);
        } else {
          _result.setTz(_cursor.getString(_cursorIndexOfTz));
        }
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _result.setUrl(null);
        } else {
          _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
        }
        if (_cursor.isNull(_cursorIndexOfEnvironment_url)) {
          _result.setEnvironment_url(null);
        } else {
          _result.setEnvironment_url(_cursor.getString(_cursorIndexOfEnvironment_url));
        }
        if (_cursor.isNull(_cursorIndexOfEnvironment)) {
          _result.setEnvironment(null);
        } else {
          _result.setEnvironment(_cursor.getString(_cursorIndexOfEnvironment));
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when a read throws, so the cursor is closed and the query goes back to Room's
      // pool.
      _cursor.close();
      _statement.release();
    }
  }
}
