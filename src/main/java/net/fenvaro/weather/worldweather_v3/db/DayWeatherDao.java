/*
 * Reads and writes daily forecast rows in the day_weather table through the shared DBOpenHelper.
 * Rows are written by saveDayWeather and removed by deleteDayWeaByCity. A caller can group such
 * writes with beginTransaction, setTransactionSuccessful and endTransaction, called in that order,
 * which all use the database kept in the db field. Each query picks rows by cityID (or by id),
 * takes at most N of them with a LIMIT clause and copies only the columns it needs into new
 * DayWeather objects, so any field it does not read stays at its default. No query has an ORDER
 * BY, so "first" means whichever rows SQLite returns first.
 */
package net.fenvaro.weather.worldweather_v3.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import net.fenvaro.weather.worldweather_v3.entity.DayWeather;

/**
 * Data operations on the day_weather table
 */
public class DayWeatherDao {

	/**
	 * Lazily created single instance handed out by getInstance.
	 */
	private static DayWeatherDao dayDao = null;
	/**
	 * Shared helper from DBOpenHelper.getInstance; each method asks it for the database rather
	 * than keeping its own reference.
	 */
	private DBOpenHelper helper;
	/**
	 * Database opened by beginTransaction and used only by the transaction methods; it stays null
	 * until beginTransaction has run.
	 */
	private SQLiteDatabase db;

	private DayWeatherDao() {
	}

	private DayWeatherDao(Context context) {
		helper = DBOpenHelper.getInstance(context);
	}

	/**
	 * for get the DayWeatherDao instance
	 */
	public static DayWeatherDao getInstance(Context context) {
		// Only the first call's context reaches DBOpenHelper; later calls return the existing
		// object and ignore their argument.
		if (dayDao == null)
			dayDao = new DayWeatherDao(context);

		return dayDao;
	}

	/**
	 * for save the day_weather data
	 * 
	 * @param dayWeather
	 * @return int
	 */
	public int saveDayWeather(DayWeather dayWeather) {
		// Each key must match a day_weather column name from DBOpenHelper.onCreate; with an
		// unknown key the insert fails and returns -1.
		ContentValues values = new ContentValues();
		values.put("cityID", dayWeather.getCityID());
		values.put("date", dayWeather.getDate());

		values.put("week", dayWeather.getWeek());
		values.put("humidity", dayWeather.getHumidity());
		values.put("pressure", dayWeather.getPressure());

		values.put("tempC", dayWeather.getTempC());
		values.put("tempF", dayWeather.getTempF());
		values.put("feelsLikeC", dayWeather.getFeelsLikeC());
		values.put("feelsLikeF", dayWeather.getFeelsLikeF());
		values.put("winddir16point", dayWeather.getWinddir16point());

		values.put("windspeedkmph", dayWeather.getWindspeedkmph());
		values.put("windspeedmiles", dayWeather.getWindspeedmiles());
		values.put("weatherDesc", dayWeather.getWeatherDesc());
		values.put("sunrise", dayWeather.getSunrise());
		values.put("sunset", dayWeather.getSunset());

		values.put("weatherCode", dayWeather.getWeatherCode());

		values.put("maxtempC", dayWeather.getMaxtempC());
		values.put("mintempC", dayWeather.getMintempC());
		values.put("maxtempF", dayWeather.getMaxtempF());
		values.put("mintempF", dayWeather.getMintempF());
		values.put("uvIndex", dayWeather.getUvIndex());

		SQLiteDatabase db = helper.getWritableDatabase();
		// insert returns the new row id, or -1 on failure. The cast keeps -1 unchanged and is
		// exact for any id up to Integer.MAX_VALUE.
		long value = db.insert(DBOpenHelper.TABLE_DAY_WEATHER, "", values);
		return (int) value;
	}

	/**
	 * for query the current city day weather
	 * 
	 * @param cityID
	 * @return DayWeather
	 */
	public DayWeather getCurDayWeatherForCity(int cityID) {
		DayWeather dayWeather = null;

		SQLiteDatabase db = helper.getWritableDatabase();

		// limit 0,1 means offset 0, count 1: the first stored day row for this city.
		Cursor cursor = db.rawQuery("select * from "
				+ DBOpenHelper.TABLE_DAY_WEATHER + " where cityID=?"
				+ " limit 0,1", new String[] { String.valueOf(cityID) });
		if (cursor != null) {
			// When no row matches, dayWeather stays null and is returned as null, so callers must
			// check for it.
			if (cursor.moveToNext()) {

				dayWeather = new DayWeather();
				dayWeather.setId(cursor.getInt(cursor.getColumnIndex("id")));
				// cityID comes from the argument, not from the row. Date and week are not filled
				// in by this method.
				dayWeather.setCityID(cityID);

				dayWeather.setWeatherCode(cursor.getInt(cursor
						.getColumnIndex("weatherCode")));

				dayWeather.setWeatherDesc(cursor.getString(cursor
						.getColumnIndex("weatherDesc")));

				dayWeather.setHumidity(cursor.getInt(cursor
						.getColumnIndex("humidity")));

				dayWeather.setTempC(cursor.getInt(cursor
						.getColumnIndex("tempC")));

				dayWeather.setTempF(cursor.getInt(cursor
						.getColumnIndex("tempF")));

				dayWeather.setFeelsLikeC(cursor.getInt(cursor
						.getColumnIndex("feelsLikeC")));

				dayWeather.setFeelsLikeF(cursor.getInt(cursor
						.getColumnIndex("feelsLikeF")));

				dayWeather.setMaxtempC(cursor.getInt(cursor
						.getColumnIndex("maxtempC")));
				dayWeather.setMaxtempF(cursor.getInt(cursor
						.getColumnIndex("maxtempF")));
				dayWeather.setMintempC(cursor.getInt(cursor
						.getColumnIndex("mintempC")));
				dayWeather.setMintempF(cursor.getInt(cursor
						.getColumnIndex("mintempF")));
				dayWeather.setSunrise(cursor.getString(cursor
						.getColumnIndex("sunrise")));
				dayWeather.setSunset(cursor.getString(cursor
						.getColumnIndex("sunset")));
				dayWeather.setPressure(cursor.getInt(cursor
						.getColumnIndex("pressure")));

				dayWeather.setWinddir16point(cursor.getString(cursor
						.getColumnIndex("winddir16point")));
				dayWeather.setWindspeedkmph(cursor.getInt(cursor
						.getColumnIndex("windspeedkmph")));
				dayWeather.setWindspeedmiles(cursor.getInt(cursor
						.getColumnIndex("windspeedmiles")));
				dayWeather.setUvIndex(cursor.getInt(cursor
						.getColumnIndex("uvIndex")));
			}
			// The cursor is closed whether or not a row was found.
			cursor.close();
		}
		return dayWeather;
	}

	/**
	 * for query the sunrise and sunset of a day
	 * 
	 * @param dayId
	 * @return DayWeather
	 */
	public DayWeather queryTodayByDayID(int dayId) {
		DayWeather todayWeather = null;
		SQLiteDatabase db = helper.getReadableDatabase();
		// Looks up by the primary key id, so at most one row matches. Only sunrise and sunset are
		// selected and set on the result, and null is returned when no row has that id.
		Cursor cursor = db.rawQuery("select sunrise,sunset from "
				+ DBOpenHelper.TABLE_DAY_WEATHER + " where id=?",
				new String[] { String.valueOf(dayId) });
		if (cursor != null) {
			if (cursor.moveToNext()) {
				todayWeather = new DayWeather();
				todayWeather.setSunrise(cursor.getString(cursor
						.getColumnIndex("sunrise")));
				todayWeather.setSunset(cursor.getString(cursor
						.getColumnIndex("sunset")));
			}
			cursor.close();
		}
		return todayWeather;
	}

	/**
	 * for query today's weather of the city
	 * 
	 * @param cityId
	 * @return DayWeather
	 */
	public DayWeather queryTodayWeather(int cityId) {
		DayWeather weather = null;
		SQLiteDatabase db = helper.getReadableDatabase();
		// Same first-row query as getCurDayWeatherForCity, but this copy also fills week and date.
		// It leaves cityID and the feels-like temperatures unset.
		Cursor cursor = db.rawQuery("select * from "
				+ DBOpenHelper.TABLE_DAY_WEATHER + " where cityID=?"
				+ " limit 0,1", new String[] { String.valueOf(cityId) });
		if (cursor != null) {
			if (cursor.moveToNext()) {
				weather = new DayWeather();

				weather.setId(cursor.getInt(cursor.getColumnIndex("id")));
				weather.setWeatherCode(cursor.getInt(cursor
						.getColumnIndex("weatherCode")));
				weather.setWeatherDesc(cursor.getString(cursor
						.getColumnIndex("weatherDesc")));
				weather.setTempC(cursor.getInt(cursor.getColumnIndex("tempC")));
				weather.setTempF(cursor.getInt(cursor.getColumnIndex("tempF")));
				weather.setSunrise(cursor.getString(cursor
						.getColumnIndex("sunrise")));
				weather.setSunset(cursor.getString(cursor
						.getColumnIndex("sunset")));
				weather.setWeek(cursor.getInt(cursor.getColumnIndex("week")));

				weather.setMintempC(cursor.getInt(cursor
						.getColumnIndex("mintempC")));

				weather.setMintempF(cursor.getInt(cursor
						.getColumnIndex("mintempF")));

				weather.setMaxtempC(cursor.getInt(cursor
						.getColumnIndex("maxtempC")));
				weather.setMaxtempF(cursor.getInt(cursor
						.getColumnIndex("maxtempF")));
				weather.setWinddir16point(cursor.getString(cursor
						.getColumnIndex("winddir16point")));
				weather.setWindspeedkmph(cursor.getInt(cursor
						.getColumnIndex("windspeedkmph")));
				weather.setWindspeedmiles(cursor.getInt(cursor
						.getColumnIndex("windspeedmiles")));
				weather.setUvIndex(cursor.getInt(cursor
						.getColumnIndex("uvIndex")));

				weather.setPressure(cursor.getInt(cursor
						.getColumnIndex("pressure")));
				weather.setDate(cursor.getString(cursor.getColumnIndex("date")));
				weather.setHumidity(cursor.getInt(cursor
						.getColumnIndex("humidity")));

			}
			cursor.close();
		}
		return weather;
	}

	/**
	 * for query widget 3 days weather
	 * 
	 * @param cityId
	 * @return DayWeather[]
	 */
	public DayWeather[] queryWidget3Days(int cityId) {
		DayWeather[] data = null;
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db
				.rawQuery("select week,weatherCode,weatherDesc,mintempC,maxtempC,maxtempF,mintempF from "
						+ DBOpenHelper.TABLE_DAY_WEATHER
						+ " where cityID=?"
						+ " limit 0,3", new String[] { String.valueOf(cityId) });
		if (cursor != null) {
			// The array length is fixed at 3, not taken from the row count, so fewer rows leave
			// null slots at the end. For example, two stored days give [day0, day1, null]. The
			// limit of 3 keeps i within bounds.
			data = new DayWeather[3];
			DayWeather weather;
			int i = 0;
			while (cursor.moveToNext()) {
				weather = new DayWeather();
				weather.setWeatherCode(cursor.getInt(cursor
						.getColumnIndex("weatherCode")));
				weather.setWeatherDesc(cursor.getString(cursor
						.getColumnIndex("weatherDesc")));
				weather.setWeek(cursor.getInt(cursor.getColumnIndex("week")));

				weather.setMintempC(cursor.getInt(cursor
						.getColumnIndex("mintempC")));
				weather.setMaxtempC(cursor.getInt(cursor
						.getColumnIndex("maxtempC")));

				weather.setMintempF(cursor.getInt(cursor
						.getColumnIndex("mintempF")));
				weather.setMaxtempF(cursor.getInt(cursor
						.getColumnIndex("maxtempF")));
				data[i++] = weather;
			}
			cursor.close();
		}
		return data;
	}

	public DayWeather[] query2Days(int cityId) {
		DayWeather[] data = null;
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select weatherDesc,mintempC,maxtempC,tempC from "
						+ DBOpenHelper.TABLE_DAY_WEATHER
						+ " where cityID=?"
						+ " limit 0,2", new String[] { String.valueOf(cityId) });
		if (cursor != null) {
			// Fixed length 2, so a city with a single stored day yields [day0, null], and one with
			// none yields [null, null].
			data = new DayWeather[2];
			DayWeather weather;
			int i = 0;
			while (cursor.moveToNext()) {
				weather = new DayWeather();
				weather.setWeatherDesc(cursor.getString(cursor
						.getColumnIndex("weatherDesc")));
				weather.setMintempC(cursor.getInt(cursor
						.getColumnIndex("mintempC")));
				weather.setMaxtempC(cursor.getInt(cursor
						.getColumnIndex("maxtempC")));
				weather.setTempC(cursor.getInt(cursor
						.getColumnIndex("tempC")));
				
				data[i++] = weather;
			}
			cursor.close();
		}
		return data;
	}
	/**
	 * query the 3 days weather
	 * @param cityId
	 * @return DayWeather[]
	 */
	public DayWeather[] query3Days(int cityId) {
		DayWeather[] data = null;
		SQLiteDatabase db = helper.getReadableDatabase();
		// limit 1,3 means offset 1, count 3: the first stored row is skipped and rows 2 to 4 come
		// back. With 5 rows for the city that gives rows 2, 3 and 4.
		Cursor cursor = db
				.rawQuery("select week,weatherCode,weatherDesc,mintempC,maxtempC from "
						+ DBOpenHelper.TABLE_DAY_WEATHER
						+ " where cityID=?"
						+ " limit 1,3", new String[] { String.valueOf(cityId) });
		if (cursor != null) {
			// Fixed length 3. After the skipped first row, a city with only two stored days fills
			// one slot: [row2, null, null].
			data = new DayWeather[3];
			DayWeather weather;
			int i = 0;
			while (cursor.moveToNext()) {
				weather = new DayWeather();
				weather.setWeatherCode(cursor.getInt(cursor
						.getColumnIndex("weatherCode")));
				weather.setWeatherDesc(cursor.getString(cursor
						.getColumnIndex("weatherDesc")));
				weather.setWeek(cursor.getInt(cursor.getColumnIndex("week")));

				weather.setMintempC(cursor.getInt(cursor
						.getColumnIndex("mintempC")));
				weather.setMaxtempC(cursor.getInt(cursor
						.getColumnIndex("maxtempC")));
				data[i++] = weather;
			}
			cursor.close();
		}
		return data;
	}

	/**
	 * for query widget four day weather
	 * 
	 * @param cityId
	 * @return DayWeather[]
	 */
	public DayWeather[] queryWidgetFourDayWeather(int cityId) {
		DayWeather[] data = null;
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db
				.rawQuery("select week,weatherCode,weatherDesc,tempC,tempF,sunrise,sunset from "
						+ DBOpenHelper.TABLE_DAY_WEATHER
						+ " where cityID=?"
						+ " limit 0,4", new String[] { String.valueOf(cityId) });
		if (cursor != null) {
			// Sized by getCount, so there are no null slots; a city with no rows gets an empty
			// array, not null. The limit caps the result at 4 entries.
			data = new DayWeather[cursor.getCount()];
			DayWeather dayWeather;
			int i = 0;
			while (cursor.moveToNext()) {
				dayWeather = new DayWeather();
				dayWeather.setWeek(cursor.getInt(cursor.getColumnIndex("week")));

				dayWeather.setWeatherCode(cursor.getInt(cursor
						.getColumnIndex("weatherCode")));

				dayWeather.setWeatherDesc(cursor.getString(cursor
						.getColumnIndex("weatherDesc")));
				dayWeather.setTempC(cursor.getInt(cursor.getColumnIndex("tempC")));
				dayWeather.setTempF(cursor.getInt(cursor.getColumnIndex("tempF")));

				dayWeather.setSunrise(cursor.getString(cursor
						.getColumnIndex("sunrise")));
				dayWeather.setSunset(cursor.getString(cursor
						.getColumnIndex("sunset")));
				data[i++] = dayWeather;
			}
			cursor.close();
		}
		return data;
	}

	/**
	 * for query the five day weather by city
	 * 
	 * @param cityId
	 * @return DayWeather[]
	 */
	public DayWeather[] queryFiveDayWeather(int cityId) {
		DayWeather[] data = null;
		SQLiteDatabase db = helper.getReadableDatabase();
		// Up to 5 rows, with the array sized to the actual count. Only week, weather code, max/min
		// temperatures and description are copied onto each entry.
		Cursor cursor = db
				.rawQuery("select week,weatherCode,maxtempC,maxtempF,mintempC,mintempF,weatherDesc,windspeedkmph,winddir16point from "
						+ DBOpenHelper.TABLE_DAY_WEATHER
						+ " where cityID=?"
						+ " limit 0,5", new String[] { String.valueOf(cityId) });
		if (cursor != null) {
			data = new DayWeather[cursor.getCount()];
			DayWeather dayWeather;
			int i = 0;
			while (cursor.moveToNext()) {
				dayWeather = new DayWeather();
				dayWeather.setWeek(cursor.getInt(cursor.getColumnIndex("week")));
				
				dayWeather.setWeatherCode(cursor.getInt(cursor
						.getColumnIndex("weatherCode")));
				
				dayWeather.setMaxtempC(cursor.getInt(cursor
						.getColumnIndex("maxtempC")));
				dayWeather.setMaxtempF(cursor.getInt(cursor
						.getColumnIndex("maxtempF")));
				
				dayWeather.setMintempC(cursor.getInt(cursor
						.getColumnIndex("mintempC")));
				
				dayWeather.setMintempF(cursor.getInt(cursor
						.getColumnIndex("mintempF")));
				
				dayWeather.setWeatherDesc(cursor.getString(cursor
						.getColumnIndex("weatherDesc")));
				data[i++] = dayWeather;
			}
			cursor.close();
		}
		return data;
	}

	/**
	 * for six day day weather
	 * 
	 * @param cityId
	 * @return DayWeather[]
	 */
	public DayWeather[] query6DayWeather(int cityId) {
		DayWeather[] data = null;
		SQLiteDatabase db = helper.getReadableDatabase();
		// Selects every column for up to 6 rows, with the array sized to the count. The entries
		// differ from queryFiveDayWeather's in also carrying tempC and tempF.
		Cursor cursor = db.rawQuery("select * from "
				+ DBOpenHelper.TABLE_DAY_WEATHER + " where cityID=?"
				+ " limit 0,6", new String[] { String.valueOf(cityId) });
		if (cursor != null) {
			data = new DayWeather[cursor.getCount()];
			DayWeather dayWeather;
			int i = 0;
			while (cursor.moveToNext()) {
				dayWeather = new DayWeather();
				dayWeather.setWeek(cursor.getInt(cursor.getColumnIndex("week")));
				
				dayWeather.setWeatherCode(cursor.getInt(cursor
						.getColumnIndex("weatherCode")));
				
				dayWeather.setMaxtempC(cursor.getInt(cursor
						.getColumnIndex("maxtempC")));
				dayWeather.setMaxtempF(cursor.getInt(cursor
						.getColumnIndex("maxtempF")));
				
				dayWeather.setMintempC(cursor.getInt(cursor
						.getColumnIndex("mintempC")));
				
				dayWeather.setMintempF(cursor.getInt(cursor
						.getColumnIndex("mintempF")));
				
				dayWeather.setWeatherDesc(cursor.getString(cursor
						.getColumnIndex("weatherDesc")));
				
				dayWeather.setTempC(cursor.getInt(cursor
						.getColumnIndex("tempC")));
				dayWeather.setTempF(cursor.getInt(cursor
						.getColumnIndex("tempF")));
				
				data[i++] = dayWeather;
			}
			cursor.close();
		}
		return data;
	}

	
	/**
	 * for ten day lite 
	 * @param cityId
	 * @return DayWeather[]
	 */
		public DayWeather[] queryTenWeather(int cityId) {
			DayWeather[] data = null;
			DayWeather dayWeather;
			SQLiteDatabase db = helper.getWritableDatabase();
			Cursor cursor = db.rawQuery("select * from "
					+ DBOpenHelper.TABLE_DAY_WEATHER
					+ " where cityID=?"
					+ " limit 0,10", new String[] { String.valueOf(cityId) });
			if (cursor != null) {
				// Fixed length 10 regardless of the row count, so with 7 stored days slots 7 to 9
				// stay null.
				data = new DayWeather[10];
				int i = 0;
				// i < 10 is tested before moveToNext, so the cursor never moves onto a row that
				// has no slot. The limit of 10 already keeps the row count within that bound.
				while (i < 10 && cursor.moveToNext()) {
					dayWeather = new DayWeather();
					dayWeather
							.setWeek(cursor.getInt(cursor.getColumnIndex("week")));
					dayWeather.setHumidity(cursor.getInt(cursor
							.getColumnIndex("humidity")));
					dayWeather.setWeatherCode(cursor.getInt(cursor
							.getColumnIndex("weatherCode")));
					dayWeather.setMaxtempC(cursor.getInt(cursor
							.getColumnIndex("maxtempC")));
					dayWeather.setMaxtempF(cursor.getInt(cursor
							.getColumnIndex("maxtempF")));
					dayWeather.setMintempC(cursor.getInt(cursor
							.getColumnIndex("mintempC")));
				    dayWeather.setMintempF(cursor.getInt(cursor
							.getColumnIndex("mintempF")));
					dayWeather.setWeatherDesc(cursor.getString(cursor
							.getColumnIndex("weatherDesc")));
					dayWeather.setWindspeedkmph(cursor.getInt(cursor
							.getColumnIndex("windspeedkmph")));
					dayWeather.setWindspeedmiles(cursor.getInt(cursor
							.getColumnIndex("windspeedmiles")));
					dayWeather.setWinddir16point(cursor.getString(cursor
							.getColumnIndex("winddir16point")));
					dayWeather.setDate(cursor.getString(cursor
							.getColumnIndex("date")));

					data[i] = dayWeather;
					i++;
				}
				cursor.close();
			}
			return data;
		}

	
	/**
	 * Begin the transaction
	 */
	public void beginTransaction() {
		// Stores the database in the field so that setTransactionSuccessful and endTransaction act
		// on the same object. SQLiteOpenHelper hands back its already-open database, so
		// saveDayWeather and deleteDayWeaByCity calls made on this thread before endTransaction
		// take part in the transaction.
		db = helper.getWritableDatabase();
		db.beginTransaction();
	}

	/**
	 * for delete the day weather
	 * 
	 * @param cityID
	 * @return true
	 */
	public boolean deleteDayWeaByCity(int cityID) {
		SQLiteDatabase database = helper.getWritableDatabase();

		// Removes every day row for the city. The row count returned by delete is discarded, so
		// the method returns true even when nothing matched.
		database.delete(DBOpenHelper.TABLE_DAY_WEATHER, "cityID = ?",
				new String[] { String.valueOf(cityID) });

		return true;
	}

	/**
	 * Sets the current transaction successful
	 */
	public void setTransactionSuccessful() {
		// Marks the work done since beginTransaction to be committed by endTransaction; if this
		// call is skipped, endTransaction rolls the work back. It does nothing if beginTransaction
		// never ran.
		if (db != null)
			db.setTransactionSuccessful();
	}

	/**
	 * Sets the current transaction end
	 */
	public void endTransaction() {
		// Commits or rolls back depending on whether setTransactionSuccessful was called. It must
		// follow beginTransaction, and the db field keeps its value afterwards.
		if (db != null)
			db.endTransaction();

	}

}
