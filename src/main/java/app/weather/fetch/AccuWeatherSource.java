/*
 * Makes the inherited prepare look up a city key only when the request has no accuCityKey, since a
 * true skipFetch is what lets it proceed. getDataDir names the per-city AccuWeather directory.
 */
package app.weather.fetch;

import android.text.TextUtils;

import app.locale.LanguageCodeResolver;
import app.model.CityData;
import storage.PathUtils;

public abstract class AccuWeatherSource extends AccuCityKeyProvider {
    public final LanguageCodeResolver accuClient = new LanguageCodeResolver(0);

    @Override
    public final boolean skipFetch(CityData request) {
        return request == null || TextUtils.isEmpty(request.accuCityKey);
    }

    public final String getDataDir(CityData request) {
        return PathUtils.providerDir(request.cityKey, "AccuWeather");
    }
}
