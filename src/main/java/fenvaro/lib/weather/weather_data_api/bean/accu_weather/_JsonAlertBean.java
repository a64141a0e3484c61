/*
 * Field names equal the JSON keys, capitals included, for Gson's name matching. Each OArea carries
 * one affected area with its own time window and texts, and ODescription is reused for LastAction.
 */
package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

import java.util.List;

/**
 * Gson mapping of one AccuWeather alert; only the fields read by the alert mapper.
 */
public class _JsonAlertBean {

    public long AlertID;
    public ODescription Description;
    public int Priority;
    public OColor Color;
    public String Source;
    public List<OArea> Area;

    public static class ODescription {
        public String Localized;
        public String English;
    }

    public static class OColor {
        public int Red;
        public int Green;
        public int Blue;
    }

    public static class OArea {
        public String Name;
        public String StartTime;
        /**
         * Start and end come both as text and as epoch numbers; an absent epoch reads as 0.
         */
        public long EpochStartTime;
        public String EndTime;
        public long EpochEndTime;
        public ODescription LastAction;
        public String Text;
        public String Summary;
    }
}
