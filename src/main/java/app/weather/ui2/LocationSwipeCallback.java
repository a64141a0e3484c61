package app.weather.ui2;

import android.view.View;

import androidx.core.view.d1_2;
import androidx.core.view.r0;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.h0_2;

import app.citymanager.CityListManager;
import app.citymanager.CityListManager2;
import app.citymanager.OperationType;
import app.weather.cityui.CityManagementAdapter;
import fenvaro.lib.weather.ui_helper.utils.SimpleListAdapter;
import recycler.TouchHelperIds;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Drag callback for the city list. When a drag ends, the stored city order is updated from the
 * adapter order.
 */
public final class LocationSwipeCallback extends h0_2 {

    public boolean dirty;

    public LocationSwipeCallback() {
    }

    @Override
    public final void a(RecyclerView recycler, RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        // The elevation saved when the drag started is restored, then the tag is cleared.
        Object savedElevation = view.getTag(TouchHelperIds.item_touch_helper_previous_elevation);
        if (savedElevation instanceof Float) {
            float elevation = (Float) savedElevation;
            WeakHashMap animators = d1_2.a;
            r0.s(view, elevation);
        }
        view.setTag(TouchHelperIds.item_touch_helper_previous_elevation, null);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        this.dirty = false;
        SimpleListAdapter adapter = (CityManagementAdapter) recycler.getAdapter();
        if (adapter != null) {
            ArrayList<CityListManager2> items = adapter.items;
            ArrayList cities = CityListManager.cities;
            // store the new order of the cities that are still in the list
            synchronized (cities) {
                int count = items.size();
                int index = 0;
                while (true) {
                    if (index < count) {
                        CityListManager2 location = items.get(index);
                        if (cities.contains(location)) {
                            location.weatherProvider.setPosition(index);
                        }
                        ++index;
                        continue;
                    } else {
                        break;
                    }
                }
            }
            // Sorting runs after the positions are written, and event 5 tells observers to
            // refresh.
            CityListManager.sortCities();
            CityListManager.loadingState.postEvent(new OperationType(5));
        } else {
            return;
        }
    }

    @Override
    public final int d(RecyclerView recycler, RecyclerView.ViewHolder holder) {
        SimpleListAdapter adapter = (CityManagementAdapter) recycler.getAdapter();
        if (adapter != null) {
            ArrayList<CityListManager2> items = adapter.items;
            // An item can be dragged only when there are at least two items and it is not a
            // located city in row 0.
            if (items.size() > 1 && (holder.getAbsoluteAdapterPosition() != 0 || !items.get(0).cityInfo.isLocated)) {
                // drag up and down, no swipe
                return 196611;
            }
        }
        // A return of 0 disables both dragging and swiping.
        return 0;
    }
}
