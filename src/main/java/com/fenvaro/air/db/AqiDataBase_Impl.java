package com.fenvaro.air.db;

import b.v.g_2;
import b.v.k_2;
import b.v.s.f_2;

import app.aqi.core.db.dao.DailyElementDao;
import app.aqi.core.db.dao.DailyElementDao_Impl;
import app.aqi.core.db.dao.LocationFeedDao;
import app.aqi.core.db.dao.LocationFeedDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AqiDataBase_Impl extends AqiDataBase {
  public volatile LocationFeedDao locationFeedDao;

  public volatile DailyElementDao dailyElementDao;

  @Override
  public b.x.a.c_2 f(b.v.a configuration) {
    // Open-helper callback at schema version 1. The identity hash written to the master table must
    // match the one passed at the end, or opening fails.
    final k_2 _openCallback = new k_2(configuration, new k_2.a(1) {
      @Override
      public void a(b.x.a.b_2 _db) {
        // city_id is the primary key, so there is one stored feed per city.
        _db.j("CREATE TABLE IF NOT EXISTS `LOCATION_FEED_TABLE` (`city_id` INTEGER NOT NULL, `feed_id` INTEGER NOT NULL, `last_update_time` INTEGER NOT NULL, `aqi` INTEGER NOT NULL, `name` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `pol` TEXT, `co` REAL NOT NULL, `no2` REAL NOT NULL, `o3` REAL NOT NULL, `pressure` REAL NOT NULL, `pm25` REAL NOT NULL, `pm10` REAL NOT NULL, `so2` REAL NOT NULL, `temp` REAL NOT NULL, `wind` REAL NOT NULL, `time_s` TEXT, `time_v` REAL NOT NULL, `time_v_daily` REAL NOT NULL, `tz` TEXT, `url` TEXT, `environment_url` TEXT, `environment` TEXT, PRIMARY KEY(`city_id`))");
        // Daily rows get autoincrement ids, so the same city, type and date can be stored more
        // than once.
        _db.j("CREATE TABLE IF NOT EXISTS `DAILY_AIR_ELEMENT_TABLE` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `city_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `name` TEXT, `avg` REAL NOT NULL, `max` REAL NOT NULL, `min` REAL NOT NULL, `date` TEXT, `time` INTEGER NOT NULL)");
        _db.j("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.j("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '929350fc18943dbdd12ae9de67736ae4')");
      }

      @Override
      public void b(b.x.a.b_2 _db) {
        // Destructive path: both tables are dropped and the registered callbacks are notified.
        _db.j("DROP TABLE IF EXISTS `LOCATION_FEED_TABLE`");
        _db.j("DROP TABLE IF EXISTS `DAILY_AIR_ELEMENT_TABLE`");
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(b.x.a.b_2 _db) {
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(b.x.a.b_2 _db) {
        // Stores the open database before the internal setup and the callbacks run, so they can
        // see it.
        a_4 = _db;
        o(_db);
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(b.x.a.b_2 _db) {
      }

      @Override
      public void f(b.x.a.b_2 _db) {
        // Runs before the tables are checked.
        b.v.s.c_2.a(_db);
      }

      @Override
      public k_2.b_2 g(b.x.a.b_2 _db) {
        // Expected column layout; any difference from the table on disk reports a mismatch naming
        // the entity, with both layouts.
        final HashMap<String, f_2.a> _columnsLocationFeedTable = new HashMap<String, f_2.a>(24);
        _columnsLocationFeedTable.put("city_id", new f_2.a("city_id", "INTEGER", true, 1, null, 1));
        _columnsLocationFeedTable.put("feed_id", new f_2.a("feed_id", "INTEGER", true, 0, null, 1));
        _columnsLocationFeedTable.put("last_update_time", new f_2.a("last_update_time", "INTEGER", true, 0, null, 1));
        _columnsLocationFeedTable.put("aqi", new f_2.a("aqi", "INTEGER", true, 0, null, 1));
        _columnsLocationFeedTable.put("name", new f_2.a("name", "TEXT", false, 0, null, 1));
        _columnsLocationFeedTable.put("lat", new f_2.a("lat", "REAL", true, 0, null, 1));
        _columnsLocationFeedTable.put("lng", new f_2.a("lng", "REAL", true, 0, null, 1));
        _columnsLocationFeedTable.put("pol", new f_2.a("pol", "TEXT", false, 0, null, 1));
        _columnsLocationFeedTable.put("co", new f_2.a("co", "REAL", true, 0, null, 1));
        _columnsLocationFeedTable.put("no2", new f_2.a("no2", "REAL", true, 0, null, 1));
        _columnsLocationFeedTable.put("o3", new f_2.a("o3", "REAL", true, 0, null, 1));
        _columnsLocationFeedTable.put("pressure", new f_2.a("pressure", "REAL", true, 0, null, 1));
        _columnsLocationFeedTable.put("pm25", new f_2.a("pm25", "REAL", true, 0, null, 1));
        _columnsLocationFeedTable.put("pm10", new f_2.a("pm10", "REAL", true, 0, null, 1));
        _columnsLocationFeedTable.put("so2", new f_2.a("so2", "REAL", true, 0, null, 1));
        _columnsLocationFeedTable.put("temp", new f_2.a("temp", "REAL", true, 0, null, 1));
        _columnsLocationFeedTable.put("wind", new f_2.a("wind", "REAL", true, 0, null, 1));
        _columnsLocationFeedTable.put("time_s", new f_2.a("time_s", "TEXT", false, 0, null, 1));
        _columnsLocationFeedTable.put("time_v", new f_2.a("time_v", "REAL", true, 0, null, 1));
        _columnsLocationFeedTable.put("time_v_daily", new f_2.a("time_v_daily", "REAL", true, 0, null, 1));
        _columnsLocationFeedTable.put("tz", new f_2.a("tz", "TEXT", false, 0, null, 1));
        _columnsLocationFeedTable.put("url", new f_2.a("url", "TEXT", false, 0, null, 1));
        _columnsLocationFeedTable.put("environment_url", new f_2.a("environment_url", "TEXT", false, 0, null, 1));
        _columnsLocationFeedTable.put("environment", new f_2.a("environment", "TEXT", false, 0, null, 1));
        final HashSet<f_2.b_2> _foreignKeysLocationFeedTable = new HashSet<f_2.b_2>(0);
        final HashSet<f_2.d_2> _indicesLocationFeedTable = new HashSet<f_2.d_2>(0);
        final f_2 _infoLocationFeedTable = new f_2("LOCATION_FEED_TABLE", _columnsLocationFeedTable, _foreignKeysLocationFeedTable, _indicesLocationFeedTable);
        final f_2 _existingLocationFeedTable = f_2.a(_db, "LOCATION_FEED_TABLE");
        // Returning false here makes the open fail, with the expected and found layouts in the
        // message.
        if (! _infoLocationFeedTable.equals(_existingLocationFeedTable)) {
          return new k_2.b_2(false, "LOCATION_FEED_TABLE(com.fenvaro.air.db.entity.LocationFeed).\n"
                  + " Expected:\n" + _infoLocationFeedTable + "\n"
                  + " Found:\n" + _existingLocationFeedTable);
        }
        final HashMap<String, f_2.a> _columnsDailyAirElementTable = new HashMap<String, f_2.a>(9);
        _columnsDailyAirElementTable.put("id", new f_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsDailyAirElementTable.put("city_id", new f_2.a("city_id", "INTEGER", true, 0, null, 1));
        _columnsDailyAirElementTable.put("type", new f_2.a("type", "INTEGER", true, 0, null, 1));
        _columnsDailyAirElementTable.put("name", new f_2.a("name", "TEXT", false, 0, null, 1));
        _columnsDailyAirElementTable.put("avg", new f_2.a("avg", "REAL", true, 0, null, 1));
        _columnsDailyAirElementTable.put("max", new f_2.a("max", "REAL", true, 0, null, 1));
        _columnsDailyAirElementTable.put("min", new f_2.a("min", "REAL", true, 0, null, 1));
        _columnsDailyAirElementTable.put("date", new f_2.a("date", "TEXT", false, 0, null, 1));
        _columnsDailyAirElementTable.put("time", new f_2.a("time", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.b_2> _foreignKeysDailyAirElementTable = new HashSet<f_2.b_2>(0);
        final HashSet<f_2.d_2> _indicesDailyAirElementTable = new HashSet<f_2.d_2>(0);
        final f_2 _infoDailyAirElementTable = new f_2("DAILY_AIR_ELEMENT_TABLE", _columnsDailyAirElementTable, _foreignKeysDailyAirElementTable, _indicesDailyAirElementTable);
        final f_2 _existingDailyAirElementTable = f_2.a(_db, "DAILY_AIR_ELEMENT_TABLE");
        if (! _infoDailyAirElementTable.equals(_existingDailyAirElementTable)) {
          return new k_2.b_2(false, "DAILY_AIR_ELEMENT_TABLE(com.fenvaro.air.db.entity.AirElement).\n"
                  + " Expected:\n" + _infoDailyAirElementTable + "\n"
                  + " Found:\n" + _existingDailyAirElementTable);
        }
        // Both tables match the expected layout.
        return new k_2.b_2(true, null);
      }
    }, "929350fc18943dbdd12ae9de67736ae4", "393d754cb3284b1b0dbbcee933636de9");
    final b.x.a.c_2.b_2 _sqliteConfig = b.x.a.c_2.b_2.a(configuration.b)
        .c(configuration.c)
        .b(_openCallback)
        .a();
    final b.x.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public g_2 e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Names the two tables tracked for change notifications; there are no views or shadow tables.
    return new g_2(this, _shadowTablesMap, _viewTables, "LOCATION_FEED_TABLE","DAILY_AIR_ELEMENT_TABLE");
  }

  @Override
  public LocationFeedDao getLocationFeedDao() {
    // Volatile double-checked creation: each DAO is built once per database instance.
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
