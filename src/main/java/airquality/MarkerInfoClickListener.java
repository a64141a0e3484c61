/*
 * Shows a tapped marker's info window and returns true, which consumes the click so the map skips
 * its default marker handling.
 */
package airquality;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Marker click listener.
 */
public final class MarkerInfoClickListener implements GoogleMap.OnMarkerClickListener {

    // Methods from GoogleMap.OnMarkerClickListener

    @Override
    public final boolean onMarkerClick(final Marker marker) {
        marker.showInfoWindow();
        return true;
    }
}
