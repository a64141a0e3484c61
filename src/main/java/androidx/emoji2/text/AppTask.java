/*
 * Runs one of several app-level jobs chosen by kind, so a single Runnable type can be posted for
 * each. The task holds no state besides kind, so the same instance can be run again with the same
 * effect.
 */
package androidx.emoji2.text;

import java.util.ArrayList;

import app.citymanager.CityListManager;
import app.settings.UnitSettings;
import app.settings.UnitSettingsListener;
import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.base_service.WeatherServiceBase;
import fenvaro.lib.weather.base.base_worker.NotificationWeatherWorker;

/**
 * The app's task that the shrinker merged (no library class): kind 2 loads the
 * stored cities at start, 8 tells the unit listeners that a unit changed, 9 starts the background
 * weather service once cities exist, any other kind updates the weather notification at once.
 */
public final class AppTask implements Runnable {
    public final int kind;

    public AppTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                // Nothing is loaded yet, so every stored city is kept.
                CityListManager.reloadCities(true);
                return;
            case 8: {
                ArrayList<UnitSettingsListener> copy;
                // A copy is walked so listeners may add or remove themselves while called.
                synchronized (UnitSettings.listeners) {
                    // The lock on the shared listener list is held only while copying. Listener
                    // callbacks therefore run without it and can't block code that locks the list.
                    copy = new ArrayList<UnitSettingsListener>(UnitSettings.listeners);
                }
                for (UnitSettingsListener listener : copy) {
                    listener.onUnitSettingsChange();
                }
                return;
            }
            case 9:
                WeatherServiceBase.start();
                return;
            // Every kind besides 2, 8 and 9 lands here, not just one reserved value.
            default:
                NotificationWeatherWorker.updateWeatherNotification(WeatherAppBase.instance);
        }
    }
}
