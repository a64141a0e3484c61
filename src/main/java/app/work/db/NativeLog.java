/*
 * Untyped holder whose meaning depends on the constructor used: three bound views, a single city
 * for reordering, or the parts of a cache write. Reordering rebuilds the city's data with the new
 * position and hands this holder to SaveCityTask on the logging executor. A static helper writes
 * formatted debug lines when the tag is loggable.
 */
package app.work.db;

import android.util.Log;
import android.view.View;

import app.citymanager.CityWeatherState;
import app.citymanager.SaveCityTask;
import app.model.CityData;
import app.resources.ViewIds;
import fenvaro.lib.weather.base.WeatherAppBase;

/**
 * Small holder of three slots used in several ways: a view binding of three views (a card root,
 * its content frame and its title; or a page root, its list and its pull header), the city whose
 * row is saved by SaveCityTask, or one disk-cache write (data, options, encoder). Also prints the
 * debug lines of the native library loader.
 */
public final class NativeLog {
    private static final String TAG = "NativeLog";

    /**
     * Tells the shapes apart; bind uses 2 and the city holder 0.
     */
    public final int kind;
    public Object first;
    public Object second;
    public Object third;
    /**
     * For the city form, a CityWeatherState whose cityInfo setPosition replaces.
     */
    public Object payload;
    public Object data;
    public Object options;
    public Object encoder;

    public NativeLog(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Holder of one city; setPosition stores its new place in the list.
     */
    public NativeLog(Object payload) {
        this.kind = 0;
        this.payload = payload;
    }

    /**
     * Binds an included card: root, content frame and title; throws naming the first missing view.
     */
    public static NativeLog bind(View root) {
        // id tracks the view being looked up, so the exception names whichever view was missing
        // first.
        int id = ViewIds.holder_div_helper;
        View content = root.findViewById(id);
        if (content != null) {
            id = ViewIds.holder_tv_title;
            View title = root.findViewById(id);
            if (title != null) {
                return new NativeLog(root, 2, content, title);
            }
        }
        // getResourceName gives the full resource name of the missing id for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Gives the held city a new sort position and saves its row on a worker thread.
     */
    public final void setPosition(int position) {
        CityWeatherState city = (CityWeatherState) this.payload;
        CityData c = city.cityInfo;
        // An unchanged position returns without rebuilding or saving; for example, sortOrder 3 and
        // setPosition(3) do nothing.
        if (c.sortOrder == position) {
            return;
        }
        // The city data is rebuilt with only the sort order changed. localName is kept only while
        // hasOverride is set, otherwise null is passed.
        city.cityInfo = new CityData(c.cityId, position, c.hasOverride ? c.localName : null, c.hasOverride, c.alerts, c.cityName,
                c.enabled, c.timeZoneOffset, c.timeZoneId, c.region, c.countryCode, c.locale, c.nation, c.latitude, c.longitude,
                c.cityKey, c.accuCityKey, c.province, c.countryName, c.district, c.postalCode, c.extras);
        // SaveCityTask gets this holder and so reads the new cityInfo through payload.
        WeatherAppBase.LOG.execute(new SaveCityTask(this));
    }

    public static void debug(String format, Object... args) {
        // The loggable check runs first, so String.format is skipped when debug logging is off.
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, String.format(format, args));
        }
    }
}
