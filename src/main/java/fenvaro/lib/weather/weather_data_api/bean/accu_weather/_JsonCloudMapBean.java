/*
 * The frames sit two levels down, under Satellite and then Images, each a date text and an image
 * URL; either level is null when its key is absent.
 */
package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

import java.util.List;

/**
 * Gson mapping of the AccuWeather satellite (cloud map) frames.
 */
public class _JsonCloudMapBean {

    public OSatellite Satellite;

    public static class OSatellite {
        public List<OImages> Images;
    }

    public static class OImages {
        public String Date;
        public String Url;
    }
}
