/*
 * Caches each child view of a theme list row after the first lookup.
 */
package app.widget.theme;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the theme list; its child views are looked up once and kept.
 */
public final class ThemeItemHolder extends RecyclerView.ViewHolder {
    public final SparseArray<View> views = new SparseArray<>();

    public ThemeItemHolder(View itemView) {
        super(itemView);
    }

    /**
     * The first lookup of an id searches the row's views and stores the result. An id that is not
     * found is stored as null, which fails the null check, so it is searched again on each later
     * call.
     */
    public static View findView(ThemeItemHolder holder, int id) {
        View view = holder.views.get(id);
        if (view == null) {
            view = holder.itemView.findViewById(id);
            holder.views.put(id, view);
        }
        return view;
    }
}
