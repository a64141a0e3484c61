package fenvaro.app.weather.weather4.ui.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import fenvaro.app.weather.weather4.ui.activity.ac_main.MainActivity;
import fenvaro.lib.weather.wwo.service.WeatherServiceBase;

import app.citymanager.CityListManager;
import app.settings.UnitSettings;
import app.settings.UnitSettingsListener;

/**
 * Weather service that refreshes its data when display units change and opens MainActivity for the
 * notification's city.
 */
public class MainService extends WeatherServiceBase {

    public final UnitSettingsListener unitChangeListener = new UnitSettingsListener() {
        @Override
        public void onUnitSettingsChange() {
            refreshFromUnitChange(MainService.this);
        }
    };

    public static void refreshFromUnitChange(MainService service) {
        service.dispatchRefresh();
    }

    public static void startIfNeeded(Context context) {
        if (context == null) return;
        // Nothing to show without saved cities, so the service is not started.
        if (CityListManager.getCityCount() == 0) return;

        boolean allow = isAppInForeground(context);
        // From API 26 a plain service may only be started while the app is in the foreground;
        // before API 26 both checks pass. With allow true both checks pass on any version, so the
        // start happens when SDK < 26 or allow is true.
        boolean permissionOk = Build.VERSION.SDK_INT < 31 || allow;
        boolean permissionOk2 = Build.VERSION.SDK_INT < 26 || allow;

        if (permissionOk) {
            if (permissionOk2) {
                Intent intent = new Intent(context, MainService.class);
                context.startService(intent);
            }
        }
    }

    @Override
    public void initTasks() {
        UnitSettings.addListener(unitChangeListener);
    }

    @Override
    public Intent createIntent(int notificationId) {
        return new Intent(this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("cityId", notificationId);
    }

    @Override
    public void releaseTasks() {
        UnitSettings.removeListener(unitChangeListener);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs the city list setup when the service is created before the app has done it.
        if (CityListManager.cityRepository == null) CityListManager.init();
    }
}
