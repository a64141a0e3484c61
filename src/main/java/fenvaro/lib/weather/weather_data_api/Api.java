/*
 * Builds each proxy request in the same steps. Parameters are collected in a QueryParams and
 * signed by buildSignedQuery. The result is prefixed with WeatherApi.getBaseUrl(false) and the
 * endpoint path, and the full URL goes to WeatherApi.fetchStream, whose stream is returned
 * unchanged. The five OpenWeather and WeatherBit calls share the private get helper. The World
 * Weather Online calls build their own parameters, because they add key and, for forecasts, join
 * the coordinates into one latlon value.
 */
package fenvaro.lib.weather.weather_data_api;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.InputStream;
import java.util.Locale;
import java.util.UUID;

import app.citymanager.AppContextHolder;
import weather.proxy.QueryParams;
import weather.proxy.WeatherApi;

/**
 * Direct requests to the weather sources that need no city key: the forecasts by coordinates and
 * the World Weather Online place search. They go to the same host as WeatherApi, signed the same
 * way; "key" picks one of the two World Weather Online accounts.
 */
public final class Api {

    /**
     * This installation's id, made once and kept in the preferences; requests are signed with it.
     */
    public static String getKtId(Context context) {
        SharedPreferences preferences = AppContextHolder.getPreferences();
        String id = preferences.getString("ktid", null);
        // The first call creates a random UUID; every later call returns the saved one, until the
        // app's data is cleared.
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("ktid", id).apply();
        }
        return id;
    }

    public static InputStream getOpenWeatherOneCall(double lat, double lon, String lang) {
        return get("/openweather/aio_nc?", lat, lon, lang);
    }

    public static InputStream getOpenWeather96Hourly(double lat, double lon, String lang) {
        return get("/openweather/hourly_nc?", lat, lon, lang);
    }

    public static InputStream getOpenWeather16Daily(double lat, double lon, String lang) {
        return get("/openweather/daily_nc?", lat, lon, lang);
    }

    public static InputStream getWeatherBitDaily(double lat, double lon, String lang) {
        return get("/weatherbit/daily_nc?", lat, lon, lang);
    }

    public static InputStream getWeatherBitHourly(double lat, double lon, String lang) {
        return get("/weatherbit/hourly_nc?", lat, lon, lang);
    }

    public static InputStream getWorldWeatherOnlineWeatherData(double lat, double lon, String lang, int key) {
        QueryParams params = new QueryParams(0);
        QueryParams.addParam(params, "lang", lang);
        // Both coordinates go in one value with seven decimals and a dot separator: 35.6895 and
        // 139.6917 give "35.6895000,139.6917000".
        QueryParams.addParam(params, "latlon", String.format(Locale.US, "%.7f,%.7f", lat, lon));
        QueryParams.addParam(params, "key", String.valueOf(key));
        return WeatherApi.fetchStream(WeatherApi.getBaseUrl(false) + "/worldweatheronline/aio_nc?" + QueryParams.buildSignedQuery(params));
    }

    /**
     * Places matching a name or a "lat,lon" text.
     */
    public static InputStream getWorldWeatherOnlineKeywordCity(String query, int key) {
        QueryParams params = new QueryParams(0);
        QueryParams.addParam(params, "query", query);
        QueryParams.addParam(params, "key", String.valueOf(key));
        return WeatherApi.fetchStream(WeatherApi.getBaseUrl(false) + "/worldweatheronline/search?" + QueryParams.buildSignedQuery(params));
    }

    /**
     * Used by the five coordinate endpoints; only the path differs. Each path already ends in "?",
     * so the signed query is appended directly.
     */
    private static InputStream get(String path, double lat, double lon, String lang) {
        QueryParams params = new QueryParams(0);
        QueryParams.addParam(params, "lang", lang);
        // Seven decimals in the US locale keep a dot whatever the device language; 35.6895 is sent
        // as "35.6895000".
        QueryParams.addParam(params, "lat", String.format(Locale.US, "%.7f", lat));
        QueryParams.addParam(params, "lon", String.format(Locale.US, "%.7f", lon));
        return WeatherApi.fetchStream(WeatherApi.getBaseUrl(false) + path + QueryParams.buildSignedQuery(params));
    }
}
