// Stand-in for Play services location: fused locations taken from Android's LocationManager (the last known fix at once, then its updates).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FusedLocationProviderClient {
    private final Context context;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    /** High accuracy asks GPS and the network; other priorities the network; passive only passive. */
    private static List<String> providersFor(int priority) {
        List<String> providers = new ArrayList<>();
        if (priority == 100) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (priority != 105) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        providers.add(LocationManager.PASSIVE_PROVIDER);
        return providers;
    }

    /**
     * Listens to the enabled providers of the request's priority. The newest last known fix among
     * them, if any, is delivered at once on the looper; later fixes come as the providers report
     * them. Without location permission nothing is delivered.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return Tasks.forException(new IllegalStateException("No LocationManager"));
        }
        final LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        };
        listeners.put(callback, listener);
        Location newest = null;
        // Only the priority and interval are read, so waitForAccurateLocation has no effect here,
        // and each provider's fix is passed on alone rather than fused.
        for (String provider : providersFor(request.priority)) {
            try {
                if (!locationManager.isProviderEnabled(provider)) {
                    continue;
                }
                locationManager.requestLocationUpdates(provider, request.intervalMillis, 0f, listener, looper);
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                    newest = last;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // No permission or no such provider: this provider gives nothing.
            }
        }
        if (newest != null) {
            final Location lastKnown = newest;
            new Handler(looper).post(new Runnable() {
                @Override
                public void run() {
                    // Skipped when the callback was removed before this ran.
                    if (listeners.get(callback) == listener) {
                        callback.onLocationResult(LocationResult.create(Collections.singletonList(lastKnown)));
                    }
                }
            });
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                locationManager.removeUpdates(listener);
            }
        }
        return Tasks.forResult(null);
    }
}
