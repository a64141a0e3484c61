/*
 * Fetches weather data streams from a proxy service. Each fetch method formats its inputs, adds
 * parameters through QueryParams in a fixed order, signs them, prefixes the base URL from
 * getBaseUrl and opens the result with fetchStream. getBaseUrl returns either a fixed static host
 * or a proxy host kept in SharedPreferences, which refreshProxyHost fetches along with the server
 * clock offset later added to signed timestamps. sessionLock keeps host refreshes from running at
 * the same time. Every fetch blocks on the network, returns null on failure and leaves the caller
 * to close the returned stream.
 */
package weather.proxy;

import android.content.SharedPreferences;
import android.text.TextUtils;

import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.weather_data_api.bean.fenvaro.ProxyHostUpdate;

import app.citymanager.AppContextHolder;

import java.io.Closeable;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.dispatch.MultiTypeHandler;

public abstract class WeatherApi {
    /**
     * Shared by every getBaseUrl call. A thread that has no stored host waits on it, while a
     * thread that already has one only tries it and skips the refresh if another thread holds it.
     */
    public static final ReentrantLock sessionLock = new ReentrantLock();

    /**
     * The parameter order lang, citykey is part of the signed text, so reordering changes the ktid
     * signature. The AccuWeather daily, hourly, lifeindex and satellite methods below repeat this
     * pattern with other paths.
     */
    public static ClosingInputStream fetchAccuAlert(String cityKey, String lang, boolean softConnect) {
        String base = getBaseUrl(softConnect);
        QueryParams params = new QueryParams(0);
        QueryParams.addParam(params, "lang", lang);
        QueryParams.addParam(params, "citykey", cityKey);
        String query = QueryParams.buildSignedQuery(params);
        return fetchStream(base + "/accuweather/alert?" + query);
    }

    /**
     * Same parameters and signing as fetchAccuAlert; only the path differs.
     */
    public static ClosingInputStream fetchAccuDaily(String cityKey, String lang, boolean softConnect) {
        String base = getBaseUrl(softConnect);
        QueryParams params = new QueryParams(0);
        QueryParams.addParam(params, "lang", lang);
        QueryParams.addParam(params, "citykey", cityKey);
        String query = QueryParams.buildSignedQuery(params);
        return fetchStream(base + "/accuweather/daily?" + query);
    }

    public static ClosingInputStream fetchAccuHourly(String cityKey, String lang, boolean softConnect) {
        String base = getBaseUrl(softConnect);
        QueryParams params = new QueryParams(0);
        QueryParams.addParam(params, "lang", lang);
        QueryParams.addParam(params, "citykey", cityKey);
        String query = QueryParams.buildSignedQuery(params);
        return fetchStream(base + "/accuweather/hourly?" + query);
    }

    public static ClosingInputStream fetchAccuLifeIndex(String cityKey, String lang, boolean softConnect) {
        String base = getBaseUrl(softConnect);
        QueryParams params = new QueryParams(0);
        QueryParams.addParam(params, "lang", lang);
        QueryParams.addParam(params, "citykey", cityKey);
        String query = QueryParams.buildSignedQuery(params);
        return fetchStream(base + "/accuweather/lifeindex?" + query);
    }

    public static ClosingInputStream fetchAccuSatellite(String cityKey, String lang, boolean softConnect) {
        String base = getBaseUrl(softConnect);
        QueryParams params = new QueryParams(0);
        QueryParams.addParam(params, "lang", lang);
        QueryParams.addParam(params, "citykey", cityKey);
        String query = QueryParams.buildSignedQuery(params);
        return fetchStream(base + "/accuweather/satellite?" + query);
    }

    /**
     * Coordinates are formatted with Locale.US and seven decimals so the decimal mark is always a
     * dot, for example 51.5 becomes "51.5000000". The _nc variants leave out citykey and send only
     * lang, lat and lon.
     */
    public static ClosingInputStream fetchOpenWeatherAioNc(boolean softConnect, double lat, double lon, String lang) {
        String latStr = String.format(Locale.US, "%.7f", lat);
        String lonStr = String.format(Locale.US, "%.7f", lon);
        String base = getBaseUrl(softConnect);
        QueryParams params = new QueryParams(0);
        QueryParams.addParam(params, "lang", lang);
        QueryParams.addParam(params, "lat", latStr);
        QueryParams.addParam(params, "lon", lonStr);
        String query = QueryParams.buildSignedQuery(params);
        return fetchStream(base + "/openweather/aio_nc?" + query);
    }

    /**
     * citykey goes between lang and the coordinates; the daily and hourly OpenWeather and
     * Weatherbit methods below use the same order.
     */
    public static ClosingInputStream fetchOpenWeatherAio(boolean softConnect, String cityKey, double lat, double lon, String lang) {
        String latStr = String.format(Locale.US, "%.7f", lat);
        String lonStr = String.format(Locale.US, "%.7f", lon);
        String base = getBaseUrl(softConnect);
        QueryParams params = new QueryParams(0);
        QueryParams.addParam(params, "lang", lang);
        QueryParams.addParam(params, "citykey", cityKey);
        QueryParams.addParam(params, "lat", latStr);
        QueryParams.addParam(params, "lon", lonStr);
        String query = QueryParams.buildSignedQuery(params);
        return fetchStream(base + "/openweather/aio?" + query);
    }

    /**
     * Same as fetchOpenWeatherAioNc with the daily_nc path.
     */
    public static ClosingInputStream fetchOpenWeatherDailyNc(boolean softConnect, double lat, double lon, String lang) {
        String latStr = String.format(Locale.US, "%.7f", lat);
        String lonStr = String.format(Locale.US, "%.7f", lon);
        String base = getBaseUrl(softConnect);
        QueryParams params = new QueryParams(0);
        QueryParams.addParam(params, "lang", lang);
        QueryParams.addParam(params, "lat", latStr);
        QueryParams.addParam(params, "lon", lonStr);
        String query = QueryParams.buildSignedQuery(params);
        return fetchStream(base + "/openweather/daily_nc?" + query);
    }

    public static ClosingInputStream fetchOpenWeatherDaily(boolean softConnect, String cityKey, double lat, double lon, String lang) {
        String latStr = String.format(Locale.US, "%.7f", lat);
        String lonStr = String.format(Locale.US, "%.7f", lon);
        String base = getBaseUrl(softConnect);
        QueryParams params = new QueryParams(0);
        QueryParams.addParam(params, "lang", lang);
        QueryParams.addParam(params, "citykey", cityKey);
        QueryParams.addParam(params, "lat", latStr);
        QueryParams.addParam(params, "lon", lonStr);
        String query = QueryParams.buildSignedQuery(params);
        return fetchStream(base + "/openweather/daily?" + query);
    }

    /**
     * Same as fetchOpenWeatherAioNc with the hourly_nc path.
     */
    public static ClosingInputStream fetchOpenWeatherHourlyNc(boolean softConnect, double lat, double lon, String lang) {
        String latStr = String.format(Locale.US, "%.7f", lat);
        String lonStr = String.format(Locale.US, "%.7f", lon);
        String base = getBaseUrl(softConnect);
        QueryParams params = new QueryParams(0);
        QueryParams.addParam(params, "lang", lang);
        QueryParams.addParam(params, "lat", latStr);
        QueryParams.addParam(params, "lon", lonStr);
        String query = QueryParams.buildSignedQuery(params);
        return fetchStream(base + "/openweather/hourly_nc?" + query);
    }

    public static ClosingInputStream fetchOpenWeatherHourly(boolean softConnect, String cityKey, double lat, double lon, String lang) {
        String latStr = String.format(Locale.US, "%.7f", lat);
        String lonStr = String.format(Locale.US, "%.7f", lon);
        String base = getBaseUrl(softConnect);
        QueryParams params = new QueryParams(0);
        QueryParams.addParam(params, "lang", lang);
        QueryParams.addParam(params, "citykey", cityKey);
        QueryParams.addParam(params, "lat", latStr);
        QueryParams.addParam(params, "lon", lonStr);
        String query = QueryParams.buildSignedQuery(params);
        return fetchStream(base + "/openweather/hourly?" + query);
    }

    /**
     * Weatherbit versions of the OpenWeather methods above, with the same parameter layout.
     */
    public static ClosingInputStream fetchWeatherbitDailyNc(boolean softConnect, double lat, double lon, String lang) {
        String latStr = String.format(Locale.US, "%.7f", lat);
        String lonStr = String.format(Locale.US, "%.7f", lon);
        String base = getBaseUrl(softConnect);
        QueryParams params = new QueryParams(0);
        QueryParams.addParam(params, "lang", lang);
        QueryParams.addParam(params, "lat", latStr);
        QueryParams.addParam(params, "lon", lonStr);
        String query = QueryParams.buildSignedQuery(params);
        return fetchStream(base + "/weatherbit/daily_nc?" + query);
    }

    public static ClosingInputStream fetchWeatherbitDaily(boolean softConnect, String cityKey, double lat, double lon, String lang) {
        String latStr = String.format(Locale.US, "%.7f", lat);
        String lonStr = String.format(Locale.US, "%.7f", lon);
        String base = getBaseUrl(softConnect);
        QueryParams params = new QueryParams(0);
        QueryParams.addParam(params, "lang", lang);
        QueryParams.addParam(params, "citykey", cityKey);
        QueryParams.addParam(params, "lat", latStr);
        QueryParams.addParam(params, "lon", lonStr);
        String query = QueryParams.buildSignedQuery(params);
        return fetchStream(base + "/weatherbit/daily?" + query);
    }

    public static ClosingInputStream fetchWeatherbitHourlyNc(boolean softConnect, double lat, double lon, String lang) {
        String latStr = String.format(Locale.US, "%.7f", lat);
        String lonStr = String.format(Locale.US, "%.7f", lon);
        String base = getBaseUrl(softConnect);
        QueryParams params = new QueryParams(0);
        QueryParams.addParam(params, "lang", lang);
        QueryParams.addParam(params, "lat", latStr);
        QueryParams.addParam(params, "lon", lonStr);
        String query = QueryParams.buildSignedQuery(params);
        return fetchStream(base + "/weatherbit/hourly_nc?" + query);
    }

    public static ClosingInputStream fetchWeatherbitHourly(boolean softConnect, String cityKey, double lat, double lon, String lang) {
        String latStr = String.format(Locale.US, "%.7f", lat);
        String lonStr = String.format(Locale.US, "%.7f", lon);
        String base = getBaseUrl(softConnect);
        QueryParams params = new QueryParams(0);
        QueryParams.addParam(params, "lang", lang);
        QueryParams.addParam(params, "citykey", cityKey);
        QueryParams.addParam(params, "lat", latStr);
        QueryParams.addParam(params, "lon", lonStr);
        String query = QueryParams.buildSignedQuery(params);
        return fetchStream(base + "/weatherbit/hourly?" + query);
    }

    /**
     * Both coordinates go into one latlon parameter, for example lat 51.5 and lon -0.12 give
     * "51.5000000,-0.1200000", which addParam then URL-encodes as a single value.
     */
    public static ClosingInputStream fetchWorldWeatherAioNc(boolean softConnect, double lat, double lon, String lang) {
        String latLon = String.format(Locale.US, "%.7f,%.7f", lat, lon);
        String base = getBaseUrl(softConnect);
        QueryParams params = new QueryParams(0);
        QueryParams.addParam(params, "lang", lang);
        QueryParams.addParam(params, "latlon", latLon);
        String query = QueryParams.buildSignedQuery(params);
        return fetchStream(base + "/worldweatheronline/aio_nc?" + query);
    }

    /**
     * Same as fetchWorldWeatherAioNc, with citykey added between lang and latlon.
     */
    public static ClosingInputStream fetchWorldWeatherAio(boolean softConnect, String cityKey, double lat, double lon, String lang) {
        String latLon = String.format(Locale.US, "%.7f,%.7f", lat, lon);
        String base = getBaseUrl(softConnect);
        QueryParams params = new QueryParams(0);
        QueryParams.addParam(params, "lang", lang);
        QueryParams.addParam(params, "citykey", cityKey);
        QueryParams.addParam(params, "latlon", latLon);
        String query = QueryParams.buildSignedQuery(params);
        return fetchStream(base + "/worldweatheronline/aio?" + query);
    }

    /**
     * Returns the lowercase hex MD5 of the input; each byte becomes two digits through %02x, so
     * the 16-byte digest gives a 32-character string.
     */
    public static String md5(String input) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException err) {
            // If MD5 is unavailable, the input itself comes back unhashed.
            return input;
        }
        // getBytes uses the platform default charset, so the same text can hash differently if
        // that charset differs.
        md.update(input.getBytes());
        byte[] bytes = md.digest();
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /**
     * Issues a synchronous GET through the shared OkHttpClient and hands the body back as a
     * stream; the caller owns it, and closing it closes the body.
     */
    public static ClosingInputStream fetchStream(String url) {
        WeatherAppBase appBase = AppContextHolder.appContext;
        // Any URL containing the text "=null", such as a parameter whose value was rendered as
        // null, is rejected before a request is made.
        if (url.contains("=null")) {
            return null;
        }

        try {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            Request req = builder.build();
            OkHttpClient client = AppContextHolder.weatherDataHolder;
            // execute blocks the calling thread. The HTTP status is not examined, so any response
            // that has a body is returned as a stream.
            Response resp = client.newCall(req).execute();
            ResponseBody body = resp.body();
            if (body == null) {
                // Without a body there is nothing to wrap, so the response is closed here to
                // release its connection.
                resp.close();
                return null;
            }
            Closeable[] closeables = { body };
            return new ClosingInputStream(body.byteStream(), closeables, 0);
        } catch (IOException | AssertionError err) {
            appBase = AppContextHolder.appContext;
            return null;
        }
    }
    /**
     * Refreshes the stored proxy host at most every three days. On success it saves the host, its
     * name, the server clock offset and the fetch time in a single preferences edit; otherwise it
     * reports a failure through checkNetwork(false).
     */
    public static void refreshProxyHost() {
        SharedPreferences preferences = AppContextHolder.getPreferences();
        long lastFetchTime = preferences.getLong("ProxyUpdateHostLast", 0L);
        long now = System.currentTimeMillis();
        // Refetch after three days, or when the clock went back.
        if (lastFetchTime != 0L && now - lastFetchTime <= 259200000L && lastFetchTime <= now) {
            return;
        }

        QueryParams params = new QueryParams(0);
        // The parameter list is empty, so the query is only kxts, ktpm and ktid, and its timestamp
        // still uses the previously stored offset.
        String query = QueryParams.buildSignedQuery(params);
        String url = "https://common.forecast-host.example/weather/url?" + query;
        ClosingInputStream hostStream = fetchStream(url);
        if (hostStream == null) {
            // On failure ProxyUpdateHostLast is left untouched, so the next getBaseUrl call tries
            // again.
            return;
        }

        MultiTypeHandler gson = new MultiTypeHandler(new ProxyHostUpdateType());
        ProxyHostUpdate update = (ProxyHostUpdate) gson.parseJsonStream(hostStream);

        AppContextHolder.checkTimeout(now);

        if (update != null) {
            ProxyHostUpdate.Odata data = update.data;
            if (data != null && !TextUtils.isEmpty(data.url)) {
                String host = update.data.url;
                String name = update.data.name;
                // The offset is the server time minus the local time, for example 10,000 − 9,400 =
                // 600, which buildSignedQuery then adds to every later timestamp.
                long offset = update.data.timestamp - now;
                // apply writes asynchronously, but the in-memory preferences reflect the four
                // values at once, so getBaseUrl reads the new host right after this returns.
                AppContextHolder.getPreferences().edit().putString("ProxyUpdateHost", host).putString("ProxyUpdateHostName", name).putLong("ProxyUpdateHostOffset", offset).putLong("ProxyUpdateHostLast", now).apply();
                AppContextHolder.checkSettings();
                String result = host;
                return;
            }
        }

        // Reached when parsing gave no object or the returned data had an empty url.
        AppContextHolder.checkNetwork(false);
    }

    /**
     * softConnect returns the fixed static host without touching preferences or the lock;
     * otherwise the stored proxy host is returned, refreshed first if needed.
     */
    public static String getBaseUrl(boolean softConnect) {
        if (softConnect) {
            return "https://static.forecast-host.example";
        }

        boolean needsFetch = TextUtils.isEmpty(AppContextHolder.getPreferences().getString("ProxyUpdateHost", null));
        ReentrantLock lock = sessionLock;
        // With no stored host every caller waits. Threads woken after a successful refresh find
        // ProxyUpdateHostLast recent and return early, while after a failed one each waiting
        // thread retries in turn.
        if (needsFetch) {
            lock.lock();
            try {
                refreshProxyHost();
            } finally {
                lock.unlock();
            }
        } else if (lock.tryLock()) {
            try {
                refreshProxyHost();
            } finally {
                lock.unlock();
            }
        }

        // The built-in default host is used only when no proxy host has ever been stored, for
        // example when every refresh so far has failed.
        return AppContextHolder.getPreferences().getString("ProxyUpdateHost", "https://api.forecast-host.example");
    }
}
