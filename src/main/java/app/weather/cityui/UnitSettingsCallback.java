/*
 * Passes a unit-settings change to one of several owners chosen by kind, casting target to that
 * owner's type.
 */
package app.weather.cityui;

import app.weather.ui.WeatherListAdapter;
import app.forecast.WeatherPagePresenter;
import app.forecast.WizardSettingsDialog;
import app.settings.UnitSettingsListener;
import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.base_settings.DailyPushTimeSettingsItem;

public final class UnitSettingsCallback implements UnitSettingsListener {
    public final int kind;
    public final Object target;

    public UnitSettingsCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onUnitSettingsChange() {
        switch (kind) {
            case 0:
                ((CityManagementFragment) target).cityAdapter.refreshAll();
                return;

            case 1: {
                WizardSettingsDialog dialog = (WizardSettingsDialog) target;
                // Removing and then posting leaves one pending format refresh, however many
                // changes arrive before it runs.
                dialog.binding.root.removeCallbacks(dialog.formatRefreshTask);
                dialog.binding.root.post(dialog.formatRefreshTask);
                return;
            }

            case 2: {
                WeatherAppBase app = (WeatherAppBase) target;
                // Each change restarts a 750 ms delay: changes 200 ms apart run the initializer
                // once, 750 ms after the last one.
                app.mainHandler.removeCallbacks(app.startupInitializer);
                app.mainHandler.postDelayed(app.startupInitializer, 750L);
                return;
            }

            case 3: {
                WeatherPagePresenter presenter = (WeatherPagePresenter) target;
                WeatherListAdapter adapter = presenter.adapter;
                // Every row is marked changed so it rebinds with the new units; an empty list
                // gives a range of zero, and nothing happens.
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                return;
            }

            default:
                ((DailyPushTimeSettingsItem) target).onLoadSettingsInfo();
                return;
        }
    }
}
