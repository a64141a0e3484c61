/*
 * Prepares Room statements for the _CityDataEntity table on the given database. insertAdapter
 * writes a whole CityEntity. writeAdapter is built with kind 1. statement deletes a row by cityId.
 * The bindText and bindBlob helpers turn a null field into SQL NULL instead of passing null on to
 * bindString or bindBlob.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.CityEntity;
import app.work.db.DatabaseStatementAdapter;

/**
 * Statements of the city table that the city store runs itself: insert or replace a row, update a
 * row (DatabaseStatementAdapter kind 1) and delete a row by cityId.
 */
public final class CityDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    public final DatabaseStatementAdapter writeAdapter;
    public final SharedSQLiteStatement statement;

    public CityDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<CityEntity>(database) {
            @Override
            public String createQuery() {
                // The 22 columns and placeholders must stay in the same order as the bind indexes
                // below. OR REPLACE makes an insert that clashes with an existing key overwrite
                // that row instead of failing.
                return "INSERT OR REPLACE INTO `_CityDataEntity` (`cityId`,`sort`,`locationName`,`locationNameByUser`,`optionalLocationNamesBytes`,`cityName`,`isLocatedCity`,`timezoneGmtOffset`,`timezoneGmtId`,`adminName`,`countryName`,`countryId`,`regionName`,`latitude`,`longitude`,`cityKey`,`Accu_CityKey`,`WorldWeatherOnline_CityKey`,`WeatherBit_CityKey`,`OpenWeather_CityKey`,`LatLon_CityKey`,`settingsBytes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CityEntity entity) {
                // Indexes start at 1. Booleans go in as 1 or 0, so isLocatedCity true binds 1; the
                // GMT offset, latitude and longitude are bound as doubles.
                statement.bindLong(1, entity.cityId);
                statement.bindLong(2, entity.sort);
                bindText(statement, 3, entity.locationName);
                statement.bindLong(4, entity.locationNameByUser ? 1L : 0L);
                bindBlob(statement, 5, entity.optionalLocationNamesBytes);
                bindText(statement, 6, entity.cityName);
                statement.bindLong(7, entity.isLocatedCity ? 1L : 0L);
                statement.bindDouble(8, entity.timezoneGmtOffset);
                bindText(statement, 9, entity.timezoneGmtId);
                bindText(statement, 10, entity.adminName);
                bindText(statement, 11, entity.countryName);
                bindText(statement, 12, entity.countryId);
                bindText(statement, 13, entity.regionName);
                statement.bindDouble(14, entity.latitude);
                statement.bindDouble(15, entity.longitude);
                bindText(statement, 16, entity.cityKey);
                bindText(statement, 17, entity.accuCityKey);
                bindText(statement, 18, entity.worldWeatherOnlineCityKey);
                bindText(statement, 19, entity.weatherBitCityKey);
                bindText(statement, 20, entity.openWeatherCityKey);
                bindText(statement, 21, entity.latLonCityKey);
                bindBlob(statement, 22, entity.settingsBytes);
            }
        };
        this.writeAdapter = new DatabaseStatementAdapter(database, 1);
        // A single compiled delete statement is shared across calls, and cityId is bound at its
        // only placeholder, index 1.
        this.statement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `_CityDataEntity` WHERE cityId = ?";
            }
        };
    }

    /**
     * Binds NULL when value is null and the string otherwise, so nullable text columns can be left
     * empty.
     */
    static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Same rule for byte arrays: null becomes SQL NULL, and any other array is stored as it
     * stands.
     */
    static void bindBlob(SupportSQLiteStatement statement, int index, byte[] value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindBlob(index, value);
        }
    }
}
