/*
 * Creates the app's SQLite database file and its three tables: city, day_weather and hour_weather.
 * getInstance hands out one helper per process, so every DAO that goes through it opens the same
 * database. onCreate runs when the database file is first created and issues one create statement
 * per table. Day rows point to a city only through a plain integer cityID column, and hour rows to
 * a day through dayID; no foreign keys are declared, so the code that writes rows must keep these
 * ids consistent.
 */
package net.fenvaro.weather.worldweather_v3.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {
	// For city
	public static final String TABLE_CITY = "city";
	private static final String DB_NAME = "WorldWeatherDB.db";
	/**
	 * Schema version stored in the database file; raising it makes SQLiteOpenHelper call onUpgrade
	 * on existing installs instead of onCreate.
	 */
	private static final int VERSION = 1;

	public static final String TABLE_DAY_WEATHER = "day_weather";
	public static final String TABLE_HOUR_WEATHER = "hour_weather";
	/**
	 * The one shared helper, created lazily by getInstance and held in a static field for as long
	 * as the process lives.
	 */
	private static DBOpenHelper mInstance;

	private DBOpenHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	/**
	 * synchronized, so two threads calling at once cannot each build a helper; the context from
	 * the first call is the one kept, and later contexts are ignored.
	 */
	public static synchronized DBOpenHelper getInstance(Context context) {
		if (mInstance == null)
			mInstance = new DBOpenHelper(context);
		return mInstance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder builder = new StringBuilder();
		// SQLite accepts declared types such as tinyint(1) and varchar(80) but only derives
		// integer or text affinity from them; it does not enforce the lengths. Latitude and
		// longitude are stored as required text, and position falls back to 0 when an insert omits
		// it.
		builder.append("create table if not exists ").append(TABLE_CITY)
				.append("(id integer primary key autoincrement,")
				.append("isLocated tinyint(1),")
				.append("cityName varchar(80),")
				.append("regionName varchar(80),")
				.append("countryName varchar(50),")
				.append("weatherLastUpdate varchar(30),")
				.append("latitude varchar(50) not null,")
				.append("longitude varchar(50) not null,")
				.append("position integer default 0").append(")");
		db.execSQL(builder.toString());
		// Clearing the builder is required before the next table; without it the next statement
		// would be appended to this one's SQL text.
		builder.setLength(0);

		// Each day row must carry a cityID. The current and feels-like temperatures default to 0
		// when an insert leaves them out.
		builder.append("create table if not exists ")
				.append(TABLE_DAY_WEATHER)
				.append("(id integer primary key autoincrement,")
				.append("cityID integer not null,")
				.append("date varchar(20),").append("week tinyint(2),")
				.append("humidity tinyint(3),").append("pressure tinyint(5),")
				.append("tempC tinyint(3) default 0,")
				.append("tempF tinyint(3) default 0,")
				.append("feelsLikeC tinyint(3) default 0,")
				.append("feelsLikeF tinyint(3) default 0,")
				.append("winddir16point varchar(10),")
				.append("windspeedkmph integer,")
				.append("windspeedmiles integer,")
				.append("weatherDesc varchar(100),")
				.append("sunrise varchar(20),").append("sunset varchar(20),")
				.append("weatherCode integer,")
				.append("maxtempC tinyint(3),").append("mintempC tinyint(3),")
				.append("maxtempF tinyint(3),").append("mintempF tinyint(3),")
				.append("uvIndex tinyint(3)").append(")");
		db.execSQL(builder.toString());
		builder.setLength(0);

		// Each hour row holds dayID and cityID as nullable integers, and chanceofrain defaults to
		// 0.
		builder.append("create table if not exists ")
				.append(TABLE_HOUR_WEATHER)
				.append("(id integer primary key autoincrement,")
				.append("dayID integer,").append("cityID integer,")
				.append("tempC tinyint(3),").append("tempF tinyint(3),")
				.append("time tinyint(2),")
				.append("chanceofrain tinyint(3) default 0,")
				.append("humidity tinyint(3),")
				.append("weatherCode integer,")
				.append("winddir16point varchar(10),")
				.append("windspeedkmph tinyint(3),")
				.append("windspeedmiles tinyint(3),")
				.append("weatherDesc varchar(100)").append(")");
		db.execSQL(builder.toString());
		builder.setLength(0);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
