/*
 * Plain data holder that Gson fills from the map/bounds JSON by field name, so fields must keep
 * the JSON key names. It has only getters, and LocationRepository posts it to its LiveData only
 * when data is not null.
 */
package com.fenvaro.air.bean;

import java.util.List;

/**
 * Answer of the WAQI map/bounds request: the stations inside a map rectangle, each with its
 * position, uid and current AQI ("-" when it has no reading).
 */
public class MapBounds {
    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One station. aqi stays text because AqiUtils.getMarkerBitmap takes text like this and draws
     * any non-number in grey.
     */
    public static class DataBean {
        private double lat;
        private double lon;
        private int uid;
        private String aqi;
        private StationBean station;

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public int getUid() {
            return uid;
        }

        public String getAqi() {
            return aqi;
        }

        public StationBean getStation() {
            return station;
        }

        public static class StationBean {
            private String name;
            private String time;

            public String getName() {
                return name;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
