/*
 * features holds one entry per quake, each pairing its properties with a GeoJSON geometry whose
 * coordinates array is read by position; a missing key leaves the list or object null.
 */
package fenvaro.lib.weather.weather_data_api.bean.usgs;

import java.util.List;

/**
 * Gson mapping of a USGS earthquake GeoJSON summary feed; only the fields the quake mapper reads.
 */
public class _JsonEarthquakeList {

    public List<_features> features;

    public static class _features {
        public String id;
        public _properties properties;
        public _geometry geometry;
    }

    public static class _properties {
        public double mag;
        /**
         * A long, so epoch values in milliseconds fit where an int would overflow.
         */
        public long time;
        public String title;
        public String magType;
    }

    public static class _geometry {
        /**
         * Longitude, latitude and depth (km), in that order.
         */
        public double[] coordinates;
    }
}
