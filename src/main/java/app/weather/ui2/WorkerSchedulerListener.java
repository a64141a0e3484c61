/*
 * Maps each notification setting change to background work: alert and temperature threshold
 * changes enqueue the alert work, notification city and weather notice changes enqueue the weather
 * work, and daily push changes enqueue the daily push. Each callback only enqueues work and reads
 * no state.
 */
package app.weather.ui2;

import app.settings.NotificationListener;
import fenvaro.lib.weather.base.base_worker.DailyPushWorker;
import fenvaro.lib.weather.base.base_worker.NotificationWeatherWorker;
import fenvaro.lib.weather.base.base_worker.NotificationWorker;

public final class WorkerSchedulerListener extends NotificationListener {

    public WorkerSchedulerListener() {
    }

    @Override
    public final void onAlertChanged() {
        NotificationWorker.enqueueAlertWork();
    }

    @Override
    public final void onCityNotificationChanged() {
        NotificationWeatherWorker.enqueueWeatherWork();
    }

    @Override
    public final void onDailyPushChanged() {
        DailyPushWorker.enqueueDailyPush();
    }

    @Override
    public final void onTempThresholdChanged() {
        NotificationWorker.enqueueAlertWork();
    }

    @Override
    public final void onWeatherNoticeChanged() {
        NotificationWeatherWorker.enqueueWeatherWork();
    }
}
