/*
 * Holds one daily forecast entry with its hours, level, title and position, plus its alert items.
 * The constructor keeps the caller's item list, sorts it with WeatherAlert.SORT_ORDER, and indexes
 * every item by code. It also collects the items that pass the validity test and runs
 * removeOverlaps on that list. Entries expire one hour after their timestamp, which
 * CityCache.findFresh relies on to skip them.
 */
package app.model;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Objects;

public final class DailyForecast implements Expirable, Identifiable {

    public final int code;
    public final long timestamp;

    public final long cacheId;
    public final boolean isActive;
    public final int startHour;
    public final int endHour;
    public final int level;
    public final String title;
    public final double latitude;
    public final double longitude;
    public final double altitude;

    public final ArrayList items;
    public final ArrayList validItems = new ArrayList( );
    public final SparseArray itemsById = new SparseArray( );

    public final Date date;

    public DailyForecast( int code, String cs, long timestamp, String ul, long cacheid, int sh, int eh, int ic, int lv, String tl, boolean ia, double lt, double ln, double al, ArrayList items ) {
        this.code = code;
        this.timestamp = timestamp;
        this.cacheId = cacheid;
        this.startHour = sh;
        this.endHour = eh;
        this.level = lv;
        this.title = tl;
        this.isActive = ia;
        this.latitude = lt;
        this.longitude = ln;
        this.altitude = al;

        // Stores the caller's list itself and then sorts it in place, so the caller sees the new
        // order; items must be non-null.
        this.items = items;
        Collections.sort( this.items, WeatherAlert.SORT_ORDER );
        for( WeatherAlert it : ( ArrayList< WeatherAlert > )items ) {
            // A later item with the same code replaces the earlier one in itemsById.
            this.itemsById.put( it.code, it );
            // Same test as WeatherAlert.isValid; only items that pass it reach validItems and
            // removeOverlaps.
            if (( it.maxValue != 0 ) && ( it.minValue != 0 ) && ( it.weight > 0 )) this.validItems.add( it );
        }
        WeatherAlert.removeOverlaps( this.validItems );

        this.date = new Date( timestamp );
    }

    @Override public final boolean isExpired() {
        
        // Expires strictly after one hour, that is, 3,600,000 ms past the timestamp.
        return System.currentTimeMillis( ) > timestamp + 1L * 3600000;
    }

    @Override public final long getId( ) {
        return cacheId;
    }

    @Override public final long getTimestamp( ) {
        return timestamp;
    }

    /**
     * Equal when code, timestamp and cacheId match; hashCode hashes the same three fields.
     */
    @Override public final boolean equals( final Object obj ) {
        if ( this == obj )
            return true;
        else if (( obj == null ) || ( obj.getClass( ) != DailyForecast.class ))
            return false;

        final DailyForecast other = ( DailyForecast )obj;
        return ( this.code == other.code ) && ( this.timestamp == other.timestamp ) && ( this.cacheId == other.cacheId );
    }

    @Override public final int hashCode( ) {
        return Objects.hash( this.code, this.timestamp, this.cacheId );
    }

}
