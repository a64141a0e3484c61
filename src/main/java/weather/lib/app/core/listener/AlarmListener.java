/*
 * Reacts to the service's create and refresh events by asking NotificationWorker to enqueue the
 * alert work; every other event keeps the empty default.
 */
package weather.lib.app.core.listener;

import fenvaro.lib.weather.base.base_worker.NotificationWorker;
import fenvaro.lib.weather.wwo.service.WeatherServiceBase;

/**
 * Keeps the app's periodic weather alert check scheduled while the service runs; an existing
 * schedule is kept as it is.
 */
public class AlarmListener extends ServiceListener {

    public AlarmListener(WeatherServiceBase service) {
        super(service);
    }

    @Override
    public void create() {
        NotificationWorker.enqueueAlertWork();
    }

    @Override
    public void refresh() {
        NotificationWorker.enqueueAlertWork();
    }
}
