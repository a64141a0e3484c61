/*
 * Receives the loaded Google map and wires it to the panel: it stores the map, wraps it in a
 * MapMarkerManager and registers the listeners. mapOverlay is created before the camera idle
 * listener is added because that listener reads it.
 */
package airquality;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;

import app.map.MapMarkerManager;

/**
 * Callback when the Google Map is ready.
 */
public final class MapReadyCallback implements OnMapReadyCallback {

    public final AirQualityMapPanel panel;

    public MapReadyCallback(final AirQualityMapPanel panel) {
        this.panel = panel;
    }

    // Methods from OnMapReadyCallback

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        this.panel.googleMap = googleMap;
        this.panel.mapOverlay = new MapMarkerManager((_GmsMapView) this.panel.binding.gmsMapView, googleMap);
        this.panel.googleMap.setOnCameraIdleListener(this.panel.cameraIdleListener);
        // With gestures and the toolbar off, the card's map moves only through code.
        this.panel.googleMap.getUiSettings().setAllGesturesEnabled(false);
        this.panel.googleMap.getUiSettings().setMapToolbarEnabled(false);
        this.panel.googleMap.setOnMarkerClickListener(new MarkerInfoClickListener());

        // Applies a city that setCityId stored before the map existed.
        if (this.panel.cityData != null && this.panel.googleMap != null) {
            this.panel.mapOverlay.clear();
            this.panel.mapOverlay.moveCamera(this.panel.cityData.latitude, this.panel.cityData.longitude, false);
        }
    }
}
