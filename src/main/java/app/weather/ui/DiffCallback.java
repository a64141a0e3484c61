/*
 * Adapts the host's current item list and a replacement list to DiffUtil, comparing them by
 * position. Both item identity and content use Objects.equals, so any item that no longer equals
 * its counterpart counts as a different item rather than an updated one.
 */
package app.weather.ui;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.Objects;

public final class DiffCallback extends DiffUtil.Callback {
    public final CardHost host;
    public final ArrayList newItems;

    public DiffCallback(CardHost host, ArrayList newItems) {
        this.host = host;
        this.newItems = newItems;
    }

    @Override
    public final int getOldListSize() {
        // Reads host.items live, so the old list must not be replaced until DiffUtil has finished
        // computing the diff.
        return host.items.size();
    }

    @Override
    public final int getNewListSize() {
        return newItems.size();
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(host.items.get(oldItemPosition), newItems.get(newItemPosition));
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(host.items.get(oldItemPosition), newItems.get(newItemPosition));
    }
}
