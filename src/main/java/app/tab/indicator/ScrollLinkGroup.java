package app.tab.indicator;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/** Keeps the horizontal scroll progress of several views in step. */
public final class ScrollLinkGroup {

    /**
     * Keyed by view; each view maps to at most one linker, so adding the same view twice keeps the
     * first linker.
     */
    public final HashMap linkers = new HashMap();

    /** The linker whose view is being dragged; its progress is pushed to all others. */
    public ScrollLinker activeLinker = null;

    public final void addRecyclerView(RecyclerView recyclerView) {
        if (!this.linkers.containsKey(recyclerView)) {
            this.linkers.put(recyclerView, new RecyclerScrollLinker(this, recyclerView));
        }
    }

    @Override
    public final void finalize() throws Throwable {
        // Iterates over a copy of the keys because entries are removed from the map inside the
        // loop.
        Iterator it = new HashSet(this.linkers.keySet()).iterator();
        while (it.hasNext()) {
            View view = (View) it.next();
            if (view != null) {
                ScrollLinker scrollLinker = (ScrollLinker) this.linkers.remove(view);
                if (scrollLinker != null) {
                    scrollLinker.detach();
                }
            }
        }
        super.finalize();
    }
}
