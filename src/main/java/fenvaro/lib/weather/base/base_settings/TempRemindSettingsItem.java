/*
 * Settings row that shows the high and low temperature reminder thresholds and opens a dialog to
 * edit them. The row text is built from NotificationSettings at construction and whenever
 * onLoadSettingsInfo() is called again. The dialog is created on the first tap and dropped when
 * the row leaves the window.
 */
package fenvaro.lib.weather.base.base_settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.ids.StringIds;

import app.util2.StringHelpers;

import app.settings.NotificationSettings;

import app.settings.dialogs.TempRemindDialog;

public class TempRemindSettingsItem extends EntranceSettingsItem {

    public TempRemindDialog mDialog;

    public TempRemindSettingsItem(Context context) {
        super(context);
        init();
    }

    public TempRemindSettingsItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TempRemindSettingsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TempRemindSettingsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // mTvTitle comes from the base row, which must have set it up before this init runs.
        mTvTitle.setText(StringIds.w_Settings_notification_temp_remind);
        onLoadSettingsInfo();
        setOnClickListener(v -> {
            if (null == mDialog) {
                // The dialog refreshes this row itself when its values are saved.
                mDialog = new TempRemindDialog(this);
            }
            mDialog.show();
        });
    }

    @Override
    public void onDetachedFromWindow() {
        if (null != mDialog) {
            mDialog.dismiss();
            // Cleared after dismiss, so a reattached row builds a fresh dialog on its next tap.
            mDialog = null;
        }
        super.onDetachedFromWindow();
    }

    public final void onLoadSettingsInfo() {
        // Index 0 is the high threshold and index 1 the low. A value of 0 or below leaves that
        // part out, and if both are left out the row shows the off string.
        int[] temp = NotificationSettings.getTempThresholds();
        int highTemp = temp[0];
        int lowTemp = temp[1];
        String remindTemp = "";
        if (highTemp > 0) {
            String highTemperature = StringHelpers.concatWithIntInfix(highTemp, "+", "°");
            remindTemp += highTemperature;
        }
        if (lowTemp > 0) {
            // The low threshold is held as a positive number and shown with a minus sign, so 5
            // becomes "-5°". With both thresholds set, the two parts are joined with " / ".
            String lowTemperature = String.format("-%s°", lowTemp);
            if (remindTemp.length() > 0) remindTemp += " / ";
            remindTemp += lowTemperature;
        }
        if (remindTemp.length() == 0) {
            remindTemp = getResources().getString(StringIds.w_common_off);
        }
        mTvValue.setText(remindTemp);
    }
}
