package app.weather.cityui;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.b2_2;

import app.dispatch.MultiHandler;
import layout.LayoutHelper;
import app.model.CityInfo;
import recycler.ItemHolder;
import recycler.ViewHolderAdapter;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import fenvaro.app.weather.weather_04.fragment.city_management.CitySearchActivity;

/**
 * The adapter lists search results; each item is a CityInfo.
 */
public final class CitySearchAdapter extends ViewHolderAdapter {
    // UI
    public final LayoutHelper itemLoader;
    public final CitySearchActivity activity;
    // 交互
    public final MultiHandler holderFactory = new MultiHandler(this, 21);

    public CitySearchAdapter(CitySearchActivity activity, RecyclerView parent) {
        // The value passed to the superclass is used as-is; its meaning is defined in
        // ViewHolderAdapter.
        super(1);
        this.activity = activity;
        this.itemLoader = new LayoutHelper(LayoutIds.fragment_city_search_item, parent, 10);
    }

    @Override
    public final b2_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Item views come from the LayoutHelper built for the search-item layout.
        View view = (View) itemLoader.createView();
        // The holder is given the name view's id, and every holder shares one click factory.
        ItemHolder holder = new ItemHolder(view, ViewIds.tv_search_item_name);
        holder.bindHandler(holderFactory);
        return holder;
    }

    @Override
    public final void onBindViewHolder(b2_2 holder, int position) {
        ItemHolder item = (ItemHolder) holder;
        // items must hold CityInfo objects; any other type fails this cast.
        CityInfo info = (CityInfo) items.get(position);
        item.data = info;

        AppCompatTextView tv_name = (AppCompatTextView) item.findView(ViewIds.tv_search_item_name);
        tv_name.setText(info.name);

        AppCompatTextView tv_sub = (AppCompatTextView) item.findView(ViewIds.tv_search_item_sub);
        // The subtitle joins region and country with a comma and no space, e.g. "Ontario,Canada".
        // A null field is printed as "null".
        tv_sub.setText(info.region + "," + info.countryName);
    }
}
