/*
 * RecyclerView view holder that caches child views by id and relays clicks on the item view to a
 * ViewHolderClickListener. The shared ViewClickAction is set as the click listener only while a
 * callback is present.
 */
package fenvaro.lib.weather.ui_helper.utils;

import android.util.SparseArray;
import android.view.View;

import androidx.appcompat.app.ViewClickAction;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("unchecked")
public class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ViewClickAction clickRelay = new ViewClickAction(this, 4);
    /**
     * Maps a view id to its View; only ids that were found are stored.
     */
    public final SparseArray viewCache = new SparseArray<>();

    public Object data, tag;
    public ViewHolderClickListener clickCallback;

    public ItemViewHolder(View itemView, int... viewIds) {
        super(itemView);
        for(int id : viewIds) {
            // Looks up the given ids in advance so later findCachedView calls skip findViewById;
            // ids not in the layout aren't cached.
            findCachedView(id);
        }
    }

    public final View findCachedView(int viewId) {
        View view = (View) viewCache.get(viewId);
        // An id missing from the layout is never cached, so each call for it searches again and
        // returns null.
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                viewCache.put(viewId, view);
            }
        }
        return view;
    }


    public final void setClickCallback(ViewHolderClickListener callback) {
        clickCallback = callback;
        // A null callback also removes the click listener, so item clicks stop reaching the relay.
        if(callback == null) {
            itemView.setOnClickListener(null);
        } else {
            itemView.setOnClickListener(clickRelay);
        }
    }


}
