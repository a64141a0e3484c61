/*
 * Plain mutable record of one map marker: position, reading and caption, with no checks on any of
 * them.
 */
package aqi;

/**
 * One air quality station on the map; value is the AQI, negative when the station has no value.
 */
public final class AirQualityPoint {
    public double latitude;
    public double longitude;
    public double value;
    public String description;
}
