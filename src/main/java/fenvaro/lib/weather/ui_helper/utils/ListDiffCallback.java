/*
 * DiffUtil callback that compares two raw ArrayLists item by item with Objects.equals. A null list
 * counts as size 0. Both branches of every mode switch are identical. Because item identity and
 * content use the same test, a changed item shows up as a removal plus an insertion, not an
 * in-place change.
 */
package fenvaro.lib.weather.ui_helper.utils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.Objects;

public final class ListDiffCallback extends DiffUtil.Callback {
    public final int mode;

    public final RecyclerView.Adapter adapter;
    public final ArrayList oldList, newList;

    public ListDiffCallback(RecyclerView.Adapter adapter, ArrayList oldList, ArrayList newList, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.oldList = oldList;
        this.newList = newList;
    }

    // old list size
    @Override
    public final int getOldListSize() {
        switch (mode) {
            case 0:
                // A null old list reports 0, so every new item counts as an insertion.
                return oldList == null ? 0 : oldList.size();

            default:
                return oldList == null ? 0 : oldList.size();
        }
    }

    // new list size
    @Override
    public final int getNewListSize() {
        switch (mode) {
            case 0:
                // A null new list reports 0, so every old item counts as a removal.
                return newList == null ? 0 : newList.size();

            default:
                return newList == null ? 0 : newList.size();
        }
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        switch (mode) {
            case 0:
                // Objects.equals treats two null elements as equal.
                return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));

            default:
                return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
        }
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        switch (mode) {
            case 0:
                // Identity also uses equals, so an item whose fields changed is treated as a
                // different item.
                return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));

            default:
                return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
        }
    }
}
