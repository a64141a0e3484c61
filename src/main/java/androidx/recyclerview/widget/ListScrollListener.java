/*
 * A scroll listener whose reaction depends on kind. target is cast to the matching type on every
 * scroll, so a listener must be built with the target type that its kind expects.
 */
package androidx.recyclerview.widget;

import app.forecast.WeatherPagePresenter;
import recycler.ItemHolder;
import app.hourly.HourlyDetailsFragment;
import app.tab.indicator.RecyclerScrollLinker;

/**
 * The app's scroll listener that the shrinker merged (no library class): kind 1 keeps
 * the cursors of the hourly tab list in place, 2 feeds a RecyclerScrollLinker, any other kind
 * updates a WeatherPagePresenter's scroll progress.
 */
public final class ListScrollListener extends RecyclerView.OnScrollListener {
    public final Object target;
    public final int kind;

    public ListScrollListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (kind) {
            case 1: {
                HourlyDetailsFragment fragment = (HourlyDetailsFragment) target;
                // Only the children currently attached are visited, so each visible row has its
                // cursor updated on every scroll step, whatever dx and dy are.
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    fragment.updateCursorPosition((ItemHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i)));
                }
                return;
            }
            case 2:
                ((RecyclerScrollLinker) target).updateProgress();
                return;
            default:
                // No branch reads dx or dy; the presenter is handed only itself.
                WeatherPagePresenter.updateScrollProgress((WeatherPagePresenter) target);
        }
    }
}
