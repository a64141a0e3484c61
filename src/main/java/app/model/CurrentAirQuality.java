/*
 * Holds a cached air-quality reading: a main value, a level index and label, six concentrations,
 * and read-only alert, forecast, hourly and daily lists. Static helpers map a value to a colour
 * constant by fixed bands. colorForIndex picks the band table from an index: 0 and 1 share
 * colorForValue's bands, and 2 to 6 each use their own. Entries expire two hours after their
 * timestamp.
 */
package app.model;

import app.drawable.RadarStringRes;
import app.res.drawable.StringResources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class CurrentAirQuality implements Expirable, Identifiable {

	// The level's name (sourceType) and description (flags) string ids that AirQualityMapper picks
	// by the colour of the index; the panels and the card show them as text.
	public static int colorNoData = RadarStringRes.Accu_Loading;
	public static int colorLevel1 = StringResources.co_air_level_1;
	public static int colorLevel2 = StringResources.co_air_level_2;
	public static int colorLevel3 = StringResources.co_air_level_3;
	public static int colorLevel4 = StringResources.co_air_level_4;
	public static int colorLevel5 = StringResources.co_air_level_5;
	public static int colorLevel6 = StringResources.co_air_level_6;

	public static int altColorNoData = RadarStringRes.Accu_AirQualityDescription;
	public static int altColorLevel1 = StringResources.co_air_detail_good;
	public static int altColorLevel2 = StringResources.co_air_detail_moderate;
	public static int altColorLevel3 = StringResources.co_air_detail_unhealthy_to_sensitive_people;
	public static int altColorLevel4 = StringResources.co_air_detail_unhealthy;
	public static int altColorLevel5 = StringResources.co_air_detail_very_unhealthy;
	public static int altColorLevel6 = StringResources.co_air_detail_hazardous;

	public final long cacheId;
    public final int code;
    public final long timestamp;
	
	public final double value;
	public final String label;
	public final int levelIndex;
	public final int sourceType;
	public final int flags;
	public final double concentration1;
	public final double concentration2;
	public final double concentration3;
	public final double concentration4;
	public final double concentration5;
	public final double concentration6;
	
	public final List alertList;
	public final List forecastList;
	public final List hourlyList;
	public final List dailyList;
	
	
	public CurrentAirQuality( 
			int code, long cacheId, long timestamp,
			double value,
			String label, int levelIndex, int sourceType, int flags,
			double conc1, double conc2, double conc3, double conc4, double conc5, double conc6,
			ArrayList alerts, ArrayList forecasts, ArrayList hourls, ArrayList dailys ) {
		this.code = code;
		this.cacheId = cacheId;
		this.timestamp = timestamp;
		this.value = value;
		this.label = label;
		this.levelIndex = levelIndex;
		this.sourceType = sourceType;
		this.flags = flags;
		this.concentration1 = conc1;
		this.concentration2 = conc2;
		this.concentration3 = conc3;
		this.concentration4 = conc4;
		this.concentration5 = conc5;
		this.concentration6 = conc6;
		// The lists are wrapped, not copied, so changes to the caller's lists show through. A null
		// argument makes unmodifiableList throw NullPointerException.
		this.alertList = Collections.unmodifiableList( alerts );
		this.forecastList = Collections.unmodifiableList(forecasts);
		this.hourlyList = Collections.unmodifiableList(hourls);
		this.dailyList = Collections.unmodifiableList(dailys);
	}
	
	/**
	 * Upper bounds are exclusive, and a negative value means no data. For example, 75 passes the
	 * first two tests and returns the third constant, and exactly 300 falls through to the last
	 * one.
	 */
	public static int colorForValue( double value ){
		if (value < 0)    return 0xFFBCBCBC;
		if (value < 50)   return 0xFF1BD49C;
		if (value < 100)  return 0xFFF7CD4A;
		if (value < 150)  return 0xFFF89832;
		if (value < 200)  return 0xFFEA4545;
		if (value < 300)  return 0xFFDA347E;
		return 0xFF9B2949;
	}
	
	/**
	 * Truncates toward zero, so 42.9 gives "42"; a negative value, meaning no data, gives "--".
	 */
	public static String formatValue( double value ){
		if (value < 0) return "--";
		return ""+(int)value;
	} 
	
	/**
	 * The index selects the band table. Every table gives negatives the no-data constant and uses
	 * the same seven constants in the same order; only the thresholds differ.
	 */
	public static int colorForIndex(double v,int index){
		switch (index){
		case 2:{
			if (v<0)return 0xFFBCBCBC;
			if (v<50)return 0xFF1BD49C;
			if (v<150)return 0xFFF7CD4A;
			if (v<250)return 0xFFF89832;
			if (v<350)return 0xFFEA4545;
			if (v<450)return 0xFFDA347E;
			return 0xFF9B2949;
		}
		case 3:{
			if (v<0)return 0xFFBCBCBC;
			if (v<150)return 0xFF1BD49C;
			if (v<500)return 0xFFF7CD4A;
			if (v<560)return 0xFFF89832;
			if (v<800)return 0xFFEA4545;
			if (v<1600)return 0xFFDA347E;
			return 0xFF9B2949;
		}
		// Example: for index 4, v = 20 fails the 5 and 10 tests and returns at 35, the same
		// constant colorForValue gives for 100 to 149.
		case 4:{
			if (v<0)return 0xFFBCBCBC;
			if (v<5)return 0xFF1BD49C;
			if (v<10)return 0xFFF7CD4A;
			if (v<35)return 0xFFF89832;
			if (v<60)return 0xFFEA4545;
			if (v<90)return 0xFFDA347E;
			return 0xFF9B2949;
		}
		case 5:{
			if (v<0)return 0xFFBCBCBC;
			if (v<100)return 0xFF1BD49C;
			if (v<200)return 0xFFF7CD4A;
			if (v<700)return 0xFFF89832;
			if (v<1200)return 0xFFEA4545;
			if (v<2340)return 0xFFDA347E;
			return 0xFF9B2949;
		}
		case 6:{
			if (v<0)return 0xFFBCBCBC;
			if (v<160)return 0xFF1BD49C;
			if (v<200)return 0xFFF7CD4A;
			if (v<300)return 0xFFF89832;
			if (v<400)return 0xFFEA4545;
			if (v<800)return 0xFFDA347E;
			return 0xFF9B2949;
		}
		// Indexes 0 and 1 share the general bands of colorForValue.
		case 0:{
			return colorForValue(v);
		}
		case 1:{
			return colorForValue(v);
		}
		}
		// Any other index gets the same constant as a negative value.
		return 0xFFBCBCBC;
	}
	
	@Override public final boolean isExpired() {
		// Expires strictly after two hours, that is, 7,200,000 ms past the timestamp.
		return System.currentTimeMillis( ) > timestamp + 2L * 3600000;
	}
	
	@Override public final long getId() {
		return cacheId;
	}
	
	@Override public final long getTimestamp() {
		return timestamp;
	}

	/**
	 * Two readings are equal when code, cacheId and timestamp match; the value and the lists are
	 * ignored.
	 */
	@Override public final boolean equals( final Object obj ) {
		if ( this == obj )
			return true;
		else if (( obj == null ) || ( obj.getClass() != CurrentAirQuality.class ))
			return false;

		final CurrentAirQuality other = ( CurrentAirQuality )obj;
		return 
			( this.code == other.code ) &&
			( this.cacheId == other.cacheId ) &&
			( this.timestamp == other.timestamp );
	}
	
	@Override public final int hashCode( ) {
		return Objects.hash( this.code, this.cacheId, this.timestamp );
	}
}
