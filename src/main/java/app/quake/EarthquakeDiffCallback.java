/*
 * Feeds DiffUtil by treating the adapter's previousItems as the old list and items as the new one.
 * Both callbacks compare with equals, so an item whose contents changed is reported as a removal
 * plus an insertion, not as a change.
 */
package app.quake;

import androidx.recyclerview.widget.DiffUtil;

public final class EarthquakeDiffCallback extends DiffUtil.Callback {

    public final EarthquakeAdapter lists;

    public EarthquakeDiffCallback(EarthquakeAdapter lists) {
        this.lists = lists;
    }

    @Override
    public final int getNewListSize() {
        return lists.items.size();
    }

    @Override
    public final int getOldListSize() {
        return lists.previousItems.size();
    }

    @Override
    public final boolean areContentsTheSame(int item, int item2) {
        return lists.previousItems.get(item).equals(lists.items.get(item2));
    }

    @Override
    public final boolean areItemsTheSame(int item, int item2) {
        return lists.previousItems.get(item).equals(lists.items.get(item2));
    }
}
