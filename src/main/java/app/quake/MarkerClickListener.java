/*
 * Opens a marker's info window on click and returns true, which consumes the event and skips the
 * map's default marker handling.
 */
package app.quake;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final class MarkerClickListener implements GoogleMap.OnMarkerClickListener {

    @Override
    public final boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        return true;
    }
}
