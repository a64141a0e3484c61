/*
 * Holds one configured city as fields that are fixed once built. The constructor fills in
 * fallbacks for the local name and the locale. It resolves a TimeZone from the id when that id is
 * recognised, and otherwise from the numeric hour offset. It copies the alert and extra
 * collections into containers the object owns. Identity rests on cityId alone, so two records with
 * different names but the same id are equal and hash alike.
 */
package app.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public final class CityData {

    public final int cityId;
    public final int sortOrder;
    
    public final String localName;
    public final boolean hasOverride;
    public final String cityName;

    public final boolean enabled;
    public final double timeZoneOffset;
    public final TimeZone timeZone;
    public final String timeZoneId;

    public final String region;
    public final String countryCode;
    public final String locale;
    public final String nation;
    public final double latitude;
    public final double longitude;
    public final String cityKey;
    public final String accuCityKey;
    public final String province;
    public final String countryName;

    public final String district;
    public final String postalCode;
    /**
     * Owned containers filled once by the constructor; copyAlerts and copyExtras hand out
     * snapshots taken while holding each container's own lock.
     */
    public final ArrayList alerts = new ArrayList( );
    public final HashMap extras = new HashMap( );

    public CityData(
            int cityId, int sortOrder, String localName, boolean hasOverride, ArrayList alerts, String cityName,
            boolean enabled, double timeZoneOffset, String timeZoneId,
            String region, String countryCode, String locale, String nation, double latitude, double longitude,
            String cityKey, String accuCityKey, String province, String countryName, String district, String postalCode,
            HashMap extras ) {
        
        this.cityId = cityId;
        this.sortOrder = sortOrder;
        // An empty localName falls back to cityName, and hasOverride is then forced false, so an
        // override flag that comes without a local name is dropped.
        this.localName = TextUtils.isEmpty( localName ) ? cityName : localName;
        this.hasOverride = !TextUtils.isEmpty( localName ) && hasOverride;
        this.cityName = cityName;
        this.enabled = enabled;
        this.timeZoneOffset = timeZoneOffset;
        this.timeZoneId = timeZoneId;
        this.region = region;
        this.countryCode = countryCode;
        // An empty locale falls back to countryCode.
        this.locale = TextUtils.isEmpty( locale ) ? countryCode : locale;
        this.nation = nation;
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityKey = cityKey;
        this.accuCityKey = accuCityKey;
        this.province = province;
        this.countryName = countryName;
        this.district = district;
        this.postalCode = postalCode;
        if (( timeZoneId != null ) && !TextUtils.isEmpty( timeZoneId )) {
            final TimeZone tz = TimeZone.getTimeZone( timeZoneId );
            // getTimeZone answers an unknown id with GMT rather than null, so a GMT result for any
            // other id falls through to the offset.
            if (( tz != null ) && ( !"GMT".equals( tz.getID( ) ) || "GMT".equalsIgnoreCase( timeZoneId ) )) {
                this.timeZone = tz;
            }
            else {
                // Builds a custom GMT id from the offset in hours, for example -5.5 gives to 5.5,
                // to_int 5 and to_dec 30, and so "GMT-05:30". Leftover minutes are truncated, so
                // 5.75 gives 45.
                final double to = ( timeZoneOffset >= 0 ) ? timeZoneOffset : ( -timeZoneOffset );
                final int to_int = ( int )to;
                final int to_dec = ( int )(( to - to_int ) * 60 );

                // Locale.US keeps the digits ASCII, so the custom GMT id parses whatever the
                // device locale is.
                final Locale l = Locale.US;
                final String to_str = String.format( l, "%02d:%02d", to_int, to_dec );

                final TimeZone tz2 = TimeZone.getTimeZone( "GMT" + ( timeZoneOffset >= 0 ? ( "+" + to_str ) : ( "-" + to_str )) );
                if ( tz2 != null )
                    this.timeZone = tz2;
                else {
                    this.timeZone = TimeZone.getDefault( );
                }
            }
        }
        else {
            // With no id, the zone comes from the offset alone, by the same conversion as the
            // fallback above.
            final double to = ( timeZoneOffset >= 0 ) ? timeZoneOffset : ( -timeZoneOffset );
            final int to_int = ( int )to;
            final int to_dec = ( int )(( to - to_int ) * 60 );

            final Locale l = Locale.US;
            final String to_str = String.format( l, "%02d:%02d", to_int, to_dec );

            final TimeZone tz = TimeZone.getTimeZone( "GMT" + ( timeZoneOffset >= 0 ? ( "+" + to_str ) : ( "-" + to_str )) );
            if ( tz != null ) {
                this.timeZone = tz;
            }
            else {
                this.timeZone = TimeZone.getDefault( );
            }
        }

        // A null argument leaves the matching owned container empty rather than failing.
        if ( alerts != null ) this.alerts.addAll( alerts );
        if ( extras != null ) this.extras.putAll( extras );
    }
    
    /**
     * Locks the map itself while copying, so callers can iterate the copy without holding the
     * lock.
     */
    public final HashMap copyExtras( ) {
        synchronized ( extras ) {
            return new HashMap( this.extras );
        }
    }

    public final ArrayList copyAlerts( ) {
        synchronized ( alerts ) {
            return new ArrayList( alerts );
        }
    }
    
    /**
     * Only cityId is compared; names, coordinates and zone are ignored, which matches hashCode.
     */
    @Override public final boolean equals( final Object obj ) {
        if ( this == obj )
            return true;
        else if (( obj == null ) || ( obj.getClass( ) != CityData.class ))
            return false;

        final CityData other = ( CityData )obj;
        return ( this.cityId == other.cityId );
    }

    @Override public final int hashCode( ) {
        return Objects.hash( this.cityId );
    }

    /**
     * Prints only id, names, keys and coordinates, not the zone or the collections.
     */
    @Override public final String toString( ) {
        return new StringBuilder( )
                .append( "CityData{" )
                .append( "cityId=" ).append( this.cityId )
                .append( ", cityName='" ).append( this.cityName ).append( '\'' )
                .append( ", cityKey='" ).append( this.cityKey ).append( '\'' )
                .append( ", _Accu_CityKey='" ).append( this.accuCityKey ).append( '\'' )
                .append( ", LatLon='" ).append( this.latitude ).append( "," ).append( this.longitude ).append( '\'' )
                .append( '}' )
                .toString( );
    }

}
