package app.weather.ui2;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.citymanager.OperationType;
import app.weather.cityui.CityManagementAdapter;
import fenvaro.lib.weather.ui_helper.utils.SimpleListAdapter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Drag callback for the city list. When a drag ends, the stored city order is updated from the
 * adapter order.
 */
public final class LocationSwipeCallback extends ItemTouchHelper.Callback {

    public boolean dirty;
    // Row the dragged city was last moved to, -1 when nothing is being dragged.
    public int selectedPosition;

    public LocationSwipeCallback() {
    }

    // Moves the dragged city to the target row; the stored order is written when the drag ends.
    @Override
    public final boolean onMove(RecyclerView recycler, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
        SimpleListAdapter adapter = (CityManagementAdapter) recycler.getAdapter();
        if (adapter == null) {
            return false;
        }
        int from = holder.getAbsoluteAdapterPosition();
        int to = target.getAbsoluteAdapterPosition();
        Collections.swap(adapter.items, from, to);
        adapter.notifyItemMoved(from, to);
        this.selectedPosition = to;
        this.dirty = true;
        return true;
    }

    // Swiping is off (see getMovementFlags), so this is never called.
    @Override
    public final void onSwiped(RecyclerView.ViewHolder holder, int direction) {
    }

    @Override
    public final void clearView(RecyclerView recycler, RecyclerView.ViewHolder holder) {
        // The elevation saved when the drag started is restored, then the tag is cleared and the
        // translation reset.
        super.clearView(recycler, holder);
        this.dirty = false;
        this.selectedPosition = -1;
        SimpleListAdapter adapter = (CityManagementAdapter) recycler.getAdapter();
        if (adapter != null) {
            ArrayList<CityWeatherState> items = adapter.items;
            ArrayList cities = CityListManager.cities;
            // store the new order of the cities that are still in the list
            synchronized (cities) {
                int count = items.size();
                int index = 0;
                while (true) {
                    if (index < count) {
                        CityWeatherState location = items.get(index);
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
            CityListManager.loadingState.postValue(new OperationType(5));
        } else {
            return;
        }
    }

    @Override
    public final int getMovementFlags(RecyclerView recycler, RecyclerView.ViewHolder holder) {
        SimpleListAdapter adapter = (CityManagementAdapter) recycler.getAdapter();
        if (adapter != null) {
            ArrayList<CityWeatherState> items = adapter.items;
            // An item can be dragged only when there are at least two items and it is not a
            // located city in row 0.
            if (items.size() > 1 && (holder.getAbsoluteAdapterPosition() != 0 || !items.get(0).cityInfo.enabled)) {
                // drag up and down, no swipe
                return 196611;
            }
        }
        // A return of 0 disables both dragging and swiping.
        return 0;
    }
}
