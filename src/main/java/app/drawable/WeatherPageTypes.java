/*
 * Declares the fixed set of page factories, one for each page type from 0 through 11, and
 * broadcasts city updates to registered pages. notifyPages copies the shared listener set from
 * AppGlobals under its lock. It then calls onCityUpdated on each live page and posts entries whose
 * page is gone to the main thread as a TaskRunnable with code 22.
 */
package app.drawable;

import android.os.Handler;
import android.os.Looper;

import app.forecast.TaskRunnable;
import app.page.BasePageHelper;
import pages.PageHolderRef;

import java.util.HashSet;
import java.util.WeakHashMap;

public abstract class WeatherPageTypes {
    /**
     * Three factories are initialized in their declarations and the rest in the static block;
     * across both, each type from 0 to 11 gets exactly one factory.
     */
    public static final WeatherPageFactory airQualityIndexPage = new WeatherPageFactory("AirQualityIndexPage", 6);
    public static final WeatherPageFactory airQualityIndexCard = new WeatherPageFactory("AirQualityIndexCard", 9);
    public static final WeatherPageFactory lifeIndexPage = new WeatherPageFactory("LifeIndexPage", 10);
    public static final WeatherPageFactory weatherAlertEarthquakePage;
    public static final WeatherPageFactory radarPage;
    public static final WeatherPageFactory earthquakeMapCard;
    public static final WeatherPageFactory earthquakeMapPage;
    public static final WeatherPageFactory jmaVolcanoEarthquakeCard;
    public static final WeatherPageFactory jmaVolcanoEarthquakePage;
    public static final WeatherPageFactory jmaTyphoonMapCard;
    public static final WeatherPageFactory jmaReportCard;
    public static final WeatherPageFactory jmaReportPage;

    static {
        new WeakHashMap<>();
        // Type 11 has no case of its own in createPage, so this page is built by the default
        // branch as a CardHost with a Lifecycle.
        weatherAlertEarthquakePage = new WeatherPageFactory("WeatherAlertEarthquakePage", 11);
        new WeakHashMap<>();
        new WeakHashMap<>();
        new WeakHashMap<>();
        new WeakHashMap<>();
        new WeakHashMap<>();
        new WeakHashMap<>();
        new WeakHashMap<>();
        radarPage = new WeatherPageFactory("RadarPage", 0);
        earthquakeMapCard = new WeatherPageFactory("EarthquakeMapCard", 1);
        earthquakeMapPage = new WeatherPageFactory("EarthquakeMapPage", 2);
        new WeakHashMap<>();
        jmaVolcanoEarthquakeCard = new WeatherPageFactory("JmaVolcanoEarthquakeCard", 3);
        jmaVolcanoEarthquakePage = new WeatherPageFactory("JmaVolcanoEarthquakePage", 4);
        jmaTyphoonMapCard = new WeatherPageFactory("JmaTyphoonMapCard", 5);
        jmaReportCard = new WeatherPageFactory("JmaReportCard", 7);
        jmaReportPage = new WeatherPageFactory("JmaReportPage", 8);
        new WeakHashMap<>();
    }

    // Forwards the event to every live page; entries whose page is gone are handed to the main thread.
    public static void notifyPages(int eventType, int eventValue, boolean eventFlag) {
        // Pages register from the threads that build them, under the set's lock: this walks a copy.
        HashSet<PageHolderRef> copy;
        synchronized (AppGlobals.listeners) {
            copy = new HashSet<>((HashSet<PageHolderRef>) AppGlobals.listeners);
        }
        for (PageHolderRef holderRef : copy) {
            // The referenced page is read once into a local, so the null check and the call use
            // the same object even if the reference changes in between.
            BasePageHelper page = holderRef.reference.get();
            if (page != null) {
                page.onCityUpdated(eventType, eventValue, eventFlag);
                continue;
            }
            // A new main-looper Handler is created for each entry without a page, and the posted
            // runnable runs later on the main thread, not during this loop.
            new Handler(Looper.getMainLooper()).post(new TaskRunnable(holderRef, 22));
        }
    }
}
