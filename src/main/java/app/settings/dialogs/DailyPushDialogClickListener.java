/*
 * Routes the four buttons of the daily-push time dialog to their actions, chosen by the mode fixed
 * at construction: clear the stored time, confirm it, ask for the overlay permission, or go back
 * from the permission view. The dialog builds these listeners and owns the views they toggle.
 * While overlays can't be drawn, confirming swaps to the permission view instead of saving, and
 * that view's buttons lead back.
 */
package app.settings.dialogs;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;

import app.settings.NotificationSettings;
import app.weather.convert.NetworkUtils;

public final class DailyPushDialogClickListener implements View.OnClickListener {
    public final DailyPushTimeDialog dialog;
    // 0: clear, 1: confirm, 2: request overlay permission, otherwise: back from the permission view
    public final int mode ;

    public DailyPushDialogClickListener(DailyPushTimeDialog dailyPushTimeDialog, int mode) {
        this.mode = mode;
        this.dialog = dailyPushTimeDialog;
    }

    @Override
    public final void onClick(View view) {
        switch(mode){
            case 0:
            {
                // Every branch first drops a click that isFastClick reports, so a quick double tap
                // can't run the action twice.
                if (NetworkUtils.isFastClick()) {
                    return;
                }
                // Storing null clears the daily time, and the settings item reloads its summary
                // before the dialog closes.
                NotificationSettings.setDailyPush((String) null);
                DailyPushTimeDialog dailyPushTimeDialog0 = this.dialog;
                dailyPushTimeDialog0.settingsItem.onLoadSettingsInfo();
                dailyPushTimeDialog0.dismiss();
                return;
            }
            case 1:
            {
                if (NetworkUtils.isFastClick()) {
                    return;
                }
                DailyPushTimeDialog dailyPushTimeDialog = this.dialog;
                // Saving waits until the activity can draw overlays; until then the main frame is
                // hidden and the permission view takes its place.
                if (!dailyPushTimeDialog.settingsItem.mActivity.canDrawOverlays()) {
                    dailyPushTimeDialog.permissionViews.rootLayout.setVisibility(View.VISIBLE);
                    ((ConstraintLayout) dailyPushTimeDialog.layout.b).setVisibility(View.GONE);
                    return;
                }
                DailyPushTimeDialog.saveSelectedTime(dailyPushTimeDialog);
                return;
            }
            case 2:
            {
                if (NetworkUtils.isFastClick()) {
                    return;
                }
                DailyPushTimeDialog dailyPushTimeDialog2 = this.dialog;
                ((WeatherActivityBase) dailyPushTimeDialog2.activity).requestOverlayPermission(dailyPushTimeDialog2.permissionCallback);
                return;
            }
            default:
            {
                if (NetworkUtils.isFastClick()) {
                    return;
                }
                DailyPushTimeDialog dailyPushTimeDialog3 = this.dialog;
                // Reverses the swap made when confirming without the permission.
                dailyPushTimeDialog3.permissionViews.rootLayout.setVisibility(View.GONE);
                ((ConstraintLayout) dailyPushTimeDialog3.layout.b).setVisibility(View.VISIBLE);
            }
        }
    }
}
