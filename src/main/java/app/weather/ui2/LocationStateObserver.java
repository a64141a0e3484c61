/*
 * Observes shared live data for the city management fragment: action 0 follows the location
 * status, any other value follows city list events. The status is read from the store's current
 * value, not from the delivered one: 1 and 2 mean locating, 3 success, 4 failure. Icon views and
 * status text are updated separately, so either may be absent. A new city list event resubmits the
 * cities, refreshes the title and keeps the list at the top.
 */
package app.weather.ui2;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.citymanager.OperationType;
import app.citymanager.SharedStore;
import app.ids.StringIds;

import java.util.ArrayList;

public final class LocationStateObserver implements Observer {
    public final int action;
    public final LocationListFragment fragment;

    public LocationStateObserver(LocationListFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (action) {
            case 0: {
                Integer state = (Integer) value;
                Integer current = (Integer) SharedStore.sharedStore.getValue();
                // A null store value counts as 0, the idle status.
                int status = current == null ? 0 : current;
                // Icon work is skipped unless both icon views exist; the status text below is
                // still set.
                if (fragment.locateIconView == null || fragment.locatingIndicator == null) {
                } else {
                    Runnable refreshTask = fragment.refreshTask;
                    Handler refreshHandler = fragment.handler2;
                    if (status == 1 || status == 2) {
                        fragment.locateIconView.setVisibility(View.INVISIBLE);
                        fragment.locatingIndicator.setVisibility(View.VISIBLE);
                        // Removing before posting keeps at most one refresh task pending when the
                        // status changes quickly.
                        refreshHandler.removeCallbacks(refreshTask);
                        refreshHandler.post(refreshTask);
                    } else {
                        fragment.locateIconView.setVisibility(View.VISIBLE);
                        fragment.locatingIndicator.setVisibility(View.INVISIBLE);
                        refreshHandler.removeCallbacks(refreshTask);
                        refreshHandler.post(refreshTask);
                        switch (status) {
                            case 0: {
                                fragment.locateIconView.setImageResource(fragment.idleIconRes);
                                break;
                            }
                            case 3: {
                                fragment.locateIconView.setImageResource(fragment.successIconRes);
                                // The flag is cleared even when no city is enabled, and only the
                                // first enabled city gets a dialog.
                                if (fragment.showMenuOnSuccess) {
                                    fragment.showMenuOnSuccess = false;
                                    for (Object item : CityListManager.getCityList()) {
                                        CityWeatherState location = (CityWeatherState) item;
                                        if (location.cityInfo.enabled) {
                                            new LocationMenuDialog(fragment.activity, location).show();
                                            break;
                                        }
                                    }
                                }
                                break;
                            }
                            case 4: {
                                fragment.locateIconView.setImageResource(fragment.failedIconRes);
                                // The failure toast appears only for layouts without a status
                                // text, since that text shows the message instead.
                                if (fragment.statusView == null) {
                                    Toast.makeText(fragment.activity, StringIds.w_Manager_locate_failed, Toast.LENGTH_SHORT).show();
                                }
                                break;
                            }
                        }
                    }
                }
                if (fragment.statusView == null) {
                    return;
                } else {
                    // Statuses outside 0 to 4 leave the text unchanged.
                    switch (status) {
                        case 0: {
                            fragment.statusView.setText(StringIds.w_Manager_find_my_location);
                            return;
                        }
                        case 1:
                        case 2: {
                            fragment.statusView.setText(StringIds.w_Manager_locating);
                            return;
                        }
                        case 3: {
                            fragment.statusView.setText(StringIds.w_Manager_locate_successful);
                            return;
                        }
                        case 4: {
                            fragment.statusView.setText(StringIds.w_Manager_locate_failed);
                        }
                    }
                }
                break;
            }
            default: {
                OperationType event = (OperationType) value;
                // Compared by reference, so the same event object delivered again, as LiveData
                // does for a newly added observer, is skipped.
                if (fragment.lastEvent != event) {
                    fragment.lastEvent = event;
                    ArrayList<CityWeatherState> cities = CityListManager.getCityList();
                    // The second argument is true only when there is more than one city.
                    fragment.adapter.submitItems(cities, cities.size() > 1);
                    fragment.refreshTitle(cities);
                    // The list is put back on row 0 only if it was already at the top; a scrolled
                    // list keeps its place.
                    if (fragment.recyclerView.computeVerticalScrollOffset() == 0) {
                        fragment.recyclerView.scrollToPosition(0);
                    }
                }
            }
        }
    }
}
