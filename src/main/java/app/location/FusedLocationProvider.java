/*
 * Location source backed by the Play services fused client. start requests repeating updates,
 * delivered to FusedLocationCallback on the main looper, and schedules timeoutTask after 10
 * seconds. It uses a high-accuracy request when fine permission is granted, or a default request
 * when only coarse permission is. With neither permission it posts timeoutTask at once, and stop
 * undoes all of this.
 */
package app.location;

import android.Manifest;
import android.os.Handler;
import android.os.Looper;

import app.citymanager.AppContextHolder;
import app.citymanager.BuildFlags;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import task.TaskRunnable;

public final class FusedLocationProvider extends LocationProvider {
    public final FusedLocationProviderClient fusedClient =
            LocationServices.getFusedLocationProviderClient(AppContextHolder.appContext);
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final FusedLocationCallback callback = new FusedLocationCallback(this);
    public final TaskRunnable timeoutTask = new TaskRunnable(this, 28);
    /**
     * Guards start against a second request; in the shown code only stop resets it.
     */
    public boolean running = false;

    @Override
    public final void stop() {
        running = false;
        // The pending task is removed along with the updates, so a stopped provider does not later
        // run timeoutTask.
        handler.removeCallbacks(timeoutTask);
        fusedClient.removeLocationUpdates(callback);
    }

    @Override
    public final void start() {
        if (running) {
            return;
        }
        running = true;
        // Clears a task left from an earlier round, so only the one scheduled below can fire.
        handler.removeCallbacks(timeoutTask);
        // 0 is PackageManager.PERMISSION_GRANTED. Fine permission is tried first, so coarse is
        // consulted only when fine is missing.
        if (ContextCompat.checkSelfPermission(AppContextHolder.appContext,
                Manifest.permission.ACCESS_FINE_LOCATION) == 0) {
            LocationRequest highAccuracyRequest = LocationRequest.create()
                    .setPriority(100)
                    .setWaitForAccurateLocation(true);
            fusedClient.requestLocationUpdates(highAccuracyRequest, callback, Looper.getMainLooper());
            if (BuildFlags.debug) {
                handler.postDelayed(timeoutTask, 10 * 1000);
                return;
            } else {
                handler.postDelayed(timeoutTask, 10 * 1000);
                return;
            }
        }
        if (ContextCompat.checkSelfPermission(AppContextHolder.appContext,
                Manifest.permission.ACCESS_COARSE_LOCATION) == 0) {
            LocationRequest lowPowerRequest = LocationRequest.create();
            fusedClient.requestLocationUpdates(lowPowerRequest, callback, Looper.getMainLooper());
            if (BuildFlags.debug) {
                handler.postDelayed(timeoutTask, 10 * 1000);
                lowPowerRequest.getPriority();
                return;
            }
            handler.postDelayed(timeoutTask, 10 * 1000);
            lowPowerRequest.getPriority();
            return;
        }
        // With no permission, timeoutTask runs on the next main-loop turn instead of after 10 s.
        handler.post(timeoutTask);
    }

    @Override
    public final String toString() {
        return "_GmsLocationUtils-PRIORITY_HIGH_ACCURACY";
    }
}
