/*
 * Click handler for the wizard's OK button (mode 0) and metric-units button (any other mode).
 */
package app.forecast;

import android.view.View;

import androidx.core.app.ActivityCompat;
import app.settings.UnitSettings;
import app.weather.convert.NetworkUtils;
import app.citymanager.AppContextHolder;
import fenvaro.app.weather.weather_04.MainActivity;
import fenvaro.lib.weather.ui_component.activity.BaseFragmentActivity;

public final class WebChromeClientAdapter implements View.OnClickListener {
    public final int mode;
    public final WizardSettingsDialog dialog;

    public WebChromeClientAdapter(WizardSettingsDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Both branches act only when NetworkUtils.isFastClick() is false; otherwise the
                // click does nothing.
                if (!NetworkUtils.isFastClick()) {
                    WizardSettingsDialog dialog = this.dialog;
                    // onPause unregisters the dialog's unit and notification listeners before the
                    // permission check runs.
                    dialog.onPause();
                    // Permission is requested only when the weather-notification preference is on
                    // (true by default) and the activity reports no notification permission. 102
                    // is the request code that comes back with the permission result.
                    if (AppContextHolder.getPreferences().getBoolean("noti.weather?", true)) {
                        BaseFragmentActivity baseFragmentActivity = (MainActivity) dialog.activity;
                        if (!baseFragmentActivity.hasNotificationPermission() && !baseFragmentActivity.hasNotificationPermission()) {
                            ActivityCompat.requestPermissions(baseFragmentActivity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 102);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                if (!NetworkUtils.isFastClick()) {
                    // Metric means Celsius, speed unit 0 and precipitation unit 0, the same
                    // combination updateSelections tests for the metric button.
                    UnitSettings.setCelsius(true);
                    UnitSettings.setSpeedUnit(0);
                    UnitSettings.setPrecipUnit(0);
                    // buildItems recreates the wind and precipitation rows from the new units, so
                    // both pair value 0 with unit 1 again.
                    this.dialog.buildItems();
                    return;
                }
                return;
        }
    }
}
