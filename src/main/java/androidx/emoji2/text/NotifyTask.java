/*
 * Applies an int value to a target chosen by kind: either a ViewPool size to prefill, or a set of
 * update flags spread over a city's listeners and callbacks. target is cast on every run, so it
 * must match the kind.
 */
package androidx.emoji2.text;

import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.hourly.ActionDispatcher;
import fenvaro.lib.weather.ui_helper.utils.ViewPool;

/**
 * The app's task that the shrinker merged (no library class): kind 2 fills a view
 * pool off the main thread, any other kind tells a city's listeners and callbacks which data
 * (value, as task flags) was just updated.
 */
public final class NotifyTask implements Runnable {
    public final int value;
    public final int kind;
    public final Object target;

    public NotifyTask(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                ((ViewPool) target).prefill(value);
                return;
            default: {
                CityWeatherState owner = (CityWeatherState) target;
                // Same locking as CityUpdateTask: the callbacks can't change while they are called.
                synchronized (owner.callbacks) {
                    // dispatching is raised for the whole pass and lowered while the lock is still
                    // held, so it reads true exactly while listeners and callbacks are being
                    // called.
                    owner.dispatching = true;
                    // City listeners are told first, then each callback in list order, all with
                    // the same flags.
                    CityListManager.notifyCityUpdated(value, owner, true);
                    for (Object callback : owner.callbacks) {
                        ((ActionDispatcher) callback).dispatchFlagsOnly(value);
                    }
                    owner.dispatching = false;
                }
            }
        }
    }
}
