/*
 * Declares the three operations on the daily air table: reading a city's rows sorted by type and
 * then time, inserting a batch, and deleting every row of a city.
 */
package app.aqi.core.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.fenvaro.air.db.entity.AirElement;

import java.util.List;

/**
 * Room DAO of DAILY_AIR_ELEMENT_TABLE: each city's daily pollutant forecasts, by type and day.
 */
@Dao
public interface DailyElementDao {

    @Query("SELECT * FROM DAILY_AIR_ELEMENT_TABLE WHERE city_id = :cityId ORDER BY type, time")
    List<AirElement> getDailyElements(int cityId);

    /**
     * No conflict strategy is given, so Room's default ABORT applies and a clashing row fails the
     * insert.
     */
    @Insert
    void insertAll(List<AirElement> airElements);

    @Query("DELETE FROM DAILY_AIR_ELEMENT_TABLE WHERE city_id = :cityId")
    void deleteByCity(int cityId);
}
