/*
 * Fused location callback that forwards the first location of each result to the owning provider's
 * listener. When the result is empty or its first entry is null, it posts the owner's timeoutTask
 * on the owner's main handler instead.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public final class FusedLocationCallback extends LocationCallback {
    public final FusedLocationProvider owner;

    public FusedLocationCallback(FusedLocationProvider owner) {
        this.owner = owner;
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        if (locationResult.getLocations().isEmpty()) {
            owner.handler.post(owner.timeoutTask);
            return;
        }
        Location location = locationResult.getLocations().get(0);
        if (location == null) {
            owner.handler.post(owner.timeoutTask);
            return;
        }
        // With no listener the fix is dropped; updates keep arriving until the owner's stop
        // removes this callback.
        if (owner.listener != null) {
            owner.listener.onLocationFound(owner, location);
        }
    }
}
