/*
 * Adds two untyped slots to ItemViewHolder. The view ids go to the superclass unchanged, and
 * binding and payload stay null until the adapter sets them.
 */
package recycler;

import android.view.View;

import fenvaro.lib.weather.ui_helper.utils.ItemViewHolder;

/**
 * List row holder of the app's own adapters: on top of ItemViewHolder (bound item in data, cached
 * child views, one click callback) it keeps the row's view binding and one extra value of the
 * adapter's choice.
 */
public class ItemHolder extends ItemViewHolder {
    public Object binding;
    public Object payload;

    public ItemHolder(View itemView, int... viewIds) {
        super(itemView, viewIds);
    }
}
