/*
 * Holds one forecast period for a cached city, with its timing, position, temperatures and texts.
 * The constructor takes up to two alert lists. For each list it sorts with
 * WeatherAlert.SORT_ORDER, indexes every alert by code, keeps the valid ones in a separate list,
 * and thins that list with WeatherAlert.removeOverlaps. Entries expire 24 hours after their
 * timestamp. Equality uses the code, the timestamp and the cache id.
 */
package app.model;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Objects;

public final class CityForecast implements Expirable, Identifiable {
	
    public final int code;
    public final long timestamp;

    public final long cacheId;
    public final long updatedAt;
    public final long publishedAt;
    public final double level;
    public final long startAt;
    public final long endAt;
    public final double latitude;
    public final double longitude;
    public final boolean isDay;
    public final int hour;
    public final int minuteOffset;
    public final int index;
    public final String title;
    public final String summary;
    public final String description;
    public final String iconUrl;
    public final double minTemp;
    public final double maxTemp;
    public final String condition;

    /**
     * The Valid lists hold only alerts that pass the validity test, after overlap removal; the
     * ById arrays hold every alert keyed by its code.
     */
    public final ArrayList primaryValid   = new ArrayList( );
    public final ArrayList secondaryValid = new ArrayList( );
    public final SparseArray primaryById   = new SparseArray( );
    public final SparseArray secondaryById = new SparseArray( );
    
    public final Date date;

    public CityForecast(
            int code, long timestamp, long cacheId, long updatedAt, long publishedAt, double level,
            long startAt, long endAt, double latitude, double longitude, boolean isDay, int hour,
            int minuteOffset, int index, String title, String summary, String description, String iconUrl, double minTemp, double maxTemp, String condition,
            ArrayList iList1, ArrayList iList2 ) {

        this.code = code;
        this.timestamp = timestamp;
        this.cacheId = cacheId;
        this.updatedAt = updatedAt;
        this.publishedAt = publishedAt;
        this.level = level;
        this.startAt = startAt;
        this.endAt = endAt;
        this.latitude = latitude;
        this.longitude = longitude;
        this.isDay = isDay;
        this.hour = hour;
        this.minuteOffset = minuteOffset;
        
        this.index = index;
        this.title = title;
        this.summary = summary;
        this.description = description;
        this.iconUrl = iconUrl;
        this.minTemp = minTemp;
        this.maxTemp = maxTemp;
        this.condition = condition;

        // Sorts the caller's list in place, so the caller also sees the new order. iList1 must be
        // non-null, while iList2 may be null.
        Collections.sort( iList1, WeatherAlert.SORT_ORDER );
        for( WeatherAlert it : ( ArrayList< WeatherAlert > )iList1 ) {
            // SparseArray.put replaces any earlier alert with the same code, so the later one in
            // sorted order wins.
            this.primaryById.put( it.code, it );
            // Same test as WeatherAlert.isValid: codes without a weight get -1 and so end up only
            // in the ById array.
            if (( it.maxValue != 0 ) && ( it.minValue != 0 ) && ( it.weight > 0 )) this.primaryValid.add( it );
        }
        // Overlap removal runs after filtering, so it only ever sees valid alerts.
        WeatherAlert.removeOverlaps( this.primaryValid );

        if ( iList2 != null ) {
            Collections.sort( iList2, WeatherAlert.SORT_ORDER );
            for( WeatherAlert it : ( ArrayList< WeatherAlert > )iList2 ) {
                this.secondaryById.put( it.code, it );
                if (( it.maxValue != 0 ) && ( it.minValue != 0 ) && ( it.weight > 0 )) this.secondaryValid.add( it );
            }
            WeatherAlert.removeOverlaps( this.secondaryValid );
        }
        
        this.date = new Date( timestamp );
    }

    @Override public final boolean isExpired() {
    	// Expires strictly after 24 hours, that is, from timestamp plus 86,400,001 ms onward.
    	return System.currentTimeMillis( ) > timestamp + 24L * 3600000;
    }
    
    @Override public final long getId() {
		return cacheId;
	}
    
    @Override public final long getTimestamp() {
		return timestamp;
	}

    /**
     * Two forecasts are equal when code, timestamp and cacheId all match; hashCode uses the same
     * three fields.
     */
    @Override public final boolean equals( final Object obj ) {
        if ( this == obj )
            return true;
        else if (( obj == null ) || ( obj.getClass( ) != CityForecast.class ))
            return false;

        final CityForecast other = ( CityForecast )obj;
        return ( this.code == other.code ) && ( this.timestamp == other.timestamp ) &&
        		( this.cacheId == other.cacheId );
    }

    @Override public final int hashCode( ) {
        return Objects.hash( this.code, this.timestamp, this.cacheId );
    }
}
