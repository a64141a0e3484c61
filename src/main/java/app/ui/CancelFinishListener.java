/*
 * Dialog cancel listener that, in every mode, reports a denied location permission to the activity
 * unless the activity is already finishing.
 */
package app.ui;

import android.content.DialogInterface;

import fenvaro.lib.weather.ui_component.activity.BaseFragmentActivity;

public final class CancelFinishListener implements DialogInterface.OnCancelListener {
    public final int mode;
    public final BaseFragmentActivity activity;

    public CancelFinishListener(BaseFragmentActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // All three branches behave the same. The isFinishing check keeps the callback from
        // running on an activity that is closing.
        switch (mode) {
            case 0:
                if (!activity.isFinishing()) {
                    activity.onLocationPermissionDenied();
                }
                break;
            case 1:
                {
                    BaseFragmentActivity activity = this.activity;
                    if (!activity.isFinishing()) {
                        activity.onLocationPermissionDenied();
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
