/*
 * Room migration that runs one ALTER TABLE step chosen by kind. The start and end versions go to
 * Migration, and kind alone decides the SQL. Kinds 0 to 3 each add their own columns, and any
 * other kind adds settingsBytes.
 */
package storage;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * One step of the city table's schema history; kind picks the step. Each step adds the columns
 * that its version brought: the WeatherBit key (2), the OpenWeather key (3), the coordinate key
 * (4), the user's chosen and optional location names (5) and the settings blob (6).
 */
public final class VersionMigration extends Migration
{
	public final int kind;
	
	public VersionMigration(int startVersion, int endVersion, int kind)
	{
		super(startVersion, endVersion);
		this.kind = kind;
	}
	
	@Override
	public void migrate(SupportSQLiteDatabase database)
	{
		switch (kind)
		{
			case 0:
				database.execSQL("ALTER TABLE `_CityDataEntity` ADD COLUMN `WeatherBit_CityKey` TEXT");
				break;
			case 1:
				database.execSQL("ALTER TABLE `_CityDataEntity` ADD COLUMN `OpenWeather_CityKey` TEXT");
				break;
			case 2:
				database.execSQL("ALTER TABLE `_CityDataEntity` ADD COLUMN `LatLon_CityKey` TEXT");
				break;
			case 3:
				// SQLite needs a default when a NOT NULL column is added to a table that may hold
				// rows, so existing cities get 0.
				database.execSQL("ALTER TABLE `_CityDataEntity` ADD COLUMN `locationNameByUser` INTEGER NOT NULL DEFAULT 0");
				database.execSQL("ALTER TABLE `_CityDataEntity` ADD COLUMN `optionalLocationNamesBytes` BLOB");
				break;
			default:
				database.execSQL("ALTER TABLE `_CityDataEntity` ADD COLUMN `settingsBytes` BLOB");
				break;
		}
	}
}
