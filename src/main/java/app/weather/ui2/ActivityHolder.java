package app.weather.ui2;

import androidx.fragment.app.FragmentManager;

import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;

/**
 * Holds an activity reference and listens to its back stack: once a pop to the first record has
 * run, the activity's restoringState flag is cleared again, and the home page moves to a city that
 * a closed page left for it (a tapped row of the city management).
 */
public final class ActivityHolder implements FragmentManager.OnBackStackChangedListener {
    public final WeatherActivityBase activity;

    public ActivityHolder(WeatherActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackStackChanged() {
        activity.restoringState = false;
        activity.mainFragment.restoreSelection();
    }
}
