/*
 * Reacts to a layout change in one of two ways, chosen by mode. Mode 0 records the system bar
 * heights and pushes them to the status bar and navigation bar views, and any other mode refreshes
 * a CityManagementFragment list. target must be a FitsSystemHelperView for mode 0 and a
 * CityManagementFragment otherwise, or the cast throws ClassCastException.
 */
package app.weather.effects;

import android.view.View;

import app.weather.cityui.CityManagementFragment;
import fenvaro.app.weather.weather_04.cos_view.FitsNavigationBarView;
import fenvaro.app.weather.weather_04.cos_view.FitsStatusBarView;
import fenvaro.app.weather.weather_04.cos_view.FitsSystemHelperView;

public final class SystemBarInsetsListener implements View.OnLayoutChangeListener {
    public final int mode;
    public final Object target;

    public SystemBarInsetsListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.mode) {
            case 0:
                int val = top;
                FitsSystemHelperView.statusHeight = val;
                // The gap below the changed view's bottom is taken as the navigation bar height: a
                // target height of 2400 with bottom 2274 gives 126.
                FitsSystemHelperView.navHeight = ((FitsSystemHelperView) this.target).getHeight() - bottom;
                final String str = FitsSystemHelperView.TAG;
                String str2 = FitsSystemHelperView.TAG;
                FitsStatusBarView.notifyStatusBarHeightUpdate(FitsSystemHelperView.statusHeight);
                FitsNavigationBarView.notifyStatusBarHeightUpdate(FitsSystemHelperView.navHeight);
                return;
            default:
                CityManagementFragment.refreshList((CityManagementFragment) this.target);
                return;
        }
    }
}
