/*
 * Stores and reads per-hour weather rows in the SQLite table "hour_weather", keyed by city id and
 * day id. Each data method gets its database from the shared DBOpenHelper on every call. The
 * instance field db is set only by beginTransaction, so setTransactionSuccessful and
 * endTransaction take effect only after it. Saving inserts one row per HourWeather; reading either
 * rebuilds HourWeather objects or returns a single column value.
 */
package net.fenvaro.weather.worldweather_v3.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import net.fenvaro.weather.worldweather_v3.entity.HourWeather;

/** 保存城市24小时天气信息 */
public class HourWeatherDao {

	/**
	 * Lazily created single instance handed out by getInstance.
	 */
	private static HourWeatherDao dao = null;

	private DBOpenHelper helper;

	/**
	 * Assigned only in beginTransaction; while it is null, setTransactionSuccessful and
	 * endTransaction do nothing.
	 */
	private SQLiteDatabase db;

	private HourWeatherDao() {
	}

	/**
	 * Creates the instance on the first call from that call's context; later calls ignore their
	 * context and return the same object. There is no locking around the check.
	 */
	public static HourWeatherDao getInstance(Context context) {
		if (dao == null) {
			dao = new HourWeatherDao(context);
		}
		return dao;
	}

	public HourWeatherDao(Context context) {
		helper = DBOpenHelper.getInstance(context);
	}

	/** 填充城市的天气信息 */
	public boolean saveHourWeather(int cityID, int dayID, List<HourWeather> hours) {
		// A null or empty list returns false without opening the database; otherwise the method
		// returns true whatever the inserts return.
		if (hours == null || hours.size() <= 0) {
			return false;
		}

		// One ContentValues is reused for every row; every key is put again on each pass, so no
		// value carries over from the previous hour.
		ContentValues values = new ContentValues();
		SQLiteDatabase db = helper.getWritableDatabase();
		for (HourWeather hour : hours) {
			values.put("dayID", dayID);
			values.put("cityID", cityID);
			values.put("tempC", hour.getTempC());
			values.put("tempF", hour.getTempF());
			values.put("time", hour.getTime());
			values.put("humidity", hour.getHumidity());
			values.put("chanceofrain", hour.getChanceofrain());
			values.put("weatherCode", hour.getWeatherCode());
			values.put("winddir16point", hour.getWinddir16point());
			values.put("windspeedkmph", hour.getWindspeedkmph());
			values.put("windspeedmiles", hour.getWindspeedmiles());
			values.put("weatherDesc", hour.getWeatherDesc());
			
			// insert returns -1 on failure, and that result is not checked.
			db.insert("hour_weather", "", values);
		}

		return true;
	}

	/**
	 * 某个小时的降水概率
	 */
	public int queryChanceOfRainForHour(int cityID, int dayID, int time) {
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor c = db.query("hour_weather",
				new String[] { "chanceofrain" },
				"dayID = ? and cityID = ? and time = ?", new String[] {
						String.valueOf(dayID), String.valueOf(cityID),
						String.valueOf(time) }, null, null, null);
		// Stays 0 when the cursor is null or nothing matches; if several rows match, only the
		// first one read is used.
		int chance = 0;
		if (c != null) {
			if (c.moveToNext()) {
				chance = c.getInt(c.getColumnIndex("chanceofrain"));
			}
			c.close();
		}
		return chance;
	}

	/**
	 * 某一天的所有小时天气
	 */
	public HourWeather[] query24HoursWeather(int dayID, int cityID,
			String cityName) {
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor c = db.query("hour_weather", null,
				"dayID = ? and cityID = ?", new String[] {
						String.valueOf(dayID), String.valueOf(cityID) }, null,
				null, null);

		HourWeather[] hourWeathers = null;
		if (c != null) {
			// The array always has 24 slots: with fewer rows the trailing slots stay null, and
			// rows past the 24th are skipped. With no ORDER BY, slot order is the order the query
			// returns. Only time, weather code and description, humidity and both temperatures are
			// filled, so wind and rain fields keep their defaults.
			hourWeathers = new HourWeather[24];
			int i = 0;
			while (i < 24 && c.moveToNext()) {
				HourWeather hourWeather = new HourWeather();
				hourWeather.setTime(c.getInt(c.getColumnIndex("time")));
				hourWeather.setWeatherCode(c.getInt(c
						.getColumnIndex("weatherCode")));
				hourWeather.setWeatherDesc(c.getString(c
						.getColumnIndex("weatherDesc")));
				hourWeather.setHumidity(c.getInt(c.getColumnIndex("humidity")));
				hourWeather.setTempC(c.getInt(c.getColumnIndex("tempC")));
				hourWeather.setTempF(c.getInt(c.getColumnIndex("tempF")));
				hourWeathers[i] = hourWeather;
				i++;
			}
			c.close();
		}
		return hourWeathers;
	}

	/**
	 * Keeps the writable database in the field so the later transaction calls act on the same
	 * object.
	 */
	public void beginTransaction() {
		db = helper.getWritableDatabase();
		db.beginTransaction();
	}

	/**
	 * Removes the city's rows for every day and always returns true.
	 */
	public boolean deleteHourWeather(int cityID) {
		SQLiteDatabase db = helper.getWritableDatabase();

		db.delete("hour_weather", "cityID=?",
				new String[] { String.valueOf(cityID) });
		return true;
	}
	
	public boolean deleteHourWeather(int cityID, int dayID) {
		SQLiteDatabase db = helper.getWritableDatabase();

		db.delete("hour_weather", "cityID=? and dayID=?",
				new String[] { String.valueOf(cityID), String.valueOf(dayID) });
		return true;
	}

	public void setTransactionSuccessful() {
		if (db != null) {
			db.setTransactionSuccessful();
		}
	}

	public void endTransaction() {
		if (db != null) {
			db.endTransaction();
		}
	}

}
