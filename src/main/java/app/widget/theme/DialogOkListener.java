/*
 * Opens the system location settings when the dialog's OK button is pressed.
 */
package app.widget.theme;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * OK button of the map search's "location is off" dialog: opens the system location settings so
 * the user can turn the network provider on.
 */
public final class DialogOkListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public DialogOkListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A finishing activity is not asked to start another screen.
        if (!activity.isFinishing()) {
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }
}
