/*
 * Declares the read and write of a city's stored feed. With REPLACE, inserting a feed that clashes
 * with a stored row on a unique key deletes that row and stores the new one.
 */
package app.aqi.core.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.fenvaro.air.db.entity.LocationFeed;

/**
 * Room DAO of LOCATION_FEED_TABLE: one stored feed per city, replaced on each refresh.
 */
@Dao
public interface LocationFeedDao {

    @Query("SELECT * FROM LOCATION_FEED_TABLE WHERE city_id = :cityId")
    LocationFeed getLocationFeed(int cityId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LocationFeed locationFeed);
}
