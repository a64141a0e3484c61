/*
 * Four service events, create, startCommand, refresh and configurationChanged, all funnel into
 * update. update first asks the active city to refetch its expired data, then queues the
 * notification rebuild.
 */
package weather.lib.app.core.listener;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import app.citymanager.CityWeatherState;
import fenvaro.lib.weather.base.base_worker.NotificationWeatherWorker;
import fenvaro.lib.weather.wwo.service.WeatherServiceBase;

/**
 * Keeps the ongoing weather notification up to date: on every start, refresh and configuration
 * change it asks for the stale weather data of the service's city and posts the notification again.
 * The notification is built on the service's executor, off the main thread.
 */
public class NotificationListener extends ServiceListener {

    public NotificationListener(WeatherServiceBase service) {
        super(service);
    }

    @Override
    public void create() {
        update();
    }

    @Override
    public void startCommand(Intent intent, int flags, int startId) {
        update();
    }

    @Override
    public void refresh() {
        update();
    }

    @Override
    public void configurationChanged(Configuration newConfig) {
        update();
    }

    private void update() {
        CityWeatherState city = WeatherServiceBase.findActiveLocation();
        // Without an active city no data is requested, but the notification is still rebuilt.
        if (city != null) {
            // Only the kinds of data whose cache has run out are fetched again.
            int staleFlags = city.getStaleFlags();
            if (staleFlags != 0) {
                city.dispatchTasks(staleFlags);
            }
        }
        // The application context is passed to the worker rather than the service itself.
        final Context context = service.getApplicationContext();
        service.executor.execute(new Runnable() {
            @Override
            public void run() {
                NotificationWeatherWorker.updateWeatherNotification(context);
            }
        });
    }
}
