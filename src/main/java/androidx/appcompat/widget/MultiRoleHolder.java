/*
 * Eight final Object fields reused for unrelated groups. Each public constructor fills them in its
 * own order through the private one. Users read the fields by position and cast them, so a field's
 * type depends on which constructor built the holder. Slots a constructor does not use stay null.
 */
package androidx.appcompat.widget;

import android.view.View;

import app.weather.fetch.AccuWeatherCache;
import app.weather.fetch.AccuWeatherLoader;
import app.weather.fetch.AirQualityCache;
import app.weather.fetch.CloudMapLoader;
import app.weather.fetch.CompositeProvider;
import app.weather.fetch.EarthquakeCache;
import app.weather.fetch.ForecastSource;
import app.weather.fetch.WorldWeatherOnlineCache;

/**
 * Holder that the shrinker made of several of the app's classes with eight fields (no library
 * class). The fields hold, by use:
 * <ul>
 * <li>the weather sources of one data source ({@link #MultiRoleHolder(int)}): b forecast, c air quality, d_3
 * alerts, e_3 life index, f cloud map, g earthquakes, h all sources side by side;</li>
 * <li>city management row: a root, b delete, c drag handle, d_3 locate button, e_3 locate icon,
 * f locate-updating icon, g city info, h city name;</li>
 * <li>air quality daily card: b root, c O3, d_3 PM10, e_3 PM2.5 buttons, f list, g title, h
 * progress bar;</li>
 * <li>earthquake page: b root, c details, d_3 progress bar, e_3 list.</li>
 * </ul>
 */
public final class MultiRoleHolder {
    public final Object a, b, c, d_3, e_3, f, g, h;

    private MultiRoleHolder(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d_3 = d;
        this.e_3 = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    /**
     * The weather sources for a data source: 1 AccuWeather, 2 World Weather Online, 3 WeatherBit,
     * 4 OpenWeather (any other value is taken as AccuWeather).
     */
    public MultiRoleHolder(int dataSource) {
        // The cast makes null the first argument of the private eight-argument constructor. Every
        // other slot gets a new object, so two holders built this way share no source.
        this((Object) null, forecastSource(dataSource), new AirQualityCache(), new AccuWeatherCache(1),
                new AccuWeatherCache(0), new CloudMapLoader(), new EarthquakeCache(), new CompositeProvider());
    }

    /**
     * Example: 3 gives ForecastSource(1) and 4 gives ForecastSource(0). 1, 0 or any unknown value
     * falls through to AccuWeatherLoader.
     */
    private static Object forecastSource(int dataSource) {
        switch (dataSource) {
            case 2:
                return new WorldWeatherOnlineCache();
            case 3:
                return new ForecastSource(1);
            case 4:
                return new ForecastSource(0);
            default:
                return new AccuWeatherLoader();
        }
    }

    /** City management row. */
    public MultiRoleHolder(View root, View delete, View handle, View locate, View locateIcon, View locateUpdating,
              View cityInfo, View cityName) {
        // Casting root to Object makes this call the private constructor. Without the cast, the
        // call would resolve to this same constructor.
        this((Object) root, delete, handle, locate, locateIcon, locateUpdating, cityInfo, cityName);
    }

    /** Air quality daily card; kind is the shrinker's id for this use and is not kept. */
    public MultiRoleHolder(View root, View o3, View pm10, View pm25, View list, View title, View progressBar, int kind) {
        // The fields shift by one: root goes to b, not a, and a stays null.
        this((Object) null, root, o3, pm10, pm25, list, title, progressBar);
    }

    /** Earthquake page. */
    public MultiRoleHolder(View root, View details, View progressBar, View list) {
        // Only four slots are set here. f, g and h stay null.
        this((Object) null, root, details, progressBar, list, null, null, null);
    }
}
