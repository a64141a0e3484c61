/*
 * Refreshes the fragment's city rows when a city-list event, either a flag change or a finished
 * task, has bit value 8 set.
 */
package app.weather.cityui;

import app.citymanager.CityListListener;
import app.citymanager.CityWeatherState;

public final class FragmentVisibilityListener implements CityListListener {
    public final CityManagementFragment fragment;

    public FragmentVisibilityListener(CityManagementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFlagsChanged(CityWeatherState manager, int flags) {
        // Flags 9 (8 | 1) refresh the rows; flags 7 do not.
        if ((flags & 8) != 0) {
            fragment.cityAdapter.refreshAll();
        }
    }

    @Override
    public final void onTaskFinished(CityWeatherState manager, int flags) {
        if ((flags & 8) != 0) {
            fragment.cityAdapter.refreshAll();
        }
    }
}
