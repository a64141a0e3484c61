/*
 * Takes an activity through the checks needed before a location fix starts: location permission,
 * background access while the app is not active, enabled location providers and a network
 * connection. ensureLocationReady runs these checks in that order and stops at the first failure.
 * When retry is on, it also requests permission or shows a dialog that leads the user to fix the
 * problem. The settings screens opened from those dialogs use request codes that onActivityResult
 * maps back to ensureLocationReady(true), so the chain repeats until every check passes or the
 * user cancels. Cancel outcomes go to subclasses through three abstract callbacks, and a request
 * made while the app is not active is saved in two flags and replayed in onStart.
 */
package fenvaro.lib.weather.wwo.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import app.citymanager.AppContextHolder;
import app.location.FormatRefreshTask;

import weatherbase.R;

import java.util.List;

@SuppressLint("MissingPermission")
public abstract class LocationWeatherActivityBase extends WeatherActivityBase {
    /**
     * from last onActivityResult if need retry to refresh.
     */
    public static final int RESULT_CODE_LOCATION_PERMISSION_SETTINGS = 2201;
    /**
     * These codes, with the one above, are passed to startActivityForResult, and onActivityResult
     * treats all three alike by rerunning the checks.
     */
    public static final int RESULT_CODE_LOCATION_SERVICES_SETTINGS = 2202;
    public static final int RESULT_CODE_NETWORK_SETTINGS = 2203;

    /**
     * To get the user's location with permission check.
     */
    public static final String[] LOCATIONS_PERMISSIONS;

    static {
        // Both are requested together, but checkBasicLocationPermissions passes if either one is
        // granted.
        LOCATIONS_PERMISSIONS = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
    }

    /**
     * Location counts as enabled when any one of these providers is on.
     */
    public static final String[] USE_LOCATION_PROVIDERS = {
            LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER
    };

    /**
     * Matched in onRequestPermissionsResult to pick out the answer to requestLocationPermissions.
     */
    public static final int LOCATIONS_PERMISSIONS_CODE = 101;

    /**
     * Set by deferLocationRequest and consumed once in onStart.
     */
    public boolean locationRequestPending = false;
    public boolean locationRequestFromUser = false;

    /**
     * OK reruns the full checks with retry, which asks for permission again; cancelling reports a
     * denial. Before display, a fixed name inside the message text is replaced with the app name.
     */
    public final void showLocationRationale() {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.app_base_permission_msg_allow_location_explain)
                        .replace("AccuWeather", getString(R.string.co_app_name)))
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Skipped once the activity is finishing, so no request or dialog starts
                        // on a closing activity.
                        if (isFinishing()) {
                            return;
                        }

                        ensureLocationReady(true);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (isFinishing()) {
                            return;
                        }

                        onLocationPermissionDenied();
                    }
                })
                .show();
    }

    /**
     * Used when the system will no longer show the permission prompt. OK opens this app's details
     * page in system settings, and returning from it reruns the checks through onActivityResult.
     */
    public final void showOpenAppSettingsDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.app_base_permission_msg_allow_location_explain)
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isFinishing()) {
                            return;
                        }

                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, RESULT_CODE_LOCATION_PERMISSION_SETTINGS);

                        AdsHelper.getInstance(AppContextHolder.appContext)
                                .bannerAdEnabled = true;
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (isFinishing()) {
                            return;
                        }

                        onLocationPermissionDenied();
                    }
                })
                .show();
    }

    public abstract void onNetworkUnavailable();

    public abstract void onLocationServiceCancelled();

    public abstract void onLocationPermissionDenied();

    public final void deferLocationRequest(boolean fromUser) {
        locationRequestPending = true;
        locationRequestFromUser = fromUser;
    }

    /**
     * Returns true only after FormatRefreshTask.startLocating has been called; each failed step
     * returns false. With retryLocationService false nothing is shown, so the call acts as a
     * silent check. Example: permission granted, no background permission, app not active: the
     * request is deferred to onStart even if every later check would pass.
     */
    public boolean ensureLocationReady(boolean retryLocationService) {
        if (!checkBasicLocationPermissions()) {
            if (retryLocationService) {
                requestLocationPermissions();
            }
            return false;
        }

        // without background location permission, wait until the app is active again
        if (!hasBackgroundLocationPermission()) {
            if (!isAppActive()) {
                deferLocationRequest(retryLocationService);
                return false;
            }
        }

        if (!isLocationServiceEnabled()) {
            if (retryLocationService) {
                showLocationServiceDialog();
            }
            return false;
        }

        if (!isNetworkConnected()) {
            if (retryLocationService) {
                showNetworkDialog();
            }
            return false;
        }

        FormatRefreshTask.startLocating();
        return true;
    }

    /**
     * Only cancels a locating run that is in progress; it does not start a new one.
     */
    public void refreshLocationState() {
        FormatRefreshTask.cancelLocating();
    }

    /**
     * Before API 23 there are no runtime permissions, so this is always false there.
     */
    public final boolean shouldShowLocationRationale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String p : LOCATIONS_PERMISSIONS) {
                if (shouldShowRequestPermissionRationale(p)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean hasBackgroundLocationPermission() {
        // Q
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // 如果当前版本没有后台定位权限, 则不使用后台定位权限检查逻辑, 直接使用前台定位权限
            return true;
        }

        // ACCESS_BACKGROUND_LOCATION
        String permission = Manifest.permission.ACCESS_BACKGROUND_LOCATION;
        // On API 29 and above only the background permission is checked here; ensureLocationReady
        // has already checked the foreground ones.
        int checkSelfPermission = checkSelfPermission(permission);
        return checkSelfPermission == PackageManager.PERMISSION_GRANTED;
    }

    public final boolean isLocationServiceEnabled() {
        LocationManager locationManager = (LocationManager)
                getSystemService(Context.LOCATION_SERVICE);
        // A missing service counts as location off, which leads to the location-services dialog.
        if (locationManager == null) {
            return false;
        }

        for (String name : USE_LOCATION_PROVIDERS) {
            if (locationManager.isProviderEnabled(name)) {
                return true;
            }
        }// end for
        return false;
    }

    /**
     * Window focus covers this activity; the process check also counts any foreground state of
     * this app's process.
     */
    public final boolean isAppActive() {
        return hasWindowFocus() || isAppInForeground(this);
    }

    /**
     * OK opens the system location settings and the result reruns the checks; cancelling calls
     * onLocationServiceCancelled.
     */
    public final void showLocationServiceDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.app_base_permission_msg_open_location_service)
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isFinishing()) {
                            return;
                        }

                        Intent intent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, RESULT_CODE_LOCATION_SERVICES_SETTINGS);

                        AdsHelper.getInstance(AppContextHolder.appContext)
                                .bannerAdEnabled = true;
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (isFinishing()) {
                            return;
                        }

                        onLocationServiceCancelled();
                    }
                })
                .show();
    }

    /**
     * OK and cancel both end in onNetworkUnavailable; this dialog opens no settings screen.
     */
    public final void showNetworkDialog() {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.app_base_permission_msg_network_unavailable))
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isFinishing()) {
                            return;
                        }

                        onNetworkUnavailable();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (isFinishing()) {
                            return;
                        }

                        onNetworkUnavailable();
                    }
                })
                .show();
    }

    /**
     * checks if user allows this app to get their location.
     *
     * @return If user has allowed this app to get their location.
     */
    public final boolean checkBasicLocationPermissions() {
        // Below API 23 permissions are granted at install time, so the check always passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // Coarse alone is enough: if the user grants only coarse location, this returns true.
        for (String locationsPermission : LOCATIONS_PERMISSIONS) {
            if (checkSelfPermission(locationsPermission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * To get the location permissions of the user. If permission is denied, will show the role
     * explain dialog {@link #showLocationRationale()} if shouldShowRequestPermissionRationale
     * return true, or not, will {@link #showOpenAppSettingsDialog()}.
     */
    public final void requestLocationPermissions() {
        // The answer arrives in onRequestPermissionsResult, which then continues, shows the
        // rationale dialog or shows the settings dialog.
        ActivityCompat.requestPermissions(this, LOCATIONS_PERMISSIONS, LOCATIONS_PERMISSIONS_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored: the checks run again with retry whatever the user did, so a
        // step that still fails shows its prompt again.
        switch (requestCode) {
            case RESULT_CODE_LOCATION_PERMISSION_SETTINGS:
            case RESULT_CODE_LOCATION_SERVICES_SETTINGS:
            case RESULT_CODE_NETWORK_SETTINGS:
                ensureLocationReady(true);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case LOCATIONS_PERMISSIONS_CODE:
                // Checks the actual grant state instead of reading grantResults.
                if (checkBasicLocationPermissions()) {
                    ensureLocationReady(true);
                } else if (shouldShowLocationRationale()) {
                    showLocationRationale();
                } else {
                    showOpenAppSettingsDialog();
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the pending flags before running, so the deferred request runs only once unless it is deferred again.
        if (locationRequestPending) {
            boolean fromUser = locationRequestFromUser;
            locationRequestPending = false;
            locationRequestFromUser = false;
            ensureLocationReady(fromUser);
        }
    }

    /**
     * Looks for a running process whose name equals the package name and whose importance is
     * foreground. A missing manager or process list counts as not in the foreground, and a process
     * with any other name never matches.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }

        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list == null) {
            return false;
        }

        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo info : list) {
            if (packageName.equals(info.processName)
                    && info.importance
                    == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }// end for
        return false;
    }
}
