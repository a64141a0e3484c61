/*
 * With no @SerializedName in the class, Gson's default naming matches each field to a JSON key of
 * the same spelling, capitals included; a renamed field is silently left at its default. The
 * nested classes mirror the nested objects, and OSun, ORange and OHalfDay are reused wherever the
 * response repeats a shape.
 */
package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

import java.util.List;

/**
 * Gson mapping of the AccuWeather 10-day daily forecast.
 */
public class _Json10DayWeatherBean {

    public OHeadline Headline;
    public List<ODailyForecastsItem> DailyForecasts;

    public static class OHeadline {
        public String Text;
    }

    public static class ODailyForecastsItem {
        public String Date;
        public long EpochDate;
        public OSun Sun;
        /**
         * Moon reuses OSun, so its rise and set are read from the same EpochRise and EpochSet keys
         * as the sun's.
         */
        public OSun Moon;
        public ORange Temperature;
        public ORange RealFeelTemperature;
        public ORange RealFeelTemperatureShade;
        /**
         * An absent key leaves a primitive at 0, which cannot be told apart from a real zero;
         * absent objects and lists stay null.
         */
        public double HoursOfSun;
        public ODegreeDaySummary DegreeDaySummary;
        public List<OAirAndPollenItem> AirAndPollen;
        public OHalfDay Day;
        /**
         * Night has the same shape as Day, so every OHalfDay field may be null or 0 for either
         * half.
         */
        public OHalfDay Night;
    }

    public static class OSun {
        public long EpochRise;
        public long EpochSet;
    }

    public static class OValue {
        public double Value;
    }

    public static class ORange {
        public OValue Minimum;
        public OValue Maximum;
    }

    public static class ODegreeDaySummary {
        public OValue Heating;
        public OValue Cooling;
    }

    public static class OAirAndPollenItem {
        public String Name;
        public int Value;
        public String Category;
    }

    public static class ODirection {
        public double Degrees;
        public String Localized;
        public String English;
    }

    public static class OWind {
        public OValue Speed;
        public ODirection Direction;
    }

    public static class OHalfDay {
        public int Icon;
        public String IconPhrase;
        public String LongPhrase;
        public int PrecipitationProbability;
        public int ThunderstormProbability;
        public int RainProbability;
        public int SnowProbability;
        public int IceProbability;
        public OWind Wind;
        /**
         * The gust reuses OWind, so it is read through the same Speed and Direction fields as the
         * wind itself.
         */
        public OWind WindGust;
        public OValue TotalLiquid;
        public OValue Rain;
        public OValue Snow;
        public OValue Ice;
        public double HoursOfPrecipitation;
        public double HoursOfRain;
        public double HoursOfSnow;
        public double HoursOfIce;
        public int CloudCover;
    }
}
