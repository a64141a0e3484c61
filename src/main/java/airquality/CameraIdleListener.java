/*
 * After each camera stop, builds a bounds query from the two corners of the visible area and hands
 * the fetched result to the panel's dataCallback. It needs mapOverlay to exist; MapReadyCallback
 * creates it before registering this listener.
 */
package airquality;

import app.drawable.AppGlobals;
import android.util.Pair;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

/**
 * Map idle listener.
 */
public final class CameraIdleListener implements GoogleMap.OnCameraIdleListener {
    public final AirQualityMapPanel panel;

    public CameraIdleListener(final AirQualityMapPanel panel) {
        this.panel = panel;
    }

    // Methods from GoogleMap.OnCameraIdleListener

    @Override
    public final void onCameraIdle() {
        Pair<LatLng, LatLng> pair = this.panel.mapOverlay.getVisibleBounds();
        // Locale.US keeps '.' as the decimal mark on every device locale; each coordinate gets
        // seven decimals, first corner then second.
        double latitude = pair.first.latitude;
        double longitude = pair.first.longitude;
        double latitude1 = pair.second.latitude;
        double longitude1 = pair.second.longitude;
        // requests the stations inside the visible map area
        String url = String.format(Locale.US, AppGlobals.preferences.getString("WaqiHost", "https://api.waqi.info") + "/map/bounds/?token=YOUR_WAQI_TOKEN&latlng=%.7f,%.7f,%.7f,%.7f", latitude, longitude, latitude1, longitude1);
        // The host comes from the "WaqiHost" preference, with a built-in default when unset.
        this.panel.dataLoader.fetch(url, this.panel.dataCallback);
    }
}
