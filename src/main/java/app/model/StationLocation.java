/*
 * Describes a measuring station by its code, label, position, type, rank and quality. distanceTo
 * estimates how far it is from a CityData in meters. Identity rests on the station code alone.
 */
package app.model;

import java.util.Objects;

public final class StationLocation {

    public final String stationCode;
    public final long updatedAt;

    public final String stationLabel;
    public final double latitude;
    public final double longitude;
    public final double altitude;
    public final long lastSeen;
    public final double distance;
    public final String stationType;
    public final int rank;
    public final int quality;

    public StationLocation(String sc, long ua, String sl, double lt, double ln, double al, long ls, double dt, String st, int qu, int rk) {
        this.stationCode = sc;
        this.updatedAt = ua;

        this.stationLabel = sl;
        this.latitude = lt;
        this.longitude = ln;
        this.altitude = al;
        this.lastSeen = ls;
        this.distance = dt;
        this.stationType = st;
        this.quality = qu;
        this.rank = rk;
    }

    // Equirectangular approximation of the distance in meters
    public final double distanceTo( CityData cd ) {
    	// It scales the longitude difference by the cosine of the mean latitude, in radians, and
    	// hypot joins it with the latitude difference. Example: at latitude 0, one degree of
    	// longitude gives x1 ≈ 20,037,508, x2 ≈ 111,319 and y2 = 0, so about 111.3 km.
    	double M_PIl = 3.141592653589793;
        double x1 = ( cd.longitude - this.longitude ) * M_PIl * 6378137.0;
        double y1 = (( this.latitude + cd.latitude ) / 2.0 ) * M_PIl / 180.0;
        double x2 = ( Math.cos( y1 ) * x1 ) / 180.0;
        double y2 = ( cd.latitude - this.latitude ) * M_PIl * 6378137.0 / 180.0;
        return Math.hypot( x2, y2 );
    }
    
    /**
     * Only stationCode is compared, and it must be non-null here because equals is called on it.
     */
    @Override public final boolean equals( final Object obj ) {
        if ( this == obj )
            return true;
        else if (( obj == null ) || ( obj.getClass( ) != StationLocation.class ))
            return false;

        final StationLocation other = ( StationLocation )obj;
        return this.stationCode.equals(other.stationCode);
    }

    @Override public final int hashCode( ) {
        return Objects.hash(this.stationCode);
    }
}
