/*
 * Reads and deletes city rows in two legacy SQLite databases and filters cached forecast lists by
 * expiry. The provider value picks the database: 1 routes deleteDatabase, deleteCity,
 * isDatabaseMissing and loadCities to the helpers named Accu, and any other value routes them to
 * the helpers named World. For those helpers, database holds a WidgetStore opened on first use.
 * The CityWeatherState constructor puts a manager there instead, which the getters read through
 * filterValid. filterValid and padWithPrevious are static, work on any Expirable list and do not
 * modify the list passed in.
 */
package app.citymanager;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import app.model.AlarmEvent;
import app.model.CityForecast;
import app.model.CityInfo;
import app.model.DailyForecast;
import app.model.Expirable;

import app.util2.StringHelpers;

import fenvaro.lib.weather.base.WeatherAppBase;

import app.storage.WidgetStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Locale;

public final class CityRepository {

    /**
     * Selects the legacy database, 1 for the Accu helpers and anything else for the World helpers,
     * and is fixed at construction.
     */
    public final int provider;
    /**
     * Holds either a WidgetStore created on demand by the legacy load and delete helpers, or the
     * CityWeatherState given to the second constructor; each method casts it to the type it
     * expects.
     */
    public Object database;

    public CityRepository(int provider) {
        this.provider = provider;
    }

    /**
     * This form keeps provider at 0 and stores the manager in database, so only the getters that
     * cast database to CityWeatherState fit it; the legacy methods would cast it to WidgetStore.
     */
    public CityRepository(CityWeatherState provider) {
        this.provider = 0;
        this.database = provider;
    }

    /**
     * Closes any open WidgetStore before deleting the database file at the app's database path.
     * File.delete reports failure only by returning false, and that result is not checked.
     */
    private synchronized void deleteAccuDatabase() {
        if (database != null) {
            ((WidgetStore) database).close();
        }
        AppContextHolder.appContext
                .getDatabasePath("database.fenvaro.accuweather.190823")
                .delete();
    }

    /**
     * Follows the same steps as deleteAccuDatabase, but for the second legacy database file.
     */
    private synchronized void deleteWorldDatabase() {
        if (database != null) {
            ((WidgetStore) database).close();
        }
        AppContextHolder.appContext
                .getDatabasePath("database.fenvaro.worldweatheroline.200803")
                .delete();
    }

    /**
     * Deletes the rows whose cityId equals the given id inside a transaction, opening the
     * WidgetStore first if none exists. The id is an int, so concatenating it into the SQL can
     * only add digits and a minus sign. An exception skips setTransactionSuccessful, so
     * endTransaction rolls the delete back and the error is not passed on. The database is closed
     * on both paths.
     */
    private synchronized void deleteAccuCity(int cityId) {
        if (database == null) {
            database = new WidgetStore(AppContextHolder.appContext, "database.fenvaro.accuweather.190823", null, 2, 1);
        }

        SQLiteDatabase db = ((WidgetStore) database).getWritableDatabase();
        SQLiteStatement statement = db.compileStatement("DELETE FROM `CityEntity` WHERE cityId = (" + cityId + ")");
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            // a failed delete is ignored
        } finally {
            statement.close();
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Follows the same flow as deleteAccuCity, but this table keys cities by cityEntityId and its
     * WidgetStore is built with a different last argument.
     */
    private synchronized void deleteWorldCity(int cityId) {
        if (database == null) {
            database = new WidgetStore(AppContextHolder.appContext, "database.fenvaro.worldweatheroline.200803", null, 2, 2);
        }

        SQLiteDatabase db = ((WidgetStore) database).getWritableDatabase();
        SQLiteStatement statement = db.compileStatement("DELETE FROM `CityEntity` WHERE cityEntityId = ("
                + cityId + ")");
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            // a failed delete is ignored
        } finally {
            statement.close();
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Returns up to size items: the unexpired ones chosen by filterValid, topped up with the items
     * just before the first of them in source, walking backwards, so the result stays in source
     * order. If filterValid returns nothing, the top-up starts from the end of source. Example
     * with size 3: source [E1, E2, V1] where only V1 is unexpired gives filtered [V1] and index 2,
     * then E2 and E1 are prepended to give [E1, E2, V1]. With size 0 or less, filterValid's result
     * comes back unchanged.
     */
    public static ArrayList<? extends Expirable> padWithPrevious(ArrayList<? extends Expirable> source, int size) {
        if (source.isEmpty()) {
            return new ArrayList<>(0);
        }

        ArrayList<? extends Expirable> filtered = filterValid(source, size);
        if (filtered.size() >= size) {
            return filtered;
        }

        int index;
        if (filtered.isEmpty()) {
            index = source.size();
        } else {
            // indexOf matches by equals, so if an equal item appears earlier in source, the top-up
            // starts before that earlier copy.
            index = source.indexOf(filtered.get(0));
        }

        LinkedList<Expirable> list = new LinkedList<>(filtered);
        // Stops at the start of source or as soon as size items are held, whichever comes first.
        for (int i = index - 1; i >= 0 && i < source.size() && list.size() < size; i--) {
            list.add(0, source.get(i));
        }
        return new ArrayList<>(list);
    }

    /**
     * Maps each non-placeholder row of CityEntity to a CityUnit that carries a CityInfo. Returns
     * an empty list for an empty table, and null when the cursor is null or any exception occurs.
     * The cursor and database are closed on every path, including the return inside the try.
     */
    private synchronized ArrayList<CityUnit> loadAccuCities() {
        if (database == null) {
            database = new WidgetStore(AppContextHolder.appContext, "database.fenvaro.accuweather.190823", null, 2, 1);
        }

        SQLiteDatabase db = ((WidgetStore) database).getReadableDatabase();
        Cursor cursor = null;
        try {
            String query = "SELECT * FROM CityEntity WHERE CityEntity.isCityPlaceHolder IS 0";
            cursor = db.rawQuery(query, new String[]{});

            if (cursor == null) {
                return null;
            }

            int cityIdIndex = CityDbUtils.getColumnIndexSafe(cursor, "cityId");
            int isLocationIndex = CityDbUtils.getColumnIndexSafe(cursor, "isLocatedCity");
            int isPlaceHolderIndex = CityDbUtils.getColumnIndexSafe(cursor, "isCityPlaceHolder");
            int sortIndex = CityDbUtils.getColumnIndexSafe(cursor, "sort");
            int cityKeyIndex = CityDbUtils.getColumnIndexSafe(cursor, "cityKey");
            int cityLocalizedNameIndex = CityDbUtils.getColumnIndexSafe(cursor, "cityLocalizedName");
            int cityEnglishNameIndex = CityDbUtils.getColumnIndexSafe(cursor, "cityEnglishName");
            int cityLatitudeIndex = CityDbUtils.getColumnIndexSafe(cursor, "cityLatitude");
            int cityLonIndex = CityDbUtils.getColumnIndexSafe(cursor, "cityLongitude");
            int regionLocalizedNameIndex = CityDbUtils.getColumnIndexSafe(cursor, "regionLocalizedName");
            int regionEnglishNameIndex = CityDbUtils.getColumnIndexSafe(cursor, "regionEnglishName");
            int countryIdIndex = CityDbUtils.getColumnIndexSafe(cursor, "countryId");
            int countryLocalizedNameIndex = CityDbUtils.getColumnIndexSafe(cursor, "countryLocalizedName");
            int countryEnglishIndex = CityDbUtils.getColumnIndexSafe(cursor, "countryEnglishName");
            int adminLocalizedIndex = CityDbUtils.getColumnIndexSafe(cursor, "adminLocalizedName");
            int adminEnglishIndex = CityDbUtils.getColumnIndexSafe(cursor, "adminEnglishName");
            int timezoneNameIndex = CityDbUtils.getColumnIndexSafe(cursor, "timezoneName");
            int timezoneGmtOffsetIndex = CityDbUtils.getColumnIndexSafe(cursor, "timezoneGmtOffset");

            ArrayList<CityUnit> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                int isPlaceHolder = cursor.getInt(isPlaceHolderIndex);
                // Repeats the query's WHERE filter, so a placeholder row is skipped here as well.
                if (isPlaceHolder == 0) {
                    CityUnit unit = new CityUnit();
                    unit.cityId = cursor.getInt(cityIdIndex);
                    unit.isCurrent = cursor.getInt(isLocationIndex) != 0;
                    unit.order = cursor.getInt(sortIndex);

                    CityInfo cityInfo = new CityInfo();
                    cityInfo.name = cursor.getString(cityLocalizedNameIndex);
                    // TextUtils.isEmpty is true for null and for an empty string, so the English
                    // column is used whenever the localized one is missing or empty; the same rule
                    // applies to admin, country and region names.
                    if (TextUtils.isEmpty(cityInfo.name)) {
                        cityInfo.name = cursor.getString(cityEnglishNameIndex);
                    }

                    cityInfo.adminName = cursor.getString(adminLocalizedIndex);
                    if (TextUtils.isEmpty(cityInfo.adminName)) {
                        cityInfo.adminName = cursor.getString(adminEnglishIndex);
                    }

                    cityInfo.countryName = cursor.getString(countryLocalizedNameIndex);
                    if (TextUtils.isEmpty(cityInfo.countryName)) {
                        cityInfo.countryName = cursor.getString(countryEnglishIndex);
                    }
                    cityInfo.countryId = cursor.getString(countryIdIndex);

                    cityInfo.regionName = cursor.getString(regionLocalizedNameIndex);
                    if (TextUtils.isEmpty(cityInfo.regionName)) {
                        cityInfo.regionName = cursor.getString(regionEnglishNameIndex);
                    }

                    cityInfo.timeZoneOffset = cursor.getDouble(timezoneGmtOffsetIndex);
                    cityInfo.timeZoneId = cursor.getString(timezoneNameIndex);

                    cityInfo.latitude = cursor.getDouble(cityLatitudeIndex);
                    cityInfo.longitude = cursor.getDouble(cityLonIndex);
                    // The one stored key fills both cityKey and accuCityKey.
                    cityInfo.cityKey = cityInfo.accuCityKey = cursor.getString(cityKeyIndex);
                    unit.cityInfo = cityInfo;

                    list.add(unit);
                }
            }

            return list;
        } catch (Exception ex) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return null;
    }

    /**
     * Maps every row of this database's CityEntity table to a CityUnit. Unlike loadAccuCities, it
     * has no placeholder filter and only one name fallback. Returns null when the cursor is null
     * or reading fails.
     */
    private synchronized ArrayList<CityUnit> loadWorldCities() {
        if (database == null)
            database = new WidgetStore(AppContextHolder.appContext, "database.fenvaro.worldweatheroline.200803", null, 2, 2);

        SQLiteDatabase db = ((WidgetStore) database).getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM CityEntity", new String[]{});
            if (cursor != null) {
                int cityIdIndex = CityDbUtils.getColumnIndexSafe(cursor, "cityEntityId");
                int latitudeIndex = CityDbUtils.getColumnIndexSafe(cursor, "lat");
                int lonIndex = CityDbUtils.getColumnIndexSafe(cursor, "lon");
                int isLocationIndex = CityDbUtils.getColumnIndexSafe(cursor, "isLocatedCity");
                int sortIndex = CityDbUtils.getColumnIndexSafe(cursor, "sort");
                int nameRenamedIndex = CityDbUtils.getColumnIndexSafe(cursor, "cityNameRenamed");
                int nameOriginIndex = CityDbUtils.getColumnIndexSafe(cursor, "cityNameOrigin");
                int countryNameIndex = CityDbUtils.getColumnIndexSafe(cursor, "cityCountryName");
                int regionNameindex = CityDbUtils.getColumnIndexSafe(cursor, "cityRegionName");

                int utcOffsetIndex = CityDbUtils.getColumnIndexSafe(cursor, "utcOffset");
                ArrayList<CityUnit> list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    CityUnit unit = new CityUnit();
                    unit.cityId = cursor.getInt(cityIdIndex);
                    unit.isCurrent = cursor.getInt(isLocationIndex) != 0;
                    unit.order = cursor.getInt(sortIndex);

                    CityInfo cityInfo = new CityInfo();
                    unit.cityInfo = cityInfo;
                    // The renamed name wins, and the original name is used when the renamed one is
                    // null or empty.
                    cityInfo.name = cursor.getString(nameRenamedIndex);

                    if (TextUtils.isEmpty(cityInfo.name)) {
                        cityInfo.name = cursor.getString(nameOriginIndex);
                    }
                    cityInfo.countryName = cursor.getString(countryNameIndex);
                    // This schema has no separate country id, so the country name fills both
                    // fields.
                    cityInfo.countryId = cityInfo.countryName;
                    cityInfo.regionName = cursor.getString(regionNameindex);
                    cityInfo.timeZoneOffset = cursor.getDouble(utcOffsetIndex);
                    cityInfo.latitude = cursor.getDouble(latitudeIndex);
                    cityInfo.longitude = cursor.getDouble(lonIndex);
                    // These rows carry no provider key, so one is built from the coordinates at
                    // three decimals, and Locale.US keeps the decimal separator a dot. Example:
                    // latitude 51.5074 and longitude -0.1278 give migrate-51.507--0.128.
                    cityInfo.cityKey = "migrate-" + String.format(Locale.US, "%.3f-%.3f", cityInfo.latitude, cityInfo.longitude);
                    cityInfo.accuCityKey = null;
                    list.add(unit);
                }
                return list;
            }
        } catch (Exception ex) {
            // an unreadable legacy database yields no cities
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return null;
    }

    /**
     * Returns the unexpired items of source in their original order, stopping once size items are
     * collected. The result is empty when source is empty or when the element picked by
     * StringHelpers.elementFromEnd(1, source) is expired. The size check runs only after an add,
     * so size 0 or less never stops the loop. When that check passes, source [X, A, B, C] with
     * only X expired gives [A, B] for size 2 and [A, B, C] for size 0.
     */
    public static ArrayList<? extends Expirable> filterValid(ArrayList<? extends Expirable> source, int size) {
        if (source.isEmpty() || ((Expirable) StringHelpers.elementFromEnd(1, source)).isExpired()) {
            return new ArrayList<>(0);
        }

        ArrayList<Expirable> items = null;
        for (int i = 0; i < source.size(); i++) {
            Expirable expirable = source.get(i);
            if (!expirable.isExpired()) {
                if (items == null) {
                    // The capacity is the count of items not yet visited, which is the most this
                    // pass can still add.
                    items = new ArrayList<>(source.size() - i);
                }
                items.add(expirable);
                if (items.size() == size) {
                    break;
                }
            }
        }

        if (items == null) {
            return new ArrayList<>(0);
        }

        return items;
    }

    /**
     * Only checks whether the file exists; the database is neither opened nor created.
     */
    private synchronized boolean isAccuDatabaseMissing() {
        File file = AppContextHolder.appContext.getDatabasePath("database.fenvaro.accuweather.190823");
        return !file.exists();
    }

    private synchronized boolean isWorldDatabaseMissing() {
        File file = AppContextHolder.appContext.getDatabasePath("database.fenvaro.worldweatheroline.200803");
        return !file.exists();
    }

    public void deleteDatabase() {
        switch (provider) {
            default:
                deleteWorldDatabase();
                break;

            case 1:
                deleteAccuDatabase();
                break;
        }
    }

    public void deleteCity(int cityId) {
        switch (provider) {
            default:
                deleteWorldCity(cityId);
                break;

            case 1:
                deleteAccuCity(cityId);
                break;
        }
    }

    public boolean isDatabaseMissing() {
        switch (provider) {
            default:
                return isWorldDatabaseMissing();

            case 1:
                return isAccuDatabaseMissing();
        }
    }

    /**
     * The optional first argument is the size limit handed to filterValid, and further arguments
     * are ignored. With no argument the limit is 0, which returns every unexpired favorite.
     */
    public ArrayList<? extends Expirable> getCities(int... sizes) {
        int size = sizes.length != 0
                ? sizes[0]
                : 0;
        return filterValid(((CityWeatherState) database).getFavorites(), size);
    }

    /**
     * Works like getCities, but over the manager's cities list.
     */
    public ArrayList<? extends Expirable> getEntities(int... sizes) {
        int size = sizes.length != 0
                ? sizes[0]
                : 0;
        return filterValid(((CityWeatherState) database).getCities(), size);
    }

    /**
     * Asks for at most one item and casts it to CityForecast, so the favorites list must hold
     * CityForecast elements. Returns null when nothing unexpired remains.
     */
    public CityForecast getFirstCity() {
        ArrayList<? extends Expirable> cities = getCities(1);
        if (cities.isEmpty()) {
            return null;
        }
        return (CityForecast) cities.get(0);
    }

    /**
     * Works like getFirstCity over the cities list, with a DailyForecast cast.
     */
    public DailyForecast getFirstLocatedCity() {
        ArrayList<? extends Expirable> cities = getEntities(1);
        if (cities.isEmpty()) {
            return null;
        }
        return (DailyForecast) cities.get(0);
    }

    /**
     * Searches the weather data list in three passes and returns the first match of the earliest
     * pass that finds one. The passes look for an element whose endTime is after now, then one
     * whose startTime is after now, then one whose timestamp is less than six hours old. Within a
     * pass, list order decides rather than the times. An empty list, or no match in any pass,
     * gives null.
     */
    public AlarmEvent getCurrentCache() {
        long now = System.currentTimeMillis();
        ArrayList<AlarmEvent> cache = ((CityWeatherState) database).getWeatherDataList();

        for (int i = 0; i < cache.size(); i++) {
            AlarmEvent element = cache.get(i);
            if (element.endTime > now) {
                return element;
            }
        }

        for (int i = 0; i < cache.size(); i++) {
            AlarmEvent element = cache.get(i);
            if (element.startTime > now) {
                return element;
            }
        }

        for (int i = 0; i < cache.size(); i++) {
            AlarmEvent element = cache.get(i);
            // six hours
            if (element.timestamp + 21600000L > now) {
                return element;
            }
        }
        return null;
    }

    public ArrayList<CityUnit> loadCities() {
        switch (provider) {
            default:
                return loadWorldCities();

            case 1:
                return loadAccuCities();
        }
    }
}
