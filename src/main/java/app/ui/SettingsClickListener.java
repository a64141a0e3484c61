/*
 * Dialog click listener whose mode picks the action. Mode 0 opens this app's details screen in
 * system settings, and mode 1 opens the location source settings. Both then call
 * onOverlayPermissionRequested, while any other mode reports a denied location permission.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import fenvaro.lib.weather.ui_component.activity.BaseFragmentActivity;

public final class SettingsClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final BaseFragmentActivity activity;

    public SettingsClickListener(BaseFragmentActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                if (!activity.isFinishing()) {
                    // The package URI makes the settings screen show this app's own details; the
                    // result comes back to the activity's onActivityResult under request code
                    // 2201.
                    Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    i.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivityForResult(i, 2201);
                    activity.onOverlayPermissionRequested();
                }
                break;
            case 1:
                {
                    BaseFragmentActivity activity = this.activity;
                    if (!activity.isFinishing()) {
                        // This result arrives with request code 2202, so onActivityResult can tell
                        // it apart from mode 0.
                        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 2202);
                        activity.onOverlayPermissionRequested();
                    }
                    break;
                }
            default:
                {
                    BaseFragmentActivity activity = this.activity;
                    if (!activity.isFinishing()) {
                        activity.onLocationPermissionDenied();
                    }
                    break;
                }
        }
    }
}
