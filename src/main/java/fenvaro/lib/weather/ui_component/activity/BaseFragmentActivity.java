/*
 * Gives every screen the same location flow. requestLocationPermission checks the permission, may
 * ask the system, may then check the location service, and ends in one of the abstract callbacks
 * or a dialog. The system's answer comes back through onRequestPermissionsResult, which re-enters
 * requestLocationPermission with the stored checkLocationService flag. Returns from the settings
 * screens come through onActivityResult. The class also opens the overlay permission screen and
 * offers network, notification and overlay checks.
 */
package fenvaro.lib.weather.ui_component.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.ids.StringIds;
import app.ui.CancelFinishListener;
import app.ui.SettingsClickListener;

/**
 * Activity base of the weather screens. It lets the subclass set the window background, asks for
 * the location permission and the location service when a page needs them, and reports the outcome
 * through the three callbacks below.
 */
public abstract class BaseFragmentActivity extends AppCompatActivity {
    /**
     * onRequestPermissionsResult filters on this code; results for other codes are ignored there.
     */
    public static final int REQUEST_LOCATION_PERMISSION = 101;
    // Request codes of the settings screens opened by SettingsClickListener.
    public static final int REQUEST_APP_SETTINGS = 2201;
    public static final int REQUEST_LOCATION_SETTINGS = 2202;
    public static final int REQUEST_OVERLAY_PERMISSION = 2203;
    /**
     * Both permissions are requested together; hasLocationPermission accepts either one.
     */
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    // Whether the running permission request goes on to check the location service.
    public boolean checkLocationService = false;
    // Run when the user comes back from the overlay permission screen.
    public Runnable overlayPermissionCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs inside onCreate right after super.onCreate, so a subclass gets its background set
        // without calling applyWindowBackground itself.
        applyWindowBackground();
    }

    /**
     * Subclasses set their window background here, before any content is shown.
     */
    public void applyWindowBackground() {
    }

    /**
     * The user was sent to a settings screen to grant the permission or turn on the service.
     */
    public abstract void onOverlayPermissionRequested();

    /**
     * The user declined the permission or closed the dialog about it.
     */
    public abstract void onLocationPermissionDenied();

    /**
     * The permission is held (and the location service is on when it was asked for): the
     * subclass starts locating.
     */
    public abstract void onLocationServiceUnavailable();

    /**
     * Before API 33 notifications need no runtime permission, so this reports true.
     */
    /**
     * The screen's display metrics, which the pages use for their dp sizes and column counts.
     */
    public final android.util.DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    public final boolean hasNotificationPermission() {
        // POST_NOTIFICATIONS exists from API 33, so checkSelfPermission is only called at that
        // level or above; earlier versions reach the plain true.
        if (Build.VERSION.SDK_INT >= 33) {
            return checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    // Either the coarse or the fine permission is enough.
    public final boolean hasLocationPermission() {
        // The first granted entry returns at once: with coarse granted and fine denied, the first
        // iteration already returns true.
        for (String permission : LOCATION_PERMISSIONS) {
            if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    public final boolean isLocationServiceEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as the service being off.
        if (locationManager == null) {
            return false;
        }
        // Either GPS or network location counts as on. With both off, a request with checkService
        // shows the settings dialog.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    // Whether the app may draw over other apps (the alert dialog and the daily push card need it).
    public final boolean canDrawOverlays() {
        // Asked fresh on each call, because the answer can change while the app runs, for instance
        // after requestOverlayPermission.
        return Settings.canDrawOverlays(this);
    }

    /**
     * Opens the system screen where the user lets the app draw over other apps; the callback runs
     * when the user comes back, whatever was chosen, and checks canDrawOverlays() itself.
     */
    public final void requestOverlayPermission(Runnable callback) {
        // Stored before starting, because the result arrives later in onActivityResult. A second
        // call before then replaces the first callback, which then never runs.
        overlayPermissionCallback = callback;
        try {
            // The package: URI opens this app's own entry on the overlay permission screen.
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), REQUEST_OVERLAY_PERMISSION);
        } catch (ActivityNotFoundException e) {
            // No such screen on this device: the callback sees the permission as it is.
            onActivityResult(REQUEST_OVERLAY_PERMISSION, RESULT_CANCELED, null);
        }
    }

    // True when there is no active network, or it gives no internet access.
    public final boolean isNetworkUnavailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetwork is read twice. A network that drops between the reads gives null
        // capabilities, which also count as unavailable.
        if (cm == null || cm.getActiveNetwork() == null) {
            return true;
        }
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * Without the permission, the system prompt is shown only when fromUser is true, so a call at
     * start-up locates only if the permission was granted before. With checkService, a disabled
     * location service leads to a dialog that offers its settings screen.
     */
    public final void requestLocationPermission(boolean fromUser, boolean checkService) {
        // Without the permission and with fromUser false, nothing happens at all and no callback
        // runs.
        if (!hasLocationPermission()) {
            if (fromUser) {
                // Stored because the answer arrives in onRequestPermissionsResult, which has no
                // other way to know whether the service should be checked.
                checkLocationService = checkService;
                ActivityCompat.requestPermissions(this, LOCATION_PERMISSIONS, REQUEST_LOCATION_PERMISSION);
            }
            return;
        }
        if (checkService && !isLocationServiceEnabled()) {
            // The positive button is SettingsClickListener mode 1, the negative mode 2, and a
            // cancel goes to CancelFinishListener mode 1. No abstract callback is called directly
            // on this path.
            new AlertDialog.Builder(this)
                    .setMessage(StringIds.app_base_permission_msg_open_location_service)
                    .setPositiveButton(StringIds.co_settings, new SettingsClickListener(this, 1))
                    .setNegativeButton(StringIds.w_common_cancel, new SettingsClickListener(this, 2))
                    .setOnCancelListener(new CancelFinishListener(this, 1))
                    .show();
            return;
        }
        // Reached only with the permission held and, when checkService is true, the service on.
        // For example, a call with (true, false) and the permission already granted comes straight
        // here.
        onLocationServiceUnavailable();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are left to super alone.
        if (requestCode != REQUEST_LOCATION_PERMISSION) {
            return;
        }
        // Granted: re-enter with fromUser true and the stored flag, so the service check the first
        // call asked for still happens.
        if (hasLocationPermission()) {
            requestLocationPermission(true, checkLocationService);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            onLocationPermissionDenied();
        } else {
            // The system will not ask again, so only the app's settings page can grant it now.
            new AlertDialog.Builder(this)
                    .setMessage(StringIds.app_base_permission_msg_allow_location_explain_jump)
                    .setPositiveButton(StringIds.co_settings, new SettingsClickListener(this, 0))
                    .setNegativeButton(StringIds.w_common_cancel, new SettingsClickListener(this, 2))
                    .setOnCancelListener(new CancelFinishListener(this, 0))
                    .show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The callback is cleared before it runs, so one return runs it at most once, and a
        // callback that requests again can store a new one.
        if (requestCode == REQUEST_OVERLAY_PERMISSION && overlayPermissionCallback != null) {
            Runnable callback = overlayPermissionCallback;
            overlayPermissionCallback = null;
            callback.run();
            return;
        }
        // Back from a settings screen: locate if the permission is now held.
        if (requestCode == REQUEST_APP_SETTINGS || requestCode == REQUEST_LOCATION_SETTINGS) {
            // fromUser false means no system prompt from here: with the permission the flow goes
            // on, without it nothing happens. checkService is false, so the location service is
            // not checked again.
            requestLocationPermission(false, false);
        }
    }
}
