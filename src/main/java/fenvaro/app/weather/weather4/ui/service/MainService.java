package fenvaro.app.weather.weather4.ui.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import fenvaro.app.weather.weather4.ui.activity.ac_main.MainActivity;
import fenvaro.lib.weather.wwo.service.WeatherServiceBase;

import weatherapp.core.AppInitializer;
import weatherapp.ui.ActivityUtils;
import weatherbase.common.CityRepository;

/**
 * Weather service that refreshes its data when display units change and opens MainActivity for the
 * notification's city.
 */
public class MainService extends WeatherServiceBase {

    public final ActivityUtils.UnitChangeListener unitChangeListener = new ActivityUtils.UnitChangeListener() {
        @Override
        public void onUnitChange() {
            refreshFromUnitChange(MainService.this);
        }
    };

    public static void refreshFromUnitChange(MainService service) {
        service.updateWeatherData();
    }

    public static void startIfNeeded(Context context) {
        if (context == null) return;
        // Nothing to show without saved cities, so the service is not started.
        if (CityRepository.getCityCount() == 0) return;

        boolean allow = isLocationAllowed(context);
        // From API 31 the start needs location access; before API 26 both checks pass. With allow
        // true both checks pass on any version, so the start happens when SDK < 26 or allow is
        // true.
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
    public void registerListener() {
        ActivityUtils.addUnitChangeListener(unitChangeListener);
    }

    @Override
    public Intent createActivityIntent(int notificationId) {
        return new Intent(this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("cityId", notificationId);
    }

    @Override
    public void unregisterListener() {
        ActivityUtils.removeUnitChangeListener(unitChangeListener);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs deferred app setup when the service is created before it has finished.
        if (AppInitializer.isPending()) AppInitializer.run(null);
    }
}
