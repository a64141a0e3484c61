/*
 * Dialog click handler that finishes the given activity. The button index and the dialog itself
 * are ignored, so any button it is attached to closes the screen.
 */
package rating;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Exit button of the exit prompt (com.bumptech.glide.CallbackBase.s): finishes the activity that showed it.
 * Kind 0 comes from the path where the app was already rated, kind 1 from the one where it was not.
 */
public final class RateListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public RateListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
