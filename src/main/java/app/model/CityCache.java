/*
 * Pairs a city id with a CacheResult and finds the first unexpired DailyForecast in the cached
 * list.
 */
package app.model;

import java.util.ArrayList;

import app.cache.CacheResult;

public final class CityCache {

    public final int cityId;

    public final CacheResult cache;

    public CityCache( int cityId, CacheResult cr ) {
        this.cityId = cityId;
        this.cache = cr;
    }

    /**
     * Returns null when there is no cache, when its first slot is empty, or when every forecast
     * has expired; the list is scanned in stored order.
     */
    public final DailyForecast findFresh( ) {
        if (( this.cache != null ) && ( this.cache.first != null )) {
            final ArrayList< DailyForecast > cache_data = ( ArrayList< DailyForecast > )this.cache.first;
            if ( cache_data != null ) {
                for ( DailyForecast fc : cache_data ) {
                    if ( !fc.isExpired( )) return fc;
                }
            }
        }
        return null;
    }
}
