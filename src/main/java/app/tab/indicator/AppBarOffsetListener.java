/*
 * Forwards app bar scroll changes into a TabRecyclerView. Each new offset or range is stored on
 * the view and passed to every registered AppBarScrollCallback. invalidateItemDecorations then
 * redraws the indicator with the new offset.
 */
package app.tab.indicator;

import com.google.android.material.appbar.AppBarLayout;

import fenvaro.lib.weather.ui_component.cos_view.tab_view.TabRecyclerView;

import java.util.Iterator;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final TabRecyclerView tabRecyclerView;

    public AppBarOffsetListener(TabRecyclerView tabRecyclerView) {
        this.tabRecyclerView = tabRecyclerView;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        TabRecyclerView tabRecyclerView = this.tabRecyclerView;
        // Calls with unchanged values do nothing, so callbacks and redraws happen only on a real
        // change.
        if (tabRecyclerView.mAppBarLayoutOffset != verticalOffset || tabRecyclerView.mAppBarLayoutRange != totalScrollRange) {
            tabRecyclerView.mAppBarLayoutOffset = verticalOffset;
            tabRecyclerView.mAppBarLayoutRange = totalScrollRange;
            Iterator it = tabRecyclerView.mAppBarScrollHelperList.iterator();
            while (it.hasNext()) {
                ((AppBarScrollCallback) it.next()).onAppBarScroll(tabRecyclerView.mAppBarLayoutOffset, tabRecyclerView.mAppBarLayoutRange);
            }
            tabRecyclerView.invalidateItemDecorations();
        }
    }
}
