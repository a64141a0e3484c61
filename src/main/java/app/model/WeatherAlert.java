/*
 * Describes one weather alert by numeric code, value range and label. Fixed tables derive a weight
 * and an icon type from the code. Forecast constructors sort alert lists with SORT_ORDER and keep
 * the alerts that pass the same test as isValid. They then call removeOverlaps on the kept list.
 * Codes missing from the weight table get -1 and so never count as valid; equality and hashing use
 * only the code and the label.
 */
package app.model;

import java.util.ArrayList;
import java.util.Objects;

public final class WeatherAlert {

    public final int code;
    public final int iconType;
    public final int minValue;
    public final int maxValue;
    public final String label;
    public final int weight;
    
    /**
     * Shared comparator that the forecast constructors use to sort alert lists before indexing and
     * filtering them.
     */
    public static final androidx.coordinatorlayout.widget.AscendingComparator SORT_ORDER = new androidx.coordinatorlayout.widget.AscendingComparator( 12 );
    
    public WeatherAlert( int code, int minV, int maxV, String lb ) {
        this.code = code;
        this.minValue = minV;
        this.maxValue = maxV;
        this.label = lb;

        // Maps a code to its weight. For example, 15 gives 200 and 38 gives 500, while 23, 33, 72
        // and 73 share the largest weight, 700.
        int weight;
        switch ( code ) {
            case 10: {
                weight = 1;
                break;
            }
            case 21: {
                weight = 3;
                break;
            }
            case 32: {
                weight = 4;
                break;
            }
            case 13: {
                weight = 5;
                break;
            }
            case 22: {
                weight = 6;
                break;
            }
            case 24: {
                weight = 7;
                break;
            }
            case 34:
            case 35:
            case 36:
            case 37:
            case 38: {
                weight = 500;
                break;
            }
            case 51:
            case 53: {
                weight = 2;
                break;
            }
            case 23:
            case 33: {
                weight = 700;
                break;
            }
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 67: {
                weight = 400;
                break;
            }
            case 17:
            case 18:
            case 19:
            case 20: {
                weight = 300;
                break;
            }
            case 68:
            case 69:
            case 70:
            case 71: {
                weight = 600;
                break;
            }
            case 14:
            case 15:
            case 16: {
                weight = 200;
                break;
            }
            case 11:
            case 12:
            case 52:
            case 54:
            case 39:
            case 40: {
                weight = 100;
                break;
            }
            case 72:
            case 73: {
                weight = 700;
                break;
            }
            // Unlisted codes get -1, which fails the weight > 0 test and keeps them out of every
            // valid list.
            default: {
                weight = -1;
            }
        }
        this.weight = weight;
        // Maps a code to its icon type. Unlisted codes, including 33 and 73, get 7.
        switch ( code ) {
            case 39:
            case 40: {
                iconType = 1;
                break;
            }
            case 10: {
                iconType = 1;
                break;
            }
            case 13:
            case 17: {
                iconType = 3;
                break;
            }
            case 14:
            case 18: {
                iconType = 11;
                break;
            }
            case 21:
            case 30:
            case 26:
            case 24:
            case 28:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 67: {
                iconType = 5;
                break;
            }
            case 22: {
                iconType = 2;
                break;
            }
            case 23: {
                iconType = 12;
                break;
            }
            case 12:
            case 11: {
            	iconType = 1;
                break;
            }
            case 52:
            case 54:
            case 51:
            case 53: {
                iconType = 1;
                break;
            }
            case 32:
            case 57:
            case 59:
            case 61:
            case 63:
            case 0x41: {
                iconType = 6;
                break;
            }
            case 55:
            case 56: {
            	iconType = 9;
                break;
            }
            case 25:
            case 29:
            case 31:
            case 27: {
                iconType = 4;
                break;
            }
            case 68:
            case 69:
            case 70:
            case 71: {
            	iconType = 10;
                break;
            }
            case 72: {
                iconType = 8;
                break;
            }
            default: {
                iconType = 7;
            }
        }
    }

    /**
     * Needs a nonzero min, a nonzero max and a positive weight; the forecast constructors repeat
     * this test inline.
     */
    public static boolean isValid( WeatherAlert alert ) {
        return ( alert.maxValue != 0 ) && ( alert.minValue != 0 ) && ( alert.weight > 0 );
    }

    // Drops the first code-16 alert if a code-15 alert is present,
    // and the first code-20 alert if a code-19 alert is present.
    public static void removeOverlaps( ArrayList alerts ) {
        // Starts at 0 and is used only once, so the code-20 search covers the whole list.
        int searchIndex = 0;
        for ( int i = 0; i < alerts.size( ); i++ ) {
            // Any code-15 entry triggers the search, and the code-16 entry may sit before or after
            // it; at most one is removed.
            if ((( WeatherAlert )alerts.get( i )).code == 15 ) {
                for ( int k = 0; k < alerts.size( ); k++ ) {
                    if ((( WeatherAlert )alerts.get( k )).code == 16 ) {
                        alerts.remove( k );
                        break;
                    }
                }
                break;
            }
        }
        // The first code-19 entry triggers one removal of the first code-20 entry and then
        // returns. For example, [15,16,19,20,16] becomes [15,19,20,16] after the first step and
        // [15,19,16] after this one.
        int index = 0;
        while ( index < alerts.size( )) {
            if ((( WeatherAlert )alerts.get( index )).code != 19 ) {
                index++;
                continue;
            }
            for ( ; searchIndex < alerts.size( ); searchIndex++ ) {
                if ((( WeatherAlert )alerts.get( searchIndex )).code == 20 ) {
                    alerts.remove( searchIndex );
                    return;
                }
            }
            break;
        }
    }

    /**
     * Weight, range and icon type are ignored, so alerts with the same code and label are equal.
     */
    @Override public final boolean equals( final Object obj ) {
        if ( this == obj )
            return true;
        else if (( obj == null ) || ( obj.getClass( ) != WeatherAlert.class ))
            return false;

        final WeatherAlert other = ( WeatherAlert )obj;
        return( this.code == other.code ) && Objects.equals( this.label, other.label );
    }

    @Override public final int hashCode( ) {
        return Objects.hash( this.code, this.label );
    }
}
