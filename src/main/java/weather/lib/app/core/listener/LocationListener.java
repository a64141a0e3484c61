/*
 * Acts only on startCommand and refresh; both go through locate, which checks two conditions in
 * turn before starting FormatRefreshTask's shared locating round. A located city is recognised
 * here by its cityInfo.enabled flag, and permissions are checked with the service as the context.
 */
package weather.lib.app.core.listener;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.location.FormatRefreshTask;
import fenvaro.lib.weather.wwo.service.WeatherServiceBase;

import java.util.ArrayList;

/**
 * Updates the located city each time the service is started or refreshed, by running the app's
 * locating round; nothing happens without a located city or without the location permission.
 */
public class LocationListener extends ServiceListener {

    public LocationListener(WeatherServiceBase service) {
        super(service);
    }

    @Override
    public void startCommand(Intent intent, int flags, int startId) {
        locate();
    }

    @Override
    public void refresh() {
        locate();
    }

    private void locate() {
        boolean hasLocatedCity = false;
        ArrayList<CityWeatherState> cities = CityListManager.getCityList();
        // One enabled city is enough: the scan stops at the first, and an empty list means no
        // locating.
        for (CityWeatherState city : cities) {
            if (city.cityInfo.enabled) {
                hasLocatedCity = true;
                break;
            }
        }
        if (!hasLocatedCity) {
            return;
        }
        // Either the coarse or the fine permission is enough.
        if (ContextCompat.checkSelfPermission(service, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(service, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The return is silent; no permission request is made from the service.
            return;
        }
        FormatRefreshTask.startLocating();
    }
}
