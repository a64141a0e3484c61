/*
 * Listens to a RecyclerView adapter and turns every kind of data change into one update() call,
 * which asks the linker to recompute its progress. The target is stored as an Object and cast by
 * kind on each update.
 */
package fenvaro.lib.weather.remote_view.ui.cos_view;

import androidx.recyclerview.widget.RecyclerView;

import app.tab.indicator.RecyclerScrollLinker;
import app.tab.indicator.ViewPagerLinker;

/**
 * Adapter observer of a scroll linker: any change of the list's data recomputes the linker's
 * progress. Kind 3 serves a RecyclerScrollLinker, kind 4 a ViewPagerLinker.
 */
public final class AdapterDataForwarder extends RecyclerView.AdapterDataObserver {
    public final int kind;
    public final Object target;

    public AdapterDataForwarder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private void update() {
        // Only kind 3 is checked, so every other kind, not just 4, takes the ViewPagerLinker
        // branch. A target of the wrong class fails the cast with a ClassCastException.
        if (kind == 3) {
            RecyclerScrollLinker linker = (RecyclerScrollLinker) target;
            // A linker whose recyclerView is null has no list to measure, so updateProgress is
            // skipped; the ViewPagerLinker branch does the same for viewPager.
            if (linker.recyclerView != null) {
                linker.updateProgress();
            }
        } else {
            ViewPagerLinker linker = (ViewPagerLinker) target;
            if (linker.viewPager != null) {
                linker.updateProgress();
            }
        }
    }

    @Override
    public void onChanged() {
        // Positions and counts are ignored: a single inserted item and a full reset both trigger
        // the same recompute.
        update();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        update();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        update();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        update();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        update();
    }
}
