/*
 * Wraps one named LocationManager provider for a single fix. start asks for one update on the main
 * looper and schedules timeoutTask after 10 seconds, but only when the provider is enabled and the
 * matching permission is granted. Otherwise it posts timeoutTask at once. The fix arrives through
 * listener2, which calls stopUpdates before passing it on.
 */
package app.location;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import app.citymanager.AppContextHolder;
import app.citymanager.BuildFlags;
import androidx.core.content.ContextCompat;

import task.TaskRunnable;

/**
 * Location provider using the system location services.
 */
public final class SystemLocationProvider extends LocationProvider {
    public final LocationManager locationManager;
    public final String providerName;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kind 0 adapter bound to this provider. The same instance is passed to requestSingleUpdate
     * and removeUpdates, so the removal matches the request.
     */
    public final LocationListenerAdapter listener2 = new LocationListenerAdapter(this, 0);
    public final TaskRunnable timeoutTask = new TaskRunnable(this, 29);
    public boolean running = false;

    /**
     * Initializes the provider.
     *
     * @param providerName  The name of the location provider to use.
     */
    public SystemLocationProvider(String providerName) {
        this.providerName = providerName;
        locationManager = (LocationManager) AppContextHolder.appContext.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Public method will also stop listening for locations.
     */
    @Override
    public final void stop() {
        stopUpdates();
    }

    @Override
    public final void start() {
        if (running) {
            return;
        }
        running = true;
        handler.removeCallbacks(timeoutTask);
        if (locationManager.isProviderEnabled(providerName)) {
            // GPS 需要精确定位权限，其它 Provider 需要粗略定位权限
            boolean hasFinePermission = providerName.equals(LocationManager.GPS_PROVIDER) &&
                    ContextCompat.checkSelfPermission(AppContextHolder.appContext, Manifest.permission.ACCESS_FINE_LOCATION) == 0;
            boolean hasCoarsePermission = !providerName.equals(LocationManager.GPS_PROVIDER) &&
                    ContextCompat.checkSelfPermission(AppContextHolder.appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == 0;
            if (hasFinePermission || hasCoarsePermission) {
                // Updates go to the handler's looper, which is the main looper.
                locationManager.requestSingleUpdate(providerName, listener2, handler.getLooper());
                if (BuildFlags.debug) {
                    handler.postDelayed(timeoutTask, 10 * 1000);
                    return;
                }
                handler.postDelayed(timeoutTask, 10 * 1000);
                return;
            }
        }
        // A disabled provider or a missing permission posts timeoutTask right away, without
        // waiting 10 s.
        handler.post(timeoutTask);
    }

    /**
     * Shared by stop and by listener2 after a fix; it clears running so start can request again.
     */
    public final void stopUpdates() {
        running = false;
        handler.removeCallbacks(timeoutTask);
        locationManager.removeUpdates(listener2);
    }

    @Override
    public final String toString() {
        // For example, "_SdkLocationUtils-gps" for the GPS provider.
        return new StringBuilder().append("_SdkLocationUtils-").append(providerName).toString();
    }
}
