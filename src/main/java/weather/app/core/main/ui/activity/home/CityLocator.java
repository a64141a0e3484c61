/*
 * start and cancel both act on FormatRefreshTask's shared static state, so two locators see, and
 * can cancel, the same round.
 */
package weather.app.core.main.ui.activity.home;

import android.app.Activity;

import app.location.FormatRefreshTask;

/**
 * Locates the device for a screen that has no city yet, through the app's locating round; its
 * progress is the state of FormatRefreshTask (1 and 2 locating, 3 located, 4 failed). The located
 * city is added to the city list when the round succeeds.
 */
public class CityLocator {
    public final Activity activity;

    public CityLocator(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        FormatRefreshTask.startLocating();
    }

    /**
     * Stops a round that is still locating; a finished round is left as it is.
     */
    public void cancel() {
        // With a null state nothing is cancelled, and neither is a round at state 3 or 4.
        Integer state = FormatRefreshTask.state.getValue();
        if (state != null && (state == 1 || state == 2)) {
            FormatRefreshTask.cancelLocating();
        }
    }
}
