package app.quake;

import androidx.recyclerview.widget.t_2;

/**
 * Compares previousItems (old list) against items (new list); item and content checks both use
 * equals, so any change counts as a replace.
 */
public final class EarthquakeDiffCallback extends t_2 {

    public final EarthquakeAdapter lists;

    public EarthquakeDiffCallback(EarthquakeAdapter lists) {
        this.lists = lists;
    }

    @Override
    public final int g() {
        return lists.items.size();
    }

    @Override
    public final int h() {
        return lists.previousItems.size();
    }

    @Override
    public final boolean a(int item, int item2) {
        return lists.previousItems.get(item).equals(lists.items.get(item2));
    }

    @Override
    public final boolean b(int item, int item2) {
        return lists.previousItems.get(item).equals(lists.items.get(item2));
    }
}
