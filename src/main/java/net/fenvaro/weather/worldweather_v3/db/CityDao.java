/*
 * Stores and reads cities in the city table through one shared CityDao built on the DBOpenHelper
 * singleton. saveCity, setCityLocation and updateInfo write columns, and the two updates are keyed
 * by the id column. queryCity and queryCityByID both map each row through readCity. readCity also
 * asks DayWeatherDao for the city's current day weather, so every city read costs a second lookup
 * and returns with dayWeather attached. Column names are string literals here and must match the
 * table's schema.
 */
package net.fenvaro.weather.worldweather_v3.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import net.fenvaro.weather.worldweather_v3.entity.CityEntity;

/**
 * Data operations on the city table; each city read from it carries its stored current day
 * weather.
 */
public class CityDao {

	/**
	 * Created once by getInstance; contexts passed on later calls are ignored.
	 */
	private static CityDao cityDao = null;
	private DBOpenHelper helper;
	/**
	 * Kept so that readCity can reach DayWeatherDao.
	 */
	private Context context;

	private CityDao(Context context) {
		this.context = context;
		helper = DBOpenHelper.getInstance(context);
	}

	/**
	 * for get the CityDao instance
	 */
	public static synchronized CityDao getInstance(Context context) {
		// The method is synchronized, so concurrent first calls still build only one CityDao.
		if (cityDao == null)
			cityDao = new CityDao(context);

		return cityDao;
	}

	/**
	 * for save the city
	 * 
	 * @param city
	 * @return int the new row id, -1 on failure
	 */
	public int saveCity(CityEntity city) {
		ContentValues values = new ContentValues();
		// SQLite has no boolean type, so isLocated is stored as 1 or 0, and readCity turns only 1
		// back into true.
		values.put("isLocated", city.isLocated() ? 1 : 0);
		values.put("cityName", city.getCityName());
		values.put("regionName", city.getRegionName());
		values.put("countryName", city.getCountryName());
		values.put("weatherLastUpdate", city.getLastUpdateInfo());
		values.put("latitude", city.getCityLatitude());
		values.put("longitude", city.getCityLongitude());

		SQLiteDatabase db = helper.getWritableDatabase();
		long value = db.insert(DBOpenHelper.TABLE_CITY, null, values);
		// insert returns a long row id, or -1 on failure; the cast keeps -1 and any id that fits
		// in an int.
		return (int) value;
	}

	/**
	 * for query all the citys, in the order they were saved
	 * 
	 * @return List<CityEntity>
	 */
	public List<CityEntity> queryCity() {
		List<CityEntity> citys = new ArrayList<CityEntity>();
		SQLiteDatabase db = helper.getReadableDatabase();
		// Rows are ordered by the position column, and rows with equal positions are ordered by
		// id.
		Cursor cursor = db.query(DBOpenHelper.TABLE_CITY, null, null, null,
				null, null, "position, id");
		// An empty table yields an empty list, not null.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				citys.add(readCity(cursor));
			}
			cursor.close();
		}
		return citys;
	}

	/**
	 * for query one city by its id
	 * 
	 * @param cityID
	 * @return CityEntity, null when no row has this id
	 */
	public CityEntity queryCityByID(int cityID) {
		CityEntity city = null;
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.query(DBOpenHelper.TABLE_CITY, null, "id = ?",
				new String[] { String.valueOf(cityID) }, null, null, null);
		if (cursor != null) {
			// The id selects a single row, so only the first match is read.
			if (cursor.moveToNext()) {
				city = readCity(cursor);
			}
			cursor.close();
		}
		return city;
	}

	private CityEntity readCity(Cursor cursor) {
		CityEntity city = new CityEntity();
		city.setId(cursor.getInt(cursor.getColumnIndex("id")));
		city.setIsLocated(cursor.getInt(cursor.getColumnIndex("isLocated")) == 1);
		city.setCityName(cursor.getString(cursor.getColumnIndex("cityName")));
		city.setRegionName(cursor.getString(cursor.getColumnIndex("regionName")));
		city.setCountryName(cursor.getString(cursor.getColumnIndex("countryName")));
		city.setLastUpdateInfo(cursor.getString(cursor
				.getColumnIndex("weatherLastUpdate")));
		city.setCityLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
		city.setCityLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
		// Runs one DayWeatherDao query per row, so a list of n cities costs n extra queries.
		city.setDayWeather(DayWeatherDao.getInstance(context)
				.getCurDayWeatherForCity(city.getId()));
		return city;
	}

	/**
	 * for mark the city as located or not
	 */
	public void setCityLocation(int cityID, boolean isLocated) {
		ContentValues values = new ContentValues();
		values.put("isLocated", isLocated ? 1 : 0);
		SQLiteDatabase db = helper.getWritableDatabase();
		// An unknown id updates no row and raises no error; the returned row count is not checked.
		db.update(DBOpenHelper.TABLE_CITY, values, "id = ?",
				new String[] { String.valueOf(cityID) });
	}

	/**
	 * for save the last update time of the city
	 */
	public void updateInfo(int cityID, String updateInfo) {
		ContentValues values = new ContentValues();
		values.put("weatherLastUpdate", updateInfo);
		SQLiteDatabase db = helper.getWritableDatabase();
		db.update(DBOpenHelper.TABLE_CITY, values, "id = ?",
				new String[] { String.valueOf(cityID) });
	}

	/**
	 * for delete the city
	 * 
	 * @param cityID
	 * @return true
	 */
	public boolean deleteCity(int cityID) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.delete(DBOpenHelper.TABLE_CITY, "id = ?",
				new String[] { String.valueOf(cityID) });
		// The delete's row count is not checked, so true comes back even when no row had this id.
		return true;
	}

}
