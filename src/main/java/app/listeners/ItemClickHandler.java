/*
 * Forwards a row tap from the earthquake list to the scene that owns the adapter. The holder's tag
 * is cast to StationLocation and passed, with the holder's current adapter position, to
 * EarthquakeScene.selectItem.
 */
package app.listeners;

import app.model.StationLocation;
import app.quake.EarthquakeAdapter;
import app.quake.EarthquakeScene;
import fenvaro.lib.weather.ui_helper.utils.ItemViewHolder;
import fenvaro.lib.weather.ui_helper.utils.ViewHolderClickListener;

/**
 * Row click of the earthquake list: selects the tapped earthquake (the holder's tag) on the scene's
 * map.
 */
public final class ItemClickHandler implements ViewHolderClickListener {
    public final EarthquakeAdapter adapter;

    public ItemClickHandler(EarthquakeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(ItemViewHolder holder) {
        // A tag of any other type makes the cast throw ClassCastException.
        EarthquakeScene.selectItem(adapter.scene, (StationLocation) holder.tag, holder.getAdapterPosition());
    }
}
