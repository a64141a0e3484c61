/*
 * Supplies city rows for the management list from views handed out by a ViewPool, and tracks which
 * holders are bound so refreshAll can redraw their weather info without rebinding. Holders join
 * the tracking sets on bind and leave them on recycle. The adapter must be built off the main
 * thread. While the swipe state is marked dirty, new item lists are ignored.
 */
package app.weather.cityui;

import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.MultiRoleHolder;
import androidx.recyclerview.widget.RecyclerView;

import app.citymanager.CityWeatherState;
import app.dispatch.MultiHandler;
import app.dispatch.MultiTypeHandler;
import app.weather.handlers.MultiRoleHandler;
import fenvaro.lib.weather.ui_helper.utils.ViewPool;
import app.weather.ui2.LocationSwipeCallback;
import app.model.CityData;
import recycler.ItemHolder;
import app.resources.LayoutIds;
import app.resources.StringRes;

import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;
import fenvaro.lib.weather.ui_helper.utils.SimpleListAdapter;

import java.util.ArrayList;
import java.util.HashSet;

public final class CityManagementAdapter extends SimpleListAdapter {
    /**
     * Both sets gain a holder on each bind and lose it on recycle; binding the same holder again
     * leaves one entry.
     */
    public final HashSet boundHolders;
    public final HashSet activeHolders;
    public final ViewPool pool;
    public final CityManagementFragment fragment;

    public final LocationSwipeCallback stateHolder;
    public final MultiHandler removeListener;
    public final MultiTypeHandler moveListener;
    public final MultiRoleHandler clickListener;
    public final boolean animate;

    public CityManagementAdapter(CityManagementFragment fragment, RecyclerView parent, int cityCount) {
        super(1);
        LocationSwipeCallback callback = new LocationSwipeCallback();
        // No row starts selected, and dirty starts false so submitItems accepts lists.
        callback.selectedPosition = -1;
        callback.dirty = false;
        this.stateHolder = callback;
        this.animate = true;
        this.boundHolders = new HashSet();
        this.activeHolders = new HashSet();
        this.removeListener = new MultiHandler(this, 20);
        this.moveListener = new MultiTypeHandler(this, 20);
        this.clickListener = new MultiRoleHandler(this, 19);

        // The check runs after the listeners exist but before the fragment and pool are set; on
        // the main thread it throws IllegalThreadStateException, so the caller must create this
        // adapter on a worker thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalThreadStateException("不可以在主线程初始化CityManagementFragmentRvAdapter、此adapter会进行item缓存、这是耗时操作");
        }
        this.fragment = fragment;
        pool = new ViewPool(LayoutIds.fragment_city_management_item, parent, cityCount);
    }

    @Override
    public final void submitItems(ArrayList items, boolean replace) {
        // While dirty is set, the list is dropped rather than queued, so the rows shown stay as
        // they are until a later submit.
        if (stateHolder.dirty) {
            return;
        }
        super.submitItems(items, replace);
    }

    public final void refreshAll() {
        for (CityItemViewHolder holder : (HashSet<CityItemViewHolder>) activeHolders) {
            holder.updateCityInfo();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        CityItemViewHolder cityHolder = (CityItemViewHolder) itemHolder;

        cityHolder.data = (CityWeatherState) items.get(position);
        CityData cityInfo = cityHolder.data.cityInfo;

        // A null or empty localName shows the current-location string in its place.
        boolean noName = TextUtils.isEmpty(cityInfo.localName);
        MultiRoleHolder itemBinding = cityHolder.binding;
        if (noName) {
            ((FontScaleTextView) itemBinding.h).setText(StringRes.w_Manger_CurrentLocation);
        } else {
            ((FontScaleTextView) itemBinding.h).setText(cityInfo.localName);
        }

        cityHolder.updateCityInfo();
        cityHolder.updateButtons();
        activeHolders.add(cityHolder);
        boundHolders.add(itemHolder);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row takes a view from the pool and gets the same three shared
        // handlers, which ItemClickHandler later calls by kind.
        CityItemViewHolder res = new CityItemViewHolder((View) pool.acquire());
        res.itemCallback = removeListener;
        res.listener = clickListener;
        res.itemWatcher = moveListener;
        return res;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        CityItemViewHolder vh = (CityItemViewHolder) holder;

        // Without this, refreshAll would keep updating holders that no longer show a row.
        boundHolders.remove(vh);
        activeHolders.remove(vh);
    }
}
