package fenvaro.lib.weather.ui_helper.utils;

/**
 * Callback receiving the ItemViewHolder whose item view was clicked.
 */
public interface ViewHolderClickListener {
    void onItemClick(ItemViewHolder itemViewHolder);
}
