/*
 * Finishes setting up AirQualityMapActivity once its Google map is ready: stores the map, builds
 * the marker manager the other listeners use, registers the activity's camera idle listener, and
 * sets zoom controls, no map toolbar and a minimum zoom of 10. If the activity already has a city,
 * it clears the markers and moves the camera to that city.
 */
package weather.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import fenvaro.lib.weather.ui_helper.activity.AirQualityMapActivity;

import app.map.MapMarkerManager;

public final class AirQualityMapReadyCallback implements OnMapReadyCallback {

    public final AirQualityMapActivity activity;

    public AirQualityMapReadyCallback(AirQualityMapActivity airQualityMapActivity) {
        this.activity = airQualityMapActivity;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        AirQualityMapActivity airQualityMapActivity = this.activity;
        airQualityMapActivity.googleMap = googleMap;
        // mapHelper must exist before any camera idle event, because AirQualityCameraIdleListener
        // reads the visible bounds from it.
        airQualityMapActivity.mapHelper = new MapMarkerManager(airQualityMapActivity.gmsMapView, googleMap);
        airQualityMapActivity.googleMap.setOnCameraIdleListener(airQualityMapActivity.mapStateHelper);
        airQualityMapActivity.googleMap.getUiSettings().setZoomControlsEnabled(true);
        airQualityMapActivity.googleMap.getUiSettings().setMapToolbarEnabled(false);
        airQualityMapActivity.googleMap.setMinZoomPreference(10.0f);
        if (airQualityMapActivity.cityInfo == null || airQualityMapActivity.googleMap == null) {
            return;
        }
        airQualityMapActivity.mapHelper.clear();
        airQualityMapActivity.mapHelper.moveCamera(airQualityMapActivity.cityInfo.latitude, airQualityMapActivity.cityInfo.longitude, false);
    }
}
