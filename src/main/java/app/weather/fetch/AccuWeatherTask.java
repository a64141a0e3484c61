/*
 * Callable that AccuWeatherLoader runs on the shared executor to handle the hourly forecast off
 * the caller's thread; it holds the loader, city and mode and returns the hourly list.
 */
package app.weather.fetch;

import app.citymanager.AppContextHolder;
import app.model.CityData;

import java.util.concurrent.Callable;

// mode 0 reads the cached hourly forecast; any other mode refreshes it first
public final class AccuWeatherTask implements Callable {

    public final int mode;
    public final AccuWeatherLoader loader;
    public final CityData request;

    public AccuWeatherTask(AccuWeatherLoader loader, CityData request, int mode) {
        this.mode = mode;
        this.loader = loader;
        this.request = request;
    }

    @Override
    public Object call() {
        switch (mode) {
            case 0:
                return loader.readHourlyCache(request);
            // The normal request is tried first and the coarse one only if it fails;
            // checkNetwork(false) runs only after both fail. The cache is read whatever the
            // outcome.
            default:
                if (!loader.skipFetch(request)) {
                    boolean flag = loader.refreshHourly(false, request);
                    if (!flag && !loader.refreshHourly(true, request)) {
                        AppContextHolder.checkNetwork(false);
                    }
                }
                return loader.readHourlyCache(request);
        }
    }
}
