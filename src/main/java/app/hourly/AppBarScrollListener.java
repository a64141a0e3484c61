/*
 * Passes app bar scroll progress to a details fragment. Type 0 treats the fragment as a
 * DailyDetailsFragment and any other type as an HourlyDetailsFragment. Each callback turns the
 * offset and range into a fraction and stores it on the fragment. It then walks the children
 * attached to the fragment's tab list and reapplies the per-item scroll styling to each holder it
 * finds, so items already on screen follow the scroll.
 */
package app.hourly;

import android.view.View;

import recycler.ItemHolder;
import app.tab.indicator.AppBarScrollCallback;
import app.weather.ui2.TabbedWeatherFragment;

import fenvaro.lib.weather.ui_component.cos_view.tab_view.TabRecyclerView;

import java.util.HashSet;

public final class AppBarScrollListener extends AppBarScrollCallback {

    /**
     * Chooses the branch in onAppBarScroll; the fragment passed in must be of the class that
     * branch casts to, or a ClassCastException is thrown.
     */
    public final int type;

    public final TabbedWeatherFragment fragment;

    public AppBarScrollListener(TabbedWeatherFragment tabbedWeatherFragment, int i) {
        this.type = i;
        this.fragment = tabbedWeatherFragment;
    }

    @Override
    public final void onAppBarScroll(int i, int i2) {
        switch (this.type) {
            case 0:
                // Share of the range scrolled: i = -150 with i2 = 300 gives 0.5, and a zero range
                // gives 0 rather than NaN or infinity.
                float f = i2 == 0 ? 0.0f : i * -1.0f / i2;
                DailyDetailsFragment dailyDetailsFragment = (DailyDetailsFragment) this.fragment;
                dailyDetailsFragment.scrollOffset = f;
                for (int i4 = 0; i4 < ((TabRecyclerView) dailyDetailsFragment.binding.d).getChildCount(); i4++) {
                    TabRecyclerView tabRecyclerView = (TabRecyclerView) dailyDetailsFragment.binding.d;
                    ItemHolder itemHolder = (ItemHolder) tabRecyclerView.findContainingViewHolder(tabRecyclerView.getChildAt(i4));
                    if (itemHolder != null) {
                        DailyDetailsFragment.applyScrollOffset(dailyDetailsFragment, itemHolder);
                    }
                }
                return;
            default:
                float f2 = i2 == 0 ? 0.0f : i * -1.0f / i2;
                HourlyDetailsFragment hourlyDetailsFragment = (HourlyDetailsFragment) this.fragment;
                hourlyDetailsFragment.collapseFraction = f2;
                // Pinned views fade out as the bar collapses, so a fraction of 0.25 leaves them at
                // alpha 0.75.
                float f3 = 1.0f - f2;
                for (View view : hourlyDetailsFragment.pinnedViews) {
                    view.setAlpha(f3);
                }
                for (int i3 = 0; i3 < hourlyDetailsFragment.binding.tabList.getChildCount(); i3++) {
                    TabRecyclerView tabRecyclerView2 = hourlyDetailsFragment.binding.tabList;
                    ItemHolder itemHolder2 = (ItemHolder) tabRecyclerView2.findContainingViewHolder(tabRecyclerView2.getChildAt(i3));
                    if (itemHolder2 != null) {
                        HourlyDetailsFragment.applyCollapseOffset(hourlyDetailsFragment, itemHolder2);
                    }
                }
                return;
        }
    }
}
