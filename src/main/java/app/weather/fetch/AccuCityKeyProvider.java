/*
 * Resolves a provider city key for a request's coordinates by calling a signed latlon endpoint,
 * parsing the JSON reply into a city bean and mapping that bean to CityInfo. prepare runs the
 * lookup only when the subclass's skipFetch returns true. It tries the primary base URL, then the
 * fallback, then the primary again, and stores a non-empty key in the shared buffer under
 * "_Accu_CityKey".
 */
package app.weather.fetch;

import android.text.TextUtils;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCityBean;

import app.citymanager.AppContextHolder;
import app.dispatch.MultiTypeHandler;
import app.locale.LanguageCodeResolver;
import app.model.CityData;
import app.model.CityInfo;
import app.weather.convert.WeatherMapper;
import weather.proxy.ClosingInputStream;
import weather.proxy.QueryParams;
import weather.proxy.WeatherApi;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

public abstract class AccuCityKeyProvider extends WeatherCacheSource {

    public static String fetchCityKey(boolean isFallback, CityData request) {
        long startTime = System.currentTimeMillis();
        double latitude = request.latitude;
        String locale = new LanguageCodeResolver(0).getLanguageCode();
        ReentrantLock lock = WeatherApi.sessionLock;
        // Locale.US keeps a dot as decimal separator whatever the device locale, so 51.5 and -0.12
        // become "51.5000000,-0.1200000".
        String latlon = String.format(Locale.US, "%.7f,%.7f", latitude, request.longitude);
        String baseUrl = WeatherApi.getBaseUrl(isFallback);
        QueryParams params = new QueryParams(0);
        QueryParams.addParam(params, "lang", locale);
        QueryParams.addParam(params, "latlon", latlon);
        // A null stream skips parsing and yields null, as does a reply whose mapped city has no
        // key.
        ClosingInputStream stream = WeatherApi.fetchStream(baseUrl + "/accuweather/latlon?" + QueryParams.buildSignedQuery(params));
        if (stream != null) {
            AppContextHolder.checkTimeout(startTime);
            try {
                MultiTypeHandler handler =
                        new MultiTypeHandler(new CityBeanTypeToken());
                _JsonCityBean cityBean = (_JsonCityBean) handler.parseJsonStream(stream);
                CityInfo cityInfo = WeatherMapper.toCityInfo(cityBean);
                if (cityInfo != null && !TextUtils.isEmpty(cityInfo.cityKey)) {
                    return cityInfo.cityKey;
                }
            } finally {
                // Closing in finally releases the stream even when parsing or mapping throws; a
                // failure on close is ignored.
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

    @Override
    public final void prepare(CityData request, HashMap buffer) {
        if (request == null || !skipFetch(request)) {
            return;
        }
        // A key already in the buffer, from any earlier call, means no network request is made.
        if (buffer.containsKey("_Accu_CityKey")) {
            return;
        }
        String cityKey = fetchCityKey(false, request);
        if (TextUtils.isEmpty(cityKey)) {
            cityKey = fetchCityKey(true, request);
        }
        if (TextUtils.isEmpty(cityKey)) {
            cityKey = fetchCityKey(false, request);
        }
        if (!TextUtils.isEmpty(cityKey)) {
            buffer.put("_Accu_CityKey", cityKey);
        }
        // fetchCityKey returns either a non-empty key or null, so this reports whether any of the
        // three attempts succeeded.
        AppContextHolder.checkNetwork(cityKey != null);
    }
}
