/*
 * Groups the views of the card: the root, the progress bar and two rows. Each row is a
 * JmaItemBinding, so its title, time and description are reached through that binding. The
 * constructor stores all four as given and checks none of them.
 */
package app.cards;

import androidx.core.widget.ContentLoadingProgressBar;

import app.binding.JmaItemBinding;
import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;

/**
 * Views of the JMA earthquake and volcano card: its root, the progress bar shown while the feed
 * loads, and its two rows.
 */
public final class EarthquakeCardBinding {
    public final _HelperRootView root;
    public final ContentLoadingProgressBar progressBar;
    public final JmaItemBinding firstItem;
    public final JmaItemBinding secondItem;

    public EarthquakeCardBinding(_HelperRootView root, ContentLoadingProgressBar progressBar, JmaItemBinding firstItem, JmaItemBinding secondItem) {
        this.root = root;
        this.progressBar = progressBar;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }
}
