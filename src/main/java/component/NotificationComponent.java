/*
 * onStartCommand and onConfigurationChanged both call update. update checks the notification
 * permission on the calling thread and gives the rebuild to WidgetRuntime's background runner.
 */
package component;

import android.content.res.Configuration;

import app.res.WidgetRuntime;

import fenvaro.lib.weather.base.base_service.WeatherServiceBase;
import fenvaro.lib.weather.base.base_worker.NotificationWeatherWorker;

/**
 * Keeps the ongoing weather notification posted while the service runs; it is rebuilt off the
 * main thread on every start and configuration change, when notifications are allowed.
 */
public class NotificationComponent extends ServiceComponent {

    public NotificationComponent(WeatherServiceBase service) {
        super(service);
    }

    @Override
    public void onStartCommand() {
        update();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        update();
    }

    private void update() {
        // Without permission, nothing is rebuilt. Because the check runs again on each event, a
        // later grant takes effect at the next start or configuration change.
        if (service.hasNotificationPermission()) {
            WidgetRuntime.runInBackground(new Runnable() {
                @Override
                public void run() {
                    NotificationWeatherWorker.updateWeatherNotification(service.getApplicationContext());
                }
            });
        }
    }
}
