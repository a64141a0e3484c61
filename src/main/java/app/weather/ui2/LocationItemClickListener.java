/*
 * Acts on the city management page. The delete path takes the fragment's pending city out of the
 * shared city list under that list's lock, posts a change event and clears the notification city
 * if it was that city. The other path opens search or warns at the city limit. The clicked view is
 * never read, which lets run call onClick with null.
 */
package app.weather.ui2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.citymanager.OperationType;
import app.ids.StringIds;
import app.settings.NotificationListener;
import app.settings.NotificationSettings;
import app.weather.convert.NetworkUtils;
import app.citymanager.AppContextHolder;
import fenvaro.app.weather.weather_04.fragment.city_management.CitySearchActivity;
import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * One click listener serves two actions: 0 removes the pending city (also run as the delete
 * dialog's confirm action), and any other value opens city search.
 */
public final class LocationItemClickListener implements View.OnClickListener, Runnable {
    public final int action;
    public final LocationListFragment fragment;

    public LocationItemClickListener(LocationListFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    // Run as the confirm action of the delete dialog.
    @Override
    public final void run() {
        onClick(null);
    }

    @Override
    public final void onClick(View origin) {
        switch (action) {
            case 0: {
                CityWeatherState location = fragment.pendingCity;
                if (location != null) {
                    // The stored entry is found by the pending city's id and that instance is
                    // removed; event 4 is posted only when remove actually took something out.
                    CityWeatherState stored = CityListManager.findCityById(location.cityInfo.cityId);
                    if (stored != null) {
                        ArrayList cities = CityListManager.cities;
                        boolean removed;
                        // The shared list is changed only while holding its monitor, the same lock
                        // the drag code takes when it writes positions.
                        synchronized (cities) {
                            removed = cities.remove(stored);
                        }
                        if (removed) {
                            stored.markRefreshed();
                            CityListManager.loadingState.postValue(new OperationType(4));
                        }
                    }
                    // Runs whether or not the city was found in the stored list.
                    CityListManager.refreshCityEntry(location.cityInfo);
                    if (NotificationSettings.pendingListeners == null) {
                        // The notification city id is read from preferences only while the static
                        // is null, then cached; -1 stands for no notification city.
                        NotificationSettings.pendingListeners = AppContextHolder.getPreferences().getInt("noti.cityId", -1);
                    }
                    // the removed city was the notification city: reset it
                    if (NotificationSettings.pendingListeners.intValue() == location.cityInfo.cityId) {
                        // The cached value and the stored preference are both reset so they agree,
                        // then each registered notification listener is told the city changed.
                        NotificationSettings.pendingListeners = -1;
                        AppContextHolder.getPreferences().edit().putInt("noti.cityId", -1).apply();
                        for (NotificationListener listener : (HashSet<NotificationListener>) NotificationSettings.listeners) {
                            listener.onCityNotificationChanged();
                        }
                    }
                }
                break;
            }
            default: {
                // Both branches ignore a fast repeated click.
                if (!NetworkUtils.isFastClick()) {
                    // otherCount counts cities that are not enabled; 9 still opens search, 10
                    // shows the limit toast instead.
                    if (fragment.otherCount < 10) {
                        WeatherActivityBase activity = fragment.activity;
                        fragment.startActivity(new Intent(activity, CitySearchActivity.class));
                    } else {
                        // Any earlier toast is cancelled first, so repeated taps replace the
                        // message rather than queue more toasts.
                        Toast toaster = fragment.toast;
                        if (toaster != null) {
                            toaster.cancel();
                        }
                        fragment.toast = Toast.makeText(fragment.activity, StringIds.w_Manager_max_city_count, Toast.LENGTH_LONG);
                        fragment.toast.show();
                    }
                }
                break;
            }
        }
    }
}
