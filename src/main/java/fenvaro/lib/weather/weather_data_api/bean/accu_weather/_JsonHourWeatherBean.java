/*
 * Keys match the field names exactly, capitals included. Wind and WindGust share OWind, and each
 * measured quantity is wrapped in OValue, so only its Value number is read.
 */
package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

/**
 * Gson mapping of one hour of the AccuWeather 72-hour forecast.
 */
public class _JsonHourWeatherBean {

    public String DateTime;
    public long EpochDateTime;
    public int WeatherIcon;
    public String IconPhrase;
    /**
     * An absent key reads as false.
     */
    public boolean IsDaylight;
    public OValue Temperature;
    public OValue RealFeelTemperature;
    public OValue WetBulbTemperature;
    public OValue DewPoint;
    public OWind Wind;
    public OWind WindGust;
    /**
     * Humidity, the probabilities and the cloud cover are ints; an absent key gives 0.
     */
    public int RelativeHumidity;
    public OValue Visibility;
    public OValue Ceiling;
    public int UVIndex;
    public String UVIndexText;
    public int PrecipitationProbability;
    public int RainProbability;
    public int SnowProbability;
    public int IceProbability;
    public OValue TotalLiquid;
    public OValue Rain;
    public OValue Snow;
    public OValue Ice;
    public int CloudCover;

    public static class OValue {
        public double Value;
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
}
