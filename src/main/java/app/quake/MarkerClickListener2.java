/*
 * Handles taps on map markers. The info window is shown for every tapped marker. When the marker's
 * tag is a StationLocation, the listener finds that item's row, selects it through
 * EarthquakeScene.selectItem and scrolls the list there.
 */
package app.quake;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import app.model.StationLocation;

public final class MarkerClickListener2 implements GoogleMap.OnMarkerClickListener {

    public final MapReadyCallback2 owner;

    public MarkerClickListener2(MapReadyCallback2 _owner) {
        this.owner = _owner;
    }

    @Override
    public final boolean onMarkerClick(Marker _marker) {
        _marker.showInfoWindow();
        // Markers without a StationLocation tag fall through to false, letting Google Maps apply
        // its default tap behaviour.
        if (_marker.getTag() instanceof StationLocation) {
            StationLocation stationLocation = (StationLocation) _marker.getTag();
            // -1 when the item is not in the list
            int position = -1;
            for (int i = 0; i < owner.scene.adapter.items.size(); i++) {
                if (owner.scene.adapter.items.get(i).equals(stationLocation)) {
                    position = i;
                    break;
                }
            }
            // Selection runs before the scroll; position may be -1 if the list no longer holds the
            // item.
            EarthquakeScene.selectItem(owner.scene, stationLocation, position);
            ((RecyclerView) owner.scene.binding.firstView).scrollToPosition(position);
            // Returning true consumes the tap, so Google Maps skips its default camera move and
            // selectItem's camera update applies.
            return true;
        } else {
            return false;
        }
    }
}
