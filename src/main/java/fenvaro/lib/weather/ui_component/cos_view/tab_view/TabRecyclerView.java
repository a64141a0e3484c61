/*
 * Mirrors a ViewPager2 in a horizontal RecyclerView of tabs whose count is the pager adapter's
 * item count; an adapter observer, setTabAdapter and setupViewPager all go through updateTabCount,
 * which always refreshes the tab adapter. Two page callbacks are registered on the pager:
 * pageListener, and selectionListener, which scrolls the strip to the selected tab.
 * onClickRunnable turns the pager to onclickPosition. The app bar offset and range, the helper
 * lists and tempRectF are kept here for the decoration and listeners created with this view.
 */
package fenvaro.lib.weather.ui_component.cos_view.tab_view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import app.guide.GuidePageListener;
import app.tab.indicator.AppBarOffsetListener;
import app.tab.indicator.AppBarScrollCallback;
import app.tab.indicator.IndicatorHelper;
import app.tab.indicator.IndicatorItemDecoration;
import app.weather.ui.WeatherListAdapter;
import indicator.TabCallback;

/**
 * Horizontal tab strip above a ViewPager2: one tab per page, an indicator drawn under the current
 * page's tab that follows the page scroll, and helpers told about the app bar's collapse offset.
 */
public class TabRecyclerView extends RecyclerView {
    public static final String TAG = "TabRecyclerView";

    public TabCallback mTabAdapter;
    /**
     * Number of pages, 0 without a pager or pager adapter; kept by updateTabCount.
     */
    public int mTabCount;
    public ViewPager2 mViewPager;
    public int mViewPagerPosition;
    public float mViewPagerPositionOffset;
    public int mAppBarLayoutOffset;
    public int mAppBarLayoutRange;
    public final ArrayList<AppBarScrollCallback> mAppBarScrollHelperList = new ArrayList<>();
    public final ArrayList<IndicatorHelper> mIndicatorHelperList = new ArrayList<>();
    public final RectF tempRectF = new RectF();
    /**
     * Page of the tab clicked last; onClickRunnable turns the pager to it.
     */
    public int onclickPosition;
    public final Runnable onClickRunnable = () -> {
        // Positions outside 0 to mTabCount-1 are ignored, e.g. 3 when there are 3 tabs.
        if (mViewPager != null && onclickPosition >= 0 && onclickPosition < mTabCount) {
            mViewPager.setCurrentItem(onclickPosition, true);
        }
    };
    public final WeatherListAdapter tabsAdapter = new WeatherListAdapter(this, 2);
    private final GuidePageListener pageListener = new GuidePageListener(this, 1);
    /**
     * Changes in the pager adapter's items reach updateTabCount; item changes and moves are not
     * observed.
     */
    private final AdapterDataObserver pageCountObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateTabCount();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateTabCount();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateTabCount();
        }
    };

    public TabRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public TabRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        addItemDecoration(new IndicatorItemDecoration(this));
        setAdapter(tabsAdapter);
    }

    public final void setTabAdapter(TabCallback tabAdapter) {
        this.mTabAdapter = tabAdapter;
        updateTabCount();
    }

    /**
     * Follows the pager: the indicator moves with page scrolls and the selected tab is kept in
     * view.
     */
    public final void setupViewPager(ViewPager2 viewPager) {
        // Detach from the previous pager first, so it no longer drives this strip.
        if (mViewPager != null) {
            mViewPager.unregisterOnPageChangeCallback(pageListener);
            mViewPager.unregisterOnPageChangeCallback(selectionListener);
            if (mViewPager.getAdapter() != null) {
                mViewPager.getAdapter().unregisterAdapterDataObserver(pageCountObserver);
            }
        }
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.registerOnPageChangeCallback(pageListener);
            viewPager.registerOnPageChangeCallback(selectionListener);
            // Only the adapter present now is observed: set the pager's adapter before calling
            // this, or count changes show only on a later setupViewPager or setTabAdapter call.
            if (viewPager.getAdapter() != null) {
                viewPager.getAdapter().registerAdapterDataObserver(pageCountObserver);
            }
            // Starts the position from the pager, since no page callback has run yet.
            mViewPagerPosition = viewPager.getCurrentItem();
        }
        // Also runs with a null pager, which sets the count to 0.
        updateTabCount();
    }

    public final void setupAppBarLayout(AppBarLayout appBarLayout) {
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
    }

    public final void addAppBarScrollHelper(AppBarScrollCallback helper) {
        mAppBarScrollHelperList.add(helper);
    }

    public final void addIndicatorHelper(IndicatorHelper helper) {
        mIndicatorHelperList.add(helper);
        // Redraws the decorations so a new helper shows without waiting for a scroll.
        invalidateItemDecorations();
    }

    public final int getAppBarLayoutOffset() {
        return mAppBarLayoutOffset;
    }

    /**
     * Declared below the constructors but, as a field initializer, set before any constructor body
     * runs, so setupViewPager never sees it null.
     */
    private final ViewPager2.OnPageChangeCallback selectionListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // Scrolls the strip just enough to bring the selected tab into view.
            smoothScrollToPosition(position);
        }
    };

    private void updateTabCount() {
        int count = 0;
        if (mViewPager != null && mViewPager.getAdapter() != null) {
            count = mViewPager.getAdapter().getItemCount();
        }
        if (count != mTabCount) {
            mTabCount = count;
        }
        // Notifies even when the count is unchanged, so tabs rebind after any pager change or a
        // new tab adapter.
        tabsAdapter.notifyDataSetChanged();
    }
}
