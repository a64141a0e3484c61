/*
 * When the service is created, asks NotificationWorker to enqueue the alert check. Every other
 * lifecycle event falls back to ServiceComponent's empty hooks.
 */
package component;

import fenvaro.lib.weather.base.base_service.WeatherServiceBase;
import fenvaro.lib.weather.base.base_worker.NotificationWorker;

/**
 * Keeps the periodic weather alert check scheduled while the service runs; an existing schedule
 * is kept as it is.
 */
public class AlarmComponent extends ServiceComponent {

    public AlarmComponent(WeatherServiceBase service) {
        super(service);
    }

    @Override
    public void onCreate() {
        NotificationWorker.enqueueAlertWork();
    }
}
