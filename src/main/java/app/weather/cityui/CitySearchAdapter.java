/*
 * Shows a list of CityInfo search results in rows built from pooled search-item views, each with
 * the city name and its admin area plus country. Every row shares one click callback.
 */
package app.weather.cityui;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.MultiHandler;
import fenvaro.lib.weather.ui_helper.utils.ViewPool;
import app.model.CityInfo;
import recycler.ItemHolder;
import fenvaro.lib.weather.ui_helper.utils.SimpleListAdapter;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import fenvaro.app.weather.weather_04.fragment.city_management.CitySearchActivity;

public final class CitySearchAdapter extends SimpleListAdapter {
    // UI
    public final ViewPool itemLoader;
    public final CitySearchActivity activity;
    // 交互
    public final MultiHandler holderFactory = new MultiHandler(this, 21);

    public CitySearchAdapter(CitySearchActivity activity, RecyclerView parent) {
        super(1);
        this.activity = activity;
        this.itemLoader = new ViewPool(LayoutIds.fragment_city_search_item, parent, 10);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Item views come from the ViewPool built for the search-item layout.
        View view = (View) itemLoader.acquire();
        // viewType is ignored, so all rows use one layout; views are read later through the
        // holder's findCachedView.
        ItemHolder holder = new ItemHolder(view, ViewIds.tv_search_item_name);
        holder.setClickCallback(holderFactory);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder item = (ItemHolder) holder;
        // items must hold CityInfo objects or this cast throws; the info is kept on the holder as
        // its data.
        CityInfo info = (CityInfo) items.get(position);
        item.data = info;

        AppCompatTextView tv_name = (AppCompatTextView) item.findCachedView(ViewIds.tv_search_item_name);
        tv_name.setText(info.name);

        AppCompatTextView tv_sub = (AppCompatTextView) item.findCachedView(ViewIds.tv_search_item_sub);
        // Joined with a bare comma, so admin name Ontario and country Canada give
        // "Ontario,Canada".
        tv_sub.setText(info.adminName + "," + info.countryName);
    }
}
