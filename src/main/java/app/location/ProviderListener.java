/*
 * Callbacks through which a LocationProvider reports a location or a failure.
 */
package app.location;

import android.location.Location;

public interface ProviderListener {
    void onLocationFound(LocationProvider provider, Location location);

    void onProviderFailed(LocationProvider provider);
}
