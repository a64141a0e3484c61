/*
 * A Runnable whose kind decides what it does with target. Kind 8 opens the widget tutorial dialog
 * on a widget pin page. Any other kind looks up a snapshot's city and hands it task code 8.
 */
package androidx.activity;

import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.widget.setup.WidgetPinFragment;
import app.work.db.WeatherSnapshot;

/**
 * The app's task that the shrinker merged (no library class): kind 8 shows the
 * widget gallery's "how to add a widget" steps, any other kind asks for fresh forecasts of the
 * city of a widget whose data ran short.
 */
public final class WidgetTask implements Runnable {
    public final Object target;
    public final int kind;

    public WidgetTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 8: {
                WidgetPinFragment fragment = (WidgetPinFragment) target;
                // The page may be gone by the time this runs.
                if (fragment.isAdded()) {
                    new WidgetPinFragment.TutorialDialogFragment().show(fragment.getChildFragmentManager(), "WidgetTutorial");
                }
                return;
            }
            default: {
                // target must be a WeatherSnapshot here. The city is found by its cityId, and a
                // city no longer in the list is skipped.
                CityWeatherState city = CityListManager.findCityById(((WeatherSnapshot) target).cityData.cityId);
                if (city != null) {
                    // The argument 8 is a task code for dispatchTasks and is separate from this
                    // class's kind.
                    city.dispatchTasks(8);
                }
            }
        }
    }
}
