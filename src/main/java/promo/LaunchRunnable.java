/*
 * Delayed check for the rate prompt. run() does nothing if the activity is already finishing;
 * otherwise it asks PromotionFunctionManager whether to show the rate dialog.
 */
package promo;

import android.app.Activity;

import fenvaro.lib.weather.base.utils.PromotionFunctionManager;

/**
 * Posted by the start task shortly after it has raised the rate prompt's start count: checks
 * whether the rate prompt is due. kind tells which start task posted it (0 AppStartupTask, 1 the
 * observer's showDialogTask); both check alike.
 */
public final class LaunchRunnable implements Runnable {
    public final Activity activity;
    public final int kind;

    public LaunchRunnable(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The post runs later, so the activity may be closing by then, and no prompt is checked
        // for it.
        if (activity.isFinishing()) {
            return;
        }
        PromotionFunctionManager.checkShowRateDialog(false, activity);
    }
}
