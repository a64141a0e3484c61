/*
 * Enqueues the notification weather work each time unit settings change.
 */
package app.weather.ui2;

import app.settings.UnitSettingsListener;
import fenvaro.lib.weather.base.base_worker.NotificationWeatherWorker;

public final class UnitChangeListener implements UnitSettingsListener {
    public UnitChangeListener() {
    }

    @Override
    public final void onUnitSettingsChange() {
        NotificationWeatherWorker.enqueueWeatherWork();
    }
}
