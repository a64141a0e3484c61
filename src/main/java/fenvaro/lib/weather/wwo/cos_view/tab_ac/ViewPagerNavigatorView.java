/*
 * Abstract indicator view that follows a ViewPager or ViewPager2 and keeps page count, position
 * and fractional offset in public fields for subclasses to draw from. A helper class for each
 * pager type registers a scroll callback and an adapter observer. Scroll callbacks write position
 * and offset. Adapter changes recount pages and reset position to the pager's current item. Every
 * update calls invalidate(). Only one helper is kept at a time: binding one pager type unbinds and
 * drops the other helper.
 */
package fenvaro.lib.weather.wwo.cos_view.tab_ac;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

/**
 * 依托于ViewPager或者ViewPager2来实现的可视化小点Indicator
 * 由于只是一个导航提示View，因此轨道动画可以根据自己的实际需求去完成
 */
public abstract class ViewPagerNavigatorView extends View {
    private static final String TAG = ViewPagerNavigatorView.class.getSimpleName();
    public static final int LOCATION_POSITION_NONE = -1;
    /**
     * Written by the helpers. mCount is the adapter's item count, or 0 with no adapter. mPosition
     * is the page the scroll is currently measured from.
     */
    public int mPosition, mCount;
    /**
     * Fraction of the way from mPosition toward the next page. For example, position 2 with offset
     * 0.25 means a quarter of the way from page 2 to page 3. Only scroll callbacks change it; the
     * recount methods leave it as it is.
     */
    public float mPositionOffset;
    private boolean isRtl;
    private ViewPagerHelper viewPagerHelper;
    private ViewPager2Helper viewPager2Helper;
    private void init(){
        isRtl = (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
        // In the layout editor no pager exists, so sample values give a subclass something to
        // preview: five pages with the second selected.
        if(isInEditMode()){
            mCount = 5;
            mPosition = 1;
            mPositionOffset = 0f;
        }
    }
    public ViewPagerNavigatorView(Context context) {
        super(context);
    }

    public ViewPagerNavigatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewPagerNavigatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ViewPagerNavigatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
    /**
     * Unbinds and discards any ViewPager2 helper first, so only one source writes the fields. The
     * ViewPager helper is created once and reused across calls. Passing null unbinds the current
     * pager, which resets mCount to 0.
     */
    public void setupWithViewPager(ViewPager viewPager){
        if(viewPager2Helper != null){
            ViewPager2Helper.attachViewPager(viewPager2Helper,null);
            viewPager2Helper = null;
        }
        if(this.viewPagerHelper == null){
            this.viewPagerHelper = new ViewPagerHelper(this);

        }
        ViewPagerHelper.attachViewPager(this.viewPagerHelper,viewPager);
    }
    /**
     * Mirror of the ViewPager overload. The ViewPager2 must already have an adapter, or binding
     * throws IllegalStateException.
     */
    public void setupWithViewPager(ViewPager2 viewPager2){
        if(this.viewPagerHelper != null){
            ViewPagerHelper.attachViewPager(this.viewPagerHelper,null);
            this.viewPagerHelper = null;
        }
        if(viewPager2Helper == null){
            this.viewPager2Helper = new ViewPager2Helper(this);
        }
        ViewPager2Helper.attachViewPager(this.viewPager2Helper,viewPager2);
    }
    /**
     * Binds one ViewPager2 to a navigator. The page callback copies scroll position and offset,
     * and the adapter observer recounts pages on any data change.
     */
    public static class ViewPager2Helper {
        public ViewPager2 viewPager2;
        public ViewPagerNavigatorView navigatorView;
        public androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter;
        public ViewPager2Helper(ViewPagerNavigatorView navigatorView) {
            this.navigatorView = navigatorView;
        }
        /**
         * onPageScrolled fires over and over while a page is dragged or settling, so the navigator
         * redraws on each step of a swipe.
         */
        public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, @Px int positionOffsetPixels) {
                getNavigatorView(ViewPager2Helper.this).mPosition = position;
                getNavigatorView(ViewPager2Helper.this).mPositionOffset = positionOffset;
                getNavigatorView(ViewPager2Helper.this).invalidate();
            }
        };
        /**
         * Every adapter notification, whatever range it names, leads to a full syncState instead
         * of an adjustment of the count.
         */
        public final androidx.recyclerview.widget.RecyclerView.AdapterDataObserver adapterDataObserver = new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                onDataSetChanged(ViewPager2Helper.this);
            }
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                onDataSetChanged(ViewPager2Helper.this);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onDataSetChanged(ViewPager2Helper.this);
            }
            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                onDataSetChanged(ViewPager2Helper.this);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onDataSetChanged(ViewPager2Helper.this);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                onDataSetChanged(ViewPager2Helper.this);
            }
        };

        public static void onDataSetChanged(ViewPager2Helper viewPager2Helper) {
            viewPager2Helper.syncState();
        }

        public static ViewPagerNavigatorView getNavigatorView(ViewPager2Helper viewPager2Helper) {
            return viewPager2Helper.navigatorView;
        }

        public static void attachViewPager(ViewPager2Helper viewPager2Helper, ViewPager2 viewPager2) {
            viewPager2Helper.bindViewPager(viewPager2);
        }

        /**
         * Recomputes count and position from scratch and leaves mPositionOffset untouched.
         */
        public final void syncState(){
            navigatorView.mCount = (this.adapter == null ? 0: this.adapter.getItemCount());
            navigatorView.mPosition = (viewPager2 != null ? viewPager2.getCurrentItem() : 0);
            navigatorView.invalidate();
        }
        public final void bindViewPager(ViewPager2 viewPager2){
            // Rebinding the same pager does nothing, which also keeps the callback from being
            // registered twice.
            if(viewPager2 == this.viewPager2){
                return;
            }
            // The old callback and observer are removed before the new pager is stored, so a
            // replaced pager or adapter stops writing into this navigator.
            if(this.viewPager2 != null){
                this.viewPager2.unregisterOnPageChangeCallback(pageChangeCallback);
            }
            if(adapter != null){
                adapter.unregisterAdapterDataObserver(adapterDataObserver);
            }
            if(viewPager2 != null){
                this.viewPager2 = viewPager2;
                this.viewPager2.registerOnPageChangeCallback(pageChangeCallback);
                final androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter = this.viewPager2.getAdapter();
                // The adapter is read once here. No listener in this helper watches for a later
                // adapter swap on the ViewPager2.
                if(adapter == null){
                    throw new IllegalStateException("setupWithViewPager(ViewPager2 viewPager2) 之前需要确保设置Adapter");
                }else{
                    this.adapter = adapter;
                    this.adapter.registerAdapterDataObserver(adapterDataObserver);
                    syncState();
                }
            }else{
                // Unbinding clears both references but skips syncState, so the navigator keeps its
                // last count and position.
                this.viewPager2 = null;
                this.adapter = null;
            }
        }
    }

    /**
     * Same role for a classic ViewPager. It also has an adapter-change listener, so replacing the
     * pager's adapter moves the data observer to the new adapter.
     */
    public static class ViewPagerHelper{

        public ViewPager viewPager;
        public ViewPagerNavigatorView navigatorView;
        public PagerAdapter pagerAdapter;
        public ViewPagerHelper(ViewPagerNavigatorView navigatorView) {
            this.navigatorView = navigatorView;
        }

        /**
         * onInvalidated is handled the same way as onChanged: both recount through updateState.
         */
        public final DataSetObserver dataSetObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                onDataChanged(ViewPagerHelper.this);
            }
            @Override
            public void onInvalidated() {
                onDataChanged(ViewPagerHelper.this);
            }
        };
        public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                getNavigatorView(ViewPagerHelper.this).mPosition = position;
                getNavigatorView(ViewPagerHelper.this).mPositionOffset = positionOffset;
                getNavigatorView(ViewPagerHelper.this).invalidate();
            }
            @Override
            public void onPageSelected(int position) {

            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        public final ViewPager.OnAdapterChangeListener adapterChangeListener = new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
                // Notifications from any pager other than the bound one are ignored.
                if(viewPager == ViewPagerHelper.getViewPager(ViewPagerHelper.this)){
                    attachAdapter(ViewPagerHelper.this,newAdapter);
                }
            }
        };
        public static void onDataChanged(ViewPagerHelper viewPagerHelper) {
            viewPagerHelper.updateState();
        }

        public static ViewPagerNavigatorView getNavigatorView(ViewPagerHelper viewPagerHelper) {
            return viewPagerHelper.navigatorView;
        }

        public static ViewPager getViewPager(ViewPagerHelper viewPagerHelper) {
            return viewPagerHelper.viewPager;
        }

        public static void attachAdapter(ViewPagerHelper viewPagerHelper, PagerAdapter adapter) {
            viewPagerHelper.bindAdapter(adapter);
        }
        public static void attachViewPager(ViewPagerHelper viewPagerHelper, ViewPager viewPager) {
            viewPagerHelper.bindViewPager(viewPager);
        }
        public final void updateState(){
            navigatorView.mCount = (pagerAdapter == null ? 0: pagerAdapter.getCount());
            navigatorView.mPosition = (viewPager != null ? viewPager.getCurrentItem() : 0);
            navigatorView.invalidate();
        }

        public final void bindAdapter(PagerAdapter adapter){
            // Returning when the adapter is the same keeps the observer from being registered
            // twice. A switch to null removes the old observer, and updateState then sets mCount
            // to 0.
            if(adapter == pagerAdapter){
                return;
            }
            if(pagerAdapter != null){
                pagerAdapter.unregisterDataSetObserver(dataSetObserver);
            }
            if(adapter != null){
                pagerAdapter = adapter;
                pagerAdapter.registerDataSetObserver(dataSetObserver);
            } else {
                pagerAdapter = null;
            }
            updateState();
        }
        public final void bindViewPager(ViewPager p){
            if(p == viewPager){
                return;
            }
            if(viewPager != null){
                viewPager.removeOnPageChangeListener(pageChangeListener);
                viewPager.removeOnAdapterChangeListener(adapterChangeListener);
            }
            if(p != null){
                // Stored before bindAdapter, so updateState reads this pager's current item and
                // not the old one's.
                viewPager = p;
                final PagerAdapter pAdapter = viewPager.getAdapter();
                if(pAdapter != null){
                    bindAdapter(pAdapter);
                }
                viewPager.addOnPageChangeListener(pageChangeListener);
                // Covers adapters set on the pager after binding. onAdapterChanged then calls
                // bindAdapter with the new adapter.
                viewPager.addOnAdapterChangeListener(adapterChangeListener);
            }else{
                viewPager = null;
                // Unlike the ViewPager2 helper, unbinding here recounts, leaving mCount at 0 and
                // mPosition at 0.
                bindAdapter(null);
            }
        }
    }
}
