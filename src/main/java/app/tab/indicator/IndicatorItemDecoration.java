/*
 * Draws the tab indicator under the tab items. It finds the tab at the pager's current position,
 * shifts its bounds by the pager's partial scroll, and hands them with the app bar offset to every
 * IndicatorHelper registered on the TabRecyclerView.
 */
package app.tab.indicator;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenvaro.lib.weather.ui_component.cos_view.tab_view.TabRecyclerView;

import java.util.Iterator;

public final class IndicatorItemDecoration extends RecyclerView.ItemDecoration {

    public final TabRecyclerView tabRecyclerView;

    public IndicatorItemDecoration(TabRecyclerView tabRecyclerView) {
        this.tabRecyclerView = tabRecyclerView;
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        TabRecyclerView tabRecyclerView = this.tabRecyclerView;
        if (layoutManager == null) {
            return;
        }
        View findViewByPosition = layoutManager.findViewByPosition(tabRecyclerView.mViewPagerPosition);
        // A missing view means the tab is not laid out on screen, and zero width means it has not
        // been measured yet. Both go to the null-bounds path below.
        if (findViewByPosition != null && findViewByPosition.getWidth() != 0) {
            // Shift the tab bounds by the pager's scroll offset, mirrored for right-to-left layouts.
            float offsetX = findViewByPosition.getWidth() * tabRecyclerView.mViewPagerPositionOffset * (tabRecyclerView.getLayoutDirection() != 1 ? 1 : -1);
            // E.g. a 200 px tab with position offset 0.25 moves 50 px right, or 50 px left when
            // the layout direction is right-to-left (1).
            float left = findViewByPosition.getLeft() + offsetX;
            float top = findViewByPosition.getTop();
            float right = findViewByPosition.getRight() + offsetX;
            float bottom = findViewByPosition.getBottom();
            tabRecyclerView.tempRectF.set(left, top, right, bottom);
            Iterator it = tabRecyclerView.mIndicatorHelperList.iterator();
            while (it.hasNext()) {
                ((IndicatorHelper) it.next()).drawIndicator(canvas, tabRecyclerView.tempRectF, tabRecyclerView.mAppBarLayoutOffset);
            }
            return;
        }
        // Helpers still run with null bounds, so each one must handle a missing tab rectangle.
        Iterator it2 = tabRecyclerView.mIndicatorHelperList.iterator();
        while (it2.hasNext()) {
            ((IndicatorHelper) it2.next()).drawIndicator(canvas, null, tabRecyclerView.mAppBarLayoutOffset);
        }
    }
}
