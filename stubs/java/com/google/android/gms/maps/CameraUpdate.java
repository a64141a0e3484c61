// Stand-in for Play services maps: a camera move: a new target and/or zoom.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    /** Null keeps the current target. */
    final LatLng target;
    /** NaN keeps the current zoom. */
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /** The camera after this move, with the zoom kept inside the map's limits. */
    CameraPosition applyTo(CameraPosition current, float minZoom, float maxZoom) {
        float newZoom = Float.isNaN(zoom) ? current.zoom : zoom;
        newZoom = Math.max(minZoom, Math.min(maxZoom, newZoom));
        return new CameraPosition(target != null ? target : current.target, newZoom, current.tilt, current.bearing);
    }
}
