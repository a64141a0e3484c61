/*
 * Links a ViewPager2 into a ScrollLinkGroup. The current page plus the in-page offset becomes
 * progress, and progress from the group becomes a target page for a task run on the main thread.
 * Attaching registers a page change callback and an adapter observer, and detach removes them.
 */
package app.tab.indicator;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.forecast.TaskRunnable;
import app.guide.GuidePageListener;

import fenvaro.lib.weather.remote_view.ui.cos_view.AdapterDataForwarder;

public final class ViewPagerLinker extends ScrollLinker {

    public final GuidePageListener pageChangeCallback;

    public final AdapterDataForwarder dataObserver;
    public ViewPager2 viewPager;
    public RecyclerView.Adapter adapter;

    /**
     * Page count cached by updateProgress and used by scrollToProgress to derive the target page.
     */
    public int itemCount;

    /**
     * Fraction of the way toward the next page, read by updateProgress.
     */
    public float pageOffset;
    public int targetPage;

    /** Page jumps requested within 100 ms after this time are posted with a delay instead of run at once. */
    public long lastScrollTime;

    public final Handler handler;
    public final TaskRunnable scrollTask;

    public ViewPagerLinker(ScrollLinkGroup scrollLinkGroup, ViewPager2 viewPager2) {
        super(scrollLinkGroup);
        this.pageChangeCallback = new GuidePageListener(this, 2);
        this.dataObserver = new AdapterDataForwarder(this, 4);
        this.handler = new Handler(Looper.getMainLooper());
        this.scrollTask = new TaskRunnable(this, 4);
        setViewPager(viewPager2);
    }

    @Override
    public final void scrollToProgress(float f) {
        if (this.viewPager == null) {
            return;
        }
        // Divides progress into itemCount equal slices: with 5 pages, f 0.5 gives 0.5 / 0.2 = 2.5,
        // truncated to page 2.
        this.targetPage = (int) (f / (1.0f / this.itemCount));
        long currentTimeMillis = System.currentTimeMillis();
        long lastTime = this.lastScrollTime;
        TaskRunnable taskRunnable = this.scrollTask;
        Handler handler = this.handler;
        // Runs at once when more than 100 ms have passed since lastScrollTime, or when the clock
        // went backwards. Otherwise any pending run is dropped and a new one is posted 100 ms
        // later, so a burst of calls leaves a single delayed run.
        if (currentTimeMillis < lastTime || currentTimeMillis > lastTime + 100) {
            taskRunnable.run();
            return;
        }
        handler.removeCallbacks(taskRunnable);
        handler.postDelayed(taskRunnable, 100L);
    }

    @Override
    public final void detach() {
        setViewPager(null);
    }

    public final void updateProgress() {
        int itemCount = this.adapter == null ? 0 : this.adapter.getItemCount();
        this.itemCount = itemCount;
        ViewPager2 pager = this.viewPager;
        int currentItem = pager == null ? 0 : pager.getCurrentItem();
        int count = this.itemCount;
        // Uses count - 1 steps so the last page maps to 1: with 5 pages, page 2 and offset 0.5
        // give 0.25 * 2.5 = 0.625. With one page or none, progress stays unchanged.
        if (count > 1) {
            float f = 1.0f / (count - 1);
            setProgress((this.pageOffset * f) + (currentItem * f));
        }
    }

    public final void setViewPager(ViewPager2 viewPager2) {
        ViewPager2 oldPager = this.viewPager;
        if (oldPager == viewPager2) {
            return;
        }
        GuidePageListener callback = this.pageChangeCallback;
        if (oldPager != null) {
            oldPager.unregisterOnPageChangeCallback(callback);
        }
        RecyclerView.Adapter oldAdapter = this.adapter;
        AdapterDataForwarder adapterDataForwarder = this.dataObserver;
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterDataForwarder);
        }
        if (viewPager2 != null) {
            this.viewPager = viewPager2;
            viewPager2.registerOnPageChangeCallback(callback);
            RecyclerView.Adapter adapter = this.viewPager.getAdapter();
            if (adapter != null) {
                this.adapter = adapter;
                adapter.registerAdapterDataObserver(adapterDataForwarder);
                updateProgress();
                return;
            }
            // The pager needs an adapter before linking. The page change callback is already
            // registered when this is thrown.
            throw new IllegalStateException("ViewPager2需要先设置Adapter");
        }
        this.viewPager = null;
        this.adapter = null;
    }
}
