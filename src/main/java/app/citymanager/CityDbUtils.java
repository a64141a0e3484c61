/*
 * Moves cities from another CityRepository into CityListManager's repository and keeps the
 * new-city id counter above every migrated id. Each unit is saved locally and then deleted from
 * the source, and the source database is deleted once the loop ends.
 */
package app.citymanager;

import android.database.Cursor;

import app.model.CityData;

import java.util.ArrayList;

public abstract class CityDbUtils {
	public static final CityRepository TYPE_LOCAL = new CityRepository(1);
	public static final CityRepository TYPE_REMOTE = new CityRepository(2);

	/**
	 * getColumnIndex returns -1 for an absent column, so the retry uses the backtick-quoted name,
	 * and getColumnIndexOrThrow throws if that is also absent.
	 */
	public static int getColumnIndexSafe(Cursor cursor, String columnName) {
		int index = cursor.getColumnIndex(columnName);
		if (index >= 0) {
			return index;
		}
		return cursor.getColumnIndexOrThrow("`" + columnName + "`");
	}

	public static void syncNewCities(CityRepository source) {
		if (source.isDatabaseMissing()) return;

		ArrayList remoteCities = source.loadCities();

		// A null load leaves the source database in place.
		if (remoteCities == null) {
			AppContextHolder.checkSettings();
			return;
		}

		for (CityUnit unit : (ArrayList<CityUnit>) remoteCities) {
			updateNewCityId(unit.cityId);
			CityData localCity = new CityData(
					unit.cityId,
					unit.order,
					unit.cityInfo.name,
					false, null,
					unit.cityInfo.name,
					unit.isCurrent,
					unit.cityInfo.timeZoneOffset,
					unit.cityInfo.timeZoneId,
					unit.cityInfo.adminName,
					unit.cityInfo.countryName,
					unit.cityInfo.countryId,
					unit.cityInfo.regionName,
					unit.cityInfo.latitude,
					unit.cityInfo.longitude,
					unit.cityInfo.cityKey,
					unit.cityInfo.accuCityKey,
					unit.cityInfo.worldWeatherOnlineCityKey,
					unit.cityInfo.weatherBitCityKey,
					unit.cityInfo.openWeatherCityKey,
					unit.cityInfo.latLonCityKey,
					null
			);
			CityListManager.cityRepository.saveCity(localCity);
			source.deleteCity(unit.cityId);
			String cityName = unit.cityInfo.name;
		}

		source.deleteDatabase();
		AppContextHolder.checkSettings();
	}

	/**
	 * Raises the stored newCityId to id + 1 only when it is not already higher: a stored 5 with id
	 * 7 becomes 8, and a stored 9 stays 9.
	 */
	private static void updateNewCityId(int id) {
		synchronized (CityListManager.idLock) {

			if (AppContextHolder.getPreferences().getInt("newCityId", 1) <= id) {
				AppContextHolder.getPreferences().edit()
						.putInt("newCityId", id + 1).apply();
			}
		}
	}
}
