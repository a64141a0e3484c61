/*
 * Gives Room the open helper, schema checks, invalidation tracker and EventDao for
 * StatisticsDatabase. createOpenHelper wraps a RoomOpenHelper delegate. The delegate creates both
 * tables on a new file and checks on every open that the stored tables have the expected columns.
 * It also passes create and open events to any callbacks added on the builder. The hash strings
 * given to RoomOpenHelper are compared with the one stored in room_master_table, which tells Room
 * whether the file's schema is the one this code expects.
 */
package com.fenvaro.promotion.statistics.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * StatisticsDatabase written out by hand in the form Room's annotation processor gives (the build
 * runs no processor): the user and event tables at schema version 1.
 */
public final class StatisticsDatabase_Impl extends StatisticsDatabase {
  public volatile EventDao eventDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 1 is the schema version that is recorded in the file and compared when the file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `statistics_user` (`uuid` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows, so ids keep rising and
        // ORDER BY id keeps insertion order even after batches are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `statistics_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_name` TEXT NOT NULL, `user_id` TEXT NOT NULL, `time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash written here must equal the first hash passed to RoomOpenHelper below.
        // Room compares the two on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6b3f0c1e5a2d4e8f9a7b1c3d5e7f9a1b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `statistics_user`");
        _db.execSQL("DROP TABLE IF EXISTS `statistics_event`");
        // mCallbacks is null when the builder added no callbacks, hence the check before each
        // loop.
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
        // Keeps the opened file as the database's handle and sets up the invalidation tracker on
        // it before any open callback runs.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each column is described by name, SQL type, not-null flag, position in the primary key
        // (0 for none) and default. TableInfo.read builds the same description from the file, and
        // equals compares the two.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(1);
        _columnsUser.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        final TableInfo _infoUser = new TableInfo("statistics_user", _columnsUser, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingUser = TableInfo.read(_db, "statistics_user");
        // On a mismatch, the result carries the expected and found descriptions, and Room refuses
        // to open the database with that message.
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "statistics_user(com.fenvaro.promotion.statistics.po.UserRecord).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(4);
        _columnsEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsEvent.put("event_name", new TableInfo.Column("event_name", "TEXT", true, 0, null, 1));
        _columnsEvent.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, 1));
        _columnsEvent.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        final TableInfo _infoEvent = new TableInfo("statistics_event", _columnsEvent, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingEvent = TableInfo.read(_db, "statistics_event");
        if (! _infoEvent.equals(_existingEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "statistics_event(com.fenvaro.promotion.statistics.po.EventRecord).\n"
                  + " Expected:\n" + _infoEvent + "\n"
                  + " Found:\n" + _existingEvent);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6b3f0c1e5a2d4e8f9a7b1c3d5e7f9a1b", "c4e2a9d7b5f3e1c8a6d4b2f0e8c6a4d2");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `statistics_user`");
      _db.execSQL("DELETE FROM `statistics_event`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the changes into the main file.
      // VACUUM, which can't run inside a transaction, runs only when no outer transaction is still
      // open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker watches both tables, so observers of either one hear about row changes. No views
    // or FTS shadow tables need mapping.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "statistics_user", "statistics_event");
  }

  @Override
  public EventDao eventDao() {
    // The volatile field is read first without a lock. Only a caller that finds it null takes the
    // lock, and the re-check there makes sure that one EventDao_Impl is built and every later call
    // gets it.
    if (eventDao != null) {
      return eventDao;
    } else {
      synchronized(this) {
        if(eventDao == null) {
          eventDao = new EventDao_Impl(this);
        }
        return eventDao;
      }
    }
  }
}
