/*
 * When the map camera stops moving, requests air quality data for the visible area of
 * AirQualityMapActivity. It reads the two LatLng points of the visible bounds from the activity's
 * map helper, builds a bounds query URL on the host stored under the WaqiHost preference, with a
 * built-in default, and hands it to the activity's task runner together with the activity's map
 * callback.
 */
package weather.map;

import app.drawable.AppGlobals;
import android.util.Pair;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import fenvaro.lib.weather.ui_helper.activity.AirQualityMapActivity;

import java.util.Locale;

public final class AirQualityCameraIdleListener implements GoogleMap.OnCameraIdleListener {
    public final AirQualityMapActivity activity;

    public AirQualityCameraIdleListener(AirQualityMapActivity airQualityMapActivity) {
        this.activity = airQualityMapActivity;
    }

    @Override
    public final void onCameraIdle() {
        AirQualityMapActivity airQualityMapActivity = this.activity;
        Pair mapBounds = airQualityMapActivity.mapHelper.getVisibleBounds();
        LatLng latLng = (LatLng) mapBounds.first;
        double latitude = latLng.latitude;
        double longitude = latLng.longitude;
        LatLng otherLatLng = (LatLng) mapBounds.second;
        // Locale.US keeps a dot as the decimal separator and %.7f pads to seven decimals, so a
        // latitude of 35.5 is written as 35.5000000.
        Object[] formatArgs = {Double.valueOf(latitude), Double.valueOf(longitude), Double.valueOf(otherLatLng.latitude), Double.valueOf(otherLatLng.longitude)};
        airQualityMapActivity.taskRunner.fetch(String.format(Locale.US, AppGlobals.preferences.getString("WaqiHost", "https://api.waqi.info") + "/map/bounds/?token=YOUR_WAQI_TOKEN&latlng=%.7f,%.7f,%.7f,%.7f", formatArgs), airQualityMapActivity.mapCallback);
    }
}
