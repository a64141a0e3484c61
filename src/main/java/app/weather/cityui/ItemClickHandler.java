/*
 * Routes a click on a city row to one of the holder's three callbacks by kind: 0 goes to
 * listener.onItemClick, 1 to itemWatcher, and any other kind to itemCallback.
 * CityManagementAdapter sets these to its click, move and remove handlers. If the chosen callback
 * is still null, the click does nothing.
 */
package app.weather.cityui;

import android.view.View;

public final class ItemClickHandler implements View.OnClickListener {
    public final int kind;
    public final CityItemViewHolder holder;

    public ItemClickHandler(CityItemViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        CityItemViewHolder vh;

        switch (kind) {
            case 0:
                vh = holder;
                if (vh.listener != null) {
                    vh.listener.onItemClick(vh);
                }
                return;

            case 1:
                vh = holder;
                if (vh.itemWatcher != null) {
                    vh.itemWatcher.handleEvent(vh);
                }
                return;

            default:
                vh = holder;
                if (vh.itemCallback != null) {
                    vh.itemCallback.handleEvent(vh);
                }
                return;
        }
    }
}
