/*
 * Gives Room an UPDATE statement for the _CityDataEntity table and fills its 23 placeholders from
 * a CityEntity. Room compiles the createQuery text and calls bind for each entity before executing
 * it, so the SQL text and the bind order form one contract. The row is chosen by cityId in the
 * WHERE clause. OR IGNORE makes SQLite leave the row unchanged instead of failing when the update
 * would break a constraint.
 */
package app.work.db

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.model.CityEntity

/**
 * Binds a city entity into the fixed update statement of the city table; kind is the number the
 * callers build it with (1, the city row).
 */
class DatabaseStatementAdapter(config: RoomDatabase, @JvmField val kind: Int) :
    EntityDeletionOrUpdateAdapter<Any?>(config) {
    /**
     * Placeholder order in the statement is the binding order in bind. Adding or moving a
     * column means renumbering every bind after it.
     */
    override fun createQuery(): String =
        "UPDATE OR IGNORE `_CityDataEntity` SET `cityId` = ?,`sort` = ?,`locationName` = ?,`locationNameByUser` = ?,`optionalLocationNamesBytes` = ?,`cityName` = ?,`isLocatedCity` = ?,`timezoneGmtOffset` = ?,`timezoneGmtId` = ?,`adminName` = ?,`countryName` = ?,`countryId` = ?,`regionName` = ?,`latitude` = ?,`longitude` = ?,`cityKey` = ?,`Accu_CityKey` = ?,`WorldWeatherOnline_CityKey` = ?,`WeatherBit_CityKey` = ?,`OpenWeather_CityKey` = ?,`LatLon_CityKey` = ?,`settingsBytes` = ? WHERE `cityId` = ?"

    /**
     * Indexes are 1-based and must line up with the placeholders returned by createQuery().
     */
    public override fun bind(statement: SupportSQLiteStatement, entity: Any?) {
        // Any object that is not a CityEntity throws ClassCastException here, before anything is
        // bound.
        val entity = entity as CityEntity
        // cityId fills both placeholder 1 (SET) and placeholder 23 (WHERE). The key is rewritten
        // with its own value, only the row already holding that id changes, and an id with no row
        // updates nothing.
        statement.bindLong(1, entity.cityId.toLong())
        statement.bindLong(2, entity.sort.toLong())
        val locationName = entity.locationName
        // SupportSQLiteStatement.bindString and bindBlob reject null, so each nullable column
        // takes bindNull instead, which stores SQL NULL.
        if (locationName == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, locationName)
        }
        // Booleans are stored as 1 or 0, the SQLite integer form.
        statement.bindLong(4, if (entity.locationNameByUser) 1L else 0L)
        val optionalLocationNamesBytes = entity.optionalLocationNamesBytes
        if (optionalLocationNamesBytes == null) {
            statement.bindNull(5)
        } else {
            statement.bindBlob(5, optionalLocationNamesBytes)
        }
        val cityName = entity.cityName
        if (cityName == null) {
            statement.bindNull(6)
        } else {
            statement.bindString(6, cityName)
        }
        statement.bindLong(7, if (entity.isLocatedCity) 1L else 0L)
        // The offset is a non-null double, so it is always bound and has no null case.
        statement.bindDouble(8, entity.timezoneGmtOffset)
        val timezoneGmtId = entity.timezoneGmtId
        if (timezoneGmtId == null) {
            statement.bindNull(9)
        } else {
            statement.bindString(9, timezoneGmtId)
        }
        val adminName = entity.adminName
        if (adminName == null) {
            statement.bindNull(10)
        } else {
            statement.bindString(10, adminName)
        }
        val countryName = entity.countryName
        if (countryName == null) {
            statement.bindNull(11)
        } else {
            statement.bindString(11, countryName)
        }
        val countryId = entity.countryId
        if (countryId == null) {
            statement.bindNull(12)
        } else {
            statement.bindString(12, countryId)
        }
        val regionName = entity.regionName
        if (regionName == null) {
            statement.bindNull(13)
        } else {
            statement.bindString(13, regionName)
        }
        // Latitude and longitude are bound as REAL in that order, matching placeholders 14 and 15.
        statement.bindDouble(14, entity.latitude)
        statement.bindDouble(15, entity.longitude)
        val cityKey = entity.cityKey
        if (cityKey == null) {
            statement.bindNull(16)
        } else {
            statement.bindString(16, cityKey)
        }
        // Provider keys 17 to 21 must follow the SET order exactly. Swapping two bindings would
        // store each key under the other provider's column without any error.
        val accuKey = entity.accuCityKey
        if (accuKey == null) {
            statement.bindNull(17)
        } else {
            statement.bindString(17, accuKey)
        }
        val worldWeatherKey = entity.worldWeatherOnlineCityKey
        if (worldWeatherKey == null) {
            statement.bindNull(18)
        } else {
            statement.bindString(18, worldWeatherKey)
        }
        val weatherBitKey = entity.weatherBitCityKey
        if (weatherBitKey == null) {
            statement.bindNull(19)
        } else {
            statement.bindString(19, weatherBitKey)
        }
        val openWeatherKey = entity.openWeatherCityKey
        if (openWeatherKey == null) {
            statement.bindNull(20)
        } else {
            statement.bindString(20, openWeatherKey)
        }
        val latLonKey = entity.latLonCityKey
        if (latLonKey == null) {
            statement.bindNull(21)
        } else {
            statement.bindString(21, latLonKey)
        }
        // Like optionalLocationNamesBytes at placeholder 5, the settings are stored as raw bytes
        // in a blob column.
        val settingsBytes = entity.settingsBytes
        if (settingsBytes == null) {
            statement.bindNull(22)
        } else {
            statement.bindBlob(22, settingsBytes)
        }
        // Placeholder 23 is the WHERE key and comes last, after all 22 SET columns.
        statement.bindLong(23, entity.cityId.toLong())
    }
}
