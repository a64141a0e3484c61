/*
 * Abstract RecyclerView adapter that owns the list of items and leaves view holders and binding to
 * subclasses. replaceItems swaps in all the content and refreshes the whole list. submitItems
 * compares the new list with the current one through ListDiffCallback and sends fine-grained
 * change notifications, so the adapter can animate them. getItemCount always reflects items.
 */
package fenvaro.lib.weather.ui_helper.utils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;

public abstract class SimpleListAdapter extends RecyclerView.Adapter {
    public final int mode;

    /**
     * The list shown by the adapter; changing it outside these methods leaves RecyclerView's view
     * of the data out of step.
     */
    public final ArrayList items;

    public SimpleListAdapter(int mode) {
        this.mode = mode;
        switch (mode) {
            case 0:
                items = new ArrayList<>();
                break;
            default:
                items = new ArrayList<>();
                break;
        }
    }

    public void replaceItems(ArrayList newData) {
        // Null or empty input leaves the list empty before the full refresh.
        items.clear();
        if (newData != null && !newData.isEmpty())
            items.addAll(newData);
        notifyDataSetChanged();
    }

    public void submitItems(ArrayList newData, boolean detectMoves) {
        switch (mode) {
            case 0:
                if (newData != null && !newData.isEmpty()) {
                    // The diff is computed before items is cleared, because the callback reads the
                    // same items list as its old list; clearing first would compare against an
                    // empty list. Mode 0 always passes false for move detection and ignores
                    // detectMoves.
                    DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ListDiffCallback(this, items, newData, 0), false);
                    items.clear();
                    items.addAll(newData);
                    result.dispatchUpdatesTo(SimpleListAdapter.this);
                } else {
                    // For example, with 5 current items this clears the list and reports
                    // notifyItemRangeRemoved(0, 5); with none it reports a range of 0.
                    int removed = items.size();
                    items.clear();
                    notifyItemRangeRemoved(0, removed);
                }
                break;

            default:
                if (newData != null && !newData.isEmpty()) {
                    // In every mode other than 0, detectMoves is passed through, so moved items
                    // can be reported as moves.
                    DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ListDiffCallback(this, items, newData, 1), detectMoves);
                    items.clear();
                    items.addAll(newData);
                    result.dispatchUpdatesTo(SimpleListAdapter.this);
                } else {
                    int removed = items.size();
                    items.clear();
                    notifyItemRangeRemoved(0, removed);
                }
                break;
        }
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0:
                return items.size();

            default:
                return items.size();
        }
    }
}
