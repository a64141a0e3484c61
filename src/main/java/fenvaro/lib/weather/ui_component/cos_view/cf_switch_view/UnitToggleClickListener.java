/*
 * Click handler that stores the clicked label's own unit as the app setting, so tapping the °F
 * label selects Fahrenheit and tapping °C selects Celsius.
 */
package fenvaro.lib.weather.ui_component.cos_view.cf_switch_view;

import android.view.View;

import app.weather.convert.NetworkUtils;

import app.settings.UnitSettings;

public final class UnitToggleClickListener implements View.OnClickListener {
    public final CFTextView textView;

    public UnitToggleClickListener(CFTextView cfTextView) {
        this.textView = cfTextView;
    }

    @Override
    public final void onClick(View view) {
        // Clicks that NetworkUtils.isFastClick reports as too quick are dropped.
        if (NetworkUtils.isFastClick()) {
            return;
        }
        CFTextView cfTextView = this.textView;
        UnitSettings.setCelsius(cfTextView.isViewTempC);
    }
}
