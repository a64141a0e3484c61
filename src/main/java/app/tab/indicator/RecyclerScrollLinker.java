/*
 * Links a horizontally scrolling RecyclerView into a ScrollLinkGroup. Its scroll offset becomes
 * progress between 0 and 1, and progress from the group becomes a scrollBy on the view. Attaching
 * registers a scroll listener and an adapter observer, both built around this linker, and detach
 * removes them.
 */
package app.tab.indicator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListScrollListener;

import fenvaro.lib.weather.remote_view.ui.cos_view.AdapterDataForwarder;

public final class RecyclerScrollLinker extends ScrollLinker {

    public final ListScrollListener scrollListener;

    public final AdapterDataForwarder dataObserver;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;

    public RecyclerScrollLinker(ScrollLinkGroup scrollLinkGroup, RecyclerView recyclerView) {
        super(scrollLinkGroup);
        // Both helpers must exist before setRecyclerView runs, because it registers them on the
        // new view and adapter.
        this.scrollListener = new ListScrollListener(this, 2);
        this.dataObserver = new AdapterDataForwarder(this, 3);
        setRecyclerView(recyclerView);
    }

    @Override
    public final void scrollToProgress(float f) {
        if (this.recyclerView.getLayoutDirection() == 1) {
            f = 1.0f - f;
        }
        float computeHorizontalScrollRange = this.recyclerView.computeHorizontalScrollRange();
        float computeHorizontalScrollExtent = this.recyclerView.computeHorizontalScrollExtent();
        float computeHorizontalScrollOffset = this.recyclerView.computeHorizontalScrollOffset();
        if (computeHorizontalScrollRange > computeHorizontalScrollExtent) {
            // Scrolls by the distance to the target offset. With range 1000, extent 400, offset
            // 100 and f 0.5, the target is 300, so it scrolls by 200. When the content fits, with
            // range not above extent, nothing happens.
            this.recyclerView.scrollBy((int) (((computeHorizontalScrollRange - computeHorizontalScrollExtent) * f) - computeHorizontalScrollOffset), 0);
        }
    }

    @Override
    public final void detach() {
        setRecyclerView(null);
    }

    public final void updateProgress() {
        float computeHorizontalScrollRange = this.recyclerView.computeHorizontalScrollRange();
        float computeHorizontalScrollExtent = this.recyclerView.computeHorizontalScrollExtent();
        float computeHorizontalScrollOffset = this.recyclerView.computeHorizontalScrollOffset();
        if (computeHorizontalScrollRange > computeHorizontalScrollExtent) {
            // Inverse of scrollToProgress: offset 300 over a scrollable width of 600 gives 0.5. No
            // progress is set while the content fits.
            float f = computeHorizontalScrollOffset / (computeHorizontalScrollRange - computeHorizontalScrollExtent);
            if (this.recyclerView.getLayoutDirection() == 1) {
                setProgress(1.0f - f);
            } else {
                setProgress(f);
            }
        }
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView == recyclerView) {
            return;
        }
        // The old view and adapter are released before the new ones are registered, so the
        // listener and observer never stay on two views at once.
        ListScrollListener listener = this.scrollListener;
        RecyclerView oldRecyclerView = this.recyclerView;
        if (oldRecyclerView != null) {
            oldRecyclerView.removeOnScrollListener(listener);
        }
        RecyclerView.Adapter oldAdapter = this.adapter;
        AdapterDataForwarder adapterDataForwarder = this.dataObserver;
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterDataForwarder);
        }
        if (recyclerView != null) {
            this.recyclerView = recyclerView;
            recyclerView.addOnScrollListener(listener);
            RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
            if (adapter != null) {
                this.adapter = adapter;
                adapter.registerAdapterDataObserver(adapterDataForwarder);
                updateProgress();
                return;
            }
            // An adapter must be set on the view before it is linked. Otherwise this is thrown
            // after the scroll listener has already been added and the view stored.
            throw new IllegalStateException("RecyclerView需要先设置Adapter");
        }
        this.recyclerView = null;
        this.adapter = null;
    }
}
