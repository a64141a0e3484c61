/*
 * Room database base that exposes the city DAO and the schema migrations, with one
 * VersionMigration per step from version 1 to 6.
 */
package fenvaro.lib.weather.weather_data.module_management.room_database;

import app.dao.CityDao;
import storage.VersionMigration;

import androidx.room.RoomDatabase;

public abstract class _RoomDb extends RoomDatabase {
 public abstract CityDao cityDao();

 //各数据库版本之间的迁移
 public static final VersionMigration MIGRATION_1_2=new VersionMigration(1,2,0);
 /**
  * The steps cover every consecutive pair from 1 to 6 with no gap.
  */
 public static final VersionMigration MIGRATION_2_3=new VersionMigration(2,3,1);
 public static final VersionMigration MIGRATION_3_4=new VersionMigration(3,4,2);
 public static final VersionMigration MIGRATION_4_5=new VersionMigration(4,5,3);
 public static final VersionMigration MIGRATION_5_6=new VersionMigration(5,6,4);

}
