/*
 * Concrete database behind AqiDataBase. It creates the two tables, checks on open that their
 * columns still match the expected layout, clears them on request and hands out one DAO of each
 * kind. Room calls createOpenHelper when the database is built. SQLite then drives the delegate's
 * callbacks: it creates the tables on first use, validates the schema, and on open records the
 * handle and starts invalidation tracking. The identity hash written to room_master_table is
 * compared on open with the one passed to RoomOpenHelper. Table definitions, validation maps and
 * both hashes therefore have to stay in step.
 */
package com.fenvaro.air.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.aqi.core.db.dao.DailyElementDao;
import app.aqi.core.db.dao.DailyElementDao_Impl;
import app.aqi.core.db.dao.LocationFeedDao;
import app.aqi.core.db.dao.LocationFeedDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AqiDataBase_Impl extends AqiDataBase {
  /**
   * volatile, so the double-checked creation in getLocationFeedDao shows a fully built DAO to
   * other threads.
   */
  public volatile LocationFeedDao locationFeedDao;

  public volatile DailyElementDao dailyElementDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. Opening a database stored at another version goes through migration and
    // then validation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // city_id is the primary key, so the table holds at most one cached feed row per city.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LOCATION_FEED_TABLE` (`city_id` INTEGER NOT NULL, `feed_id` INTEGER NOT NULL, `last_update_time` INTEGER NOT NULL, `aqi` INTEGER NOT NULL, `name` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `pol` TEXT, `co` REAL NOT NULL, `no2` REAL NOT NULL, `o3` REAL NOT NULL, `pressure` REAL NOT NULL, `pm25` REAL NOT NULL, `pm10` REAL NOT NULL, `so2` REAL NOT NULL, `temp` REAL NOT NULL, `wind` REAL NOT NULL, `time_s` TEXT, `time_v` REAL NOT NULL, `time_v_daily` REAL NOT NULL, `tz` TEXT, `url` TEXT, `environment_url` TEXT, `environment` TEXT, PRIMARY KEY(`city_id`))");
        // The auto-increment id is the only key. city_id and type are not unique, so any number of
        // daily rows per city and type can be stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DAILY_AIR_ELEMENT_TABLE` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `city_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `name` TEXT, `avg` REAL NOT NULL, `max` REAL NOT NULL, `min` REAL NOT NULL, `date` TEXT, `time` INTEGER NOT NULL)");
        // Row id 42 with INSERT OR REPLACE keeps exactly one identity row, which is overwritten on
        // each create.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '929350fc18943dbdd12ae9de67736ae4')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Both tables are dropped before callbacks hear of the destructive migration, so the
        // callbacks see an empty schema.
        _db.execSQL("DROP TABLE IF EXISTS `LOCATION_FEED_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `DAILY_AIR_ELEMENT_TABLE`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before the invalidation tracker and user callbacks run, so they can
        // already query the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Before any migration, FTS sync triggers are removed; no FTS tables are declared in this
        // schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each column entry gives its name, SQL type, not-null flag, primary-key position (1 for
        // city_id, 0 for every other column) and default value (none). The entries must mirror the
        // CREATE statement exactly.
        final HashMap<String, TableInfo.Column> _columnsLocationFeedTable = new HashMap<String, TableInfo.Column>(24);
        _columnsLocationFeedTable.put("city_id", new TableInfo.Column("city_id", "INTEGER", true, 1, null, 1));
        _columnsLocationFeedTable.put("feed_id", new TableInfo.Column("feed_id", "INTEGER", true, 0, null, 1));
        _columnsLocationFeedTable.put("last_update_time", new TableInfo.Column("last_update_time", "INTEGER", true, 0, null, 1));
        _columnsLocationFeedTable.put("aqi", new TableInfo.Column("aqi", "INTEGER", true, 0, null, 1));
        _columnsLocationFeedTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsLocationFeedTable.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsLocationFeedTable.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
        _columnsLocationFeedTable.put("pol", new TableInfo.Column("pol", "TEXT", false, 0, null, 1));
        _columnsLocationFeedTable.put("co", new TableInfo.Column("co", "REAL", true, 0, null, 1));
        _columnsLocationFeedTable.put("no2", new TableInfo.Column("no2", "REAL", true, 0, null, 1));
        _columnsLocationFeedTable.put("o3", new TableInfo.Column("o3", "REAL", true, 0, null, 1));
        _columnsLocationFeedTable.put("pressure", new TableInfo.Column("pressure", "REAL", true, 0, null, 1));
        _columnsLocationFeedTable.put("pm25", new TableInfo.Column("pm25", "REAL", true, 0, null, 1));
        _columnsLocationFeedTable.put("pm10", new TableInfo.Column("pm10", "REAL", true, 0, null, 1));
        _columnsLocationFeedTable.put("so2", new TableInfo.Column("so2", "REAL", true, 0, null, 1));
        _columnsLocationFeedTable.put("temp", new TableInfo.Column("temp", "REAL", true, 0, null, 1));
        _columnsLocationFeedTable.put("wind", new TableInfo.Column("wind", "REAL", true, 0, null, 1));
        _columnsLocationFeedTable.put("time_s", new TableInfo.Column("time_s", "TEXT", false, 0, null, 1));
        _columnsLocationFeedTable.put("time_v", new TableInfo.Column("time_v", "REAL", true, 0, null, 1));
        _columnsLocationFeedTable.put("time_v_daily", new TableInfo.Column("time_v_daily", "REAL", true, 0, null, 1));
        _columnsLocationFeedTable.put("tz", new TableInfo.Column("tz", "TEXT", false, 0, null, 1));
        _columnsLocationFeedTable.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsLocationFeedTable.put("environment_url", new TableInfo.Column("environment_url", "TEXT", false, 0, null, 1));
        _columnsLocationFeedTable.put("environment", new TableInfo.Column("environment", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocationFeedTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocationFeedTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocationFeedTable = new TableInfo("LOCATION_FEED_TABLE", _columnsLocationFeedTable, _foreignKeysLocationFeedTable, _indicesLocationFeedTable);
        // TableInfo.read returns the table as SQLite reports it. Any difference in columns,
        // foreign keys or indices fails here with both descriptions in the message, and the daily
        // table is then not checked.
        final TableInfo _existingLocationFeedTable = TableInfo.read(_db, "LOCATION_FEED_TABLE");
        if (! _infoLocationFeedTable.equals(_existingLocationFeedTable)) {
          return new RoomOpenHelper.ValidationResult(false, "LOCATION_FEED_TABLE(com.fenvaro.air.db.entity.LocationFeed).\n"
                  + " Expected:\n" + _infoLocationFeedTable + "\n"
                  + " Found:\n" + _existingLocationFeedTable);
        }
        final HashMap<String, TableInfo.Column> _columnsDailyAirElementTable = new HashMap<String, TableInfo.Column>(9);
        // Here id holds primary-key position 1, matching its role as the only key of this table.
        _columnsDailyAirElementTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDailyAirElementTable.put("city_id", new TableInfo.Column("city_id", "INTEGER", true, 0, null, 1));
        _columnsDailyAirElementTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsDailyAirElementTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsDailyAirElementTable.put("avg", new TableInfo.Column("avg", "REAL", true, 0, null, 1));
        _columnsDailyAirElementTable.put("max", new TableInfo.Column("max", "REAL", true, 0, null, 1));
        _columnsDailyAirElementTable.put("min", new TableInfo.Column("min", "REAL", true, 0, null, 1));
        _columnsDailyAirElementTable.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsDailyAirElementTable.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyAirElementTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyAirElementTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyAirElementTable = new TableInfo("DAILY_AIR_ELEMENT_TABLE", _columnsDailyAirElementTable, _foreignKeysDailyAirElementTable, _indicesDailyAirElementTable);
        final TableInfo _existingDailyAirElementTable = TableInfo.read(_db, "DAILY_AIR_ELEMENT_TABLE");
        if (! _infoDailyAirElementTable.equals(_existingDailyAirElementTable)) {
          return new RoomOpenHelper.ValidationResult(false, "DAILY_AIR_ELEMENT_TABLE(com.fenvaro.air.db.entity.AirElement).\n"
                  + " Expected:\n" + _infoDailyAirElementTable + "\n"
                  + " Found:\n" + _existingDailyAirElementTable);
        }
        // Validation passes only when both tables match their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "929350fc18943dbdd12ae9de67736ae4", "393d754cb3284b1b0dbbcee933636de9");
    // The helper is created by the configured factory, using the database name and the callback
    // above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Clearing is refused on the main thread. Both deletes share one transaction, so either both
    // tables end up empty or neither does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `LOCATION_FEED_TABLE`");
      _db.execSQL("DELETE FROM `DAILY_AIR_ELEMENT_TABLE`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint runs after the transaction ends. VACUUM runs only when no outer
      // transaction is still open, because SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views. The tracker watches both named tables, so observers
    // hear about writes to either one.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LOCATION_FEED_TABLE","DAILY_AIR_ELEMENT_TABLE");
  }

  @Override
  public LocationFeedDao getLocationFeedDao() {
    // The DAO is created on first request while holding the database's lock, then reused for every
    // later call without locking.
    if (locationFeedDao != null) {
      return locationFeedDao;
    } else {
      synchronized(this) {
        if(locationFeedDao == null) {
          locationFeedDao = new LocationFeedDao_Impl(this);
        }
        return locationFeedDao;
      }
    }
  }

  @Override
  public DailyElementDao getDailyElementDao() {
    // Same lazy, lock-guarded creation as the feed DAO, using the dailyElementDao field.
    if (dailyElementDao != null) {
      return dailyElementDao;
    } else {
      synchronized(this) {
        if(dailyElementDao == null) {
          dailyElementDao = new DailyElementDao_Impl(this);
        }
        return dailyElementDao;
      }
    }
  }
}
