/*
 * A subclass supplies onFinished. start snapshots the city list, attaches one forever observer to
 * each city's updater and asks each for its forecast, then waits until every city reaches an end
 * state. cities and observers are kept in parallel so cancel can detach the observer at each
 * index; pending shrinks as cities finish.
 */
package weather.app.core.main.ui.activity.home;

import android.app.Activity;

import androidx.lifecycle.Observer;

import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;

import java.util.ArrayList;

/**
 * Fetches the forecast (data kind 8) of every saved city again, whatever the age of its cache, and
 * calls onFinished once every city's update has ended, or at once on cancel. onFinished runs at
 * most once.
 */
public abstract class RefreshTask {
    public final Activity activity;
    public final ArrayList<CityWeatherState> cities = new ArrayList<>();
    public final ArrayList<CityWeatherState> pending = new ArrayList<>();
    public final ArrayList<Observer<Integer>> observers = new ArrayList<>();
    public boolean finished = false;

    public RefreshTask(Activity activity) {
        this.activity = activity;
    }

    public abstract void onFinished();

    public void start() {
        ArrayList<CityWeatherState> list = CityListManager.getCityList();
        for (final CityWeatherState city : list) {
            cities.add(city);
            pending.add(city);
            // An updater that has a state hands it over at once when observing starts; only the
            // states after the update was asked for count.
            final boolean hasState = city.taskInit.status.getValue() != null;
            Observer<Integer> observer = new Observer<Integer>() {
                // Example: an updater that already holds 3 from an earlier fetch replays it on
                // observeForever; started is false then, so that replay is swallowed and only
                // later states count.
                public boolean started = !hasState;

                @Override
                public void onChanged(Integer status) {
                    if (!started) {
                        started = true;
                        return;
                    }
                    // 3 loaded, 4 failed, 5 already up to date
                    if (status != null && (status == 3 || status == 4 || status == 5)) {
                        city.taskInit.status.removeObserver(this);
                        pending.remove(city);
                        if (pending.isEmpty()) {
                            finish();
                        }
                    }
                }
            };
            observers.add(observer);
            city.taskInit.status.observeForever(observer);
            city.dispatchTasks(8);
        }
        // With no saved cities the loop adds nothing, so onFinished runs right away.
        if (pending.isEmpty()) {
            finish();
        }
    }

    public void cancel() {
        for (int i = 0; i < cities.size(); i++) {
            // Index i pairs each city with the observer made for it; removing an observer that has
            // already detached itself does nothing.
            cities.get(i).taskInit.status.removeObserver(observers.get(i));
        }
        finish();
    }

    private void finish() {
        if (!finished) {
            finished = true;
            onFinished();
        }
    }
}
