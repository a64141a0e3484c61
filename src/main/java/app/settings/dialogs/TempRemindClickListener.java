/*
 * Handles the reset and save buttons of the temperature reminder dialog, chosen by mode. Both
 * ignore fast repeated clicks, store thresholds through NotificationSettings, refresh the settings
 * item and dismiss.
 */
package app.settings.dialogs;

import android.view.View;

import fenvaro.lib.weather.ui_component.cos_view.WheelRvView;

import app.settings.NotificationSettings;
import app.weather.convert.NetworkUtils;

public final class TempRemindClickListener implements View.OnClickListener {
    public final TempRemindDialog dialog;
    // 0: reset the thresholds, otherwise: save the selected ones
    public final int mode ;

    public TempRemindClickListener(TempRemindDialog tempRemindDialog, int mode) {
        this.mode = mode;
        this.dialog  = tempRemindDialog ;
    }

    @Override
    public final void onClick(View view) {
        switch(mode){
            case 0:
            {
                if (!NetworkUtils.isFastClick()) {
                    // Index 0 is "--" on both wheels, so storing 0 and 0 clears both thresholds.
                    NotificationSettings.setTempThresholds(0, 0);
                    TempRemindDialog tempRemindDialog = this.dialog;
                    tempRemindDialog.settingsItem.onLoadSettingsInfo();
                    tempRemindDialog.dismiss();
                }
                return;
            }
            default:
            {
                if (!NetworkUtils.isFastClick()) {
                        TempRemindDialog tempRemindDialog2 = this.dialog;
                    WheelRvView wheelRvView = (WheelRvView) tempRemindDialog2.wheels.c;
                    int currentItem = wheelRvView.getCurrentItem();
                    WheelRvView wheelRvView2 = (WheelRvView) tempRemindDialog2.wheels.b;
                    // Wheel indices are stored as degree amounts, wheel c (rises) first and wheel
                    // b (drops) second, the order the dialog reads them back. For example, "+5°"
                    // and "-3°" store 5 and 3.
                    NotificationSettings.setTempThresholds(currentItem, wheelRvView2.getCurrentItem());
                    tempRemindDialog2.settingsItem.onLoadSettingsInfo();
                    tempRemindDialog2.dismiss();
                }
                return;
            }
        }
    }
}
