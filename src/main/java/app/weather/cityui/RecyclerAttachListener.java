/*
 * Reacts to RecyclerView children attaching and detaching for one of several screens, chosen by
 * kind, and casts target to that screen's type, so a target of another type throws
 * ClassCastException. Kind 0 serves the city management fragment, 1 and 2 the daily and hourly
 * detail fragments, and 3 the weather page presenter. Any other kind serves the daily air-quality
 * panel.
 */
package app.weather.cityui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import airquality.AirQualityDailyPanel;
import app.forecast.WeatherPagePresenter;
import app.hourly.DailyDetailsFragment;
import app.hourly.HourlyDetailsFragment;
import recycler.ItemHolder;
import fenvaro.lib.weather.ui_component.cos_view.tab_view.TabRecyclerView;
import fenvaro.lib.weather.ui_helper.utils.ItemViewHolder;

public final class RecyclerAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    public final int kind;
    public final Object target;

    public RecyclerAttachListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChildViewDetachedFromWindow(View view) {
        // Handles a detached child and undoes what onChildViewAttachedToWindow did for it.
        switch (kind) {
            // Attach and detach both lead to the same coalesced list refresh.
            case 0:
                CityManagementFragment.refreshList((CityManagementFragment) target);
                return;

            // Kinds 1 and 2 act only on attach.
            case 1:
            case 2:
                break;

            // Only the child at adapter position 0 counts: scrolling becomes false when that child
            // leaves the window and true when it is attached, and the scroll progress is
            // recomputed each time.
            case 3: {
                WeatherPagePresenter f = (WeatherPagePresenter) target;
                if (f.recyclerView.getChildAdapterPosition(view) == 0) {
                    f.scrolling = false;
                    WeatherPagePresenter.updateScrollProgress(f);
                }
                break;
            }

            default: {
                AirQualityDailyPanel panel = (AirQualityDailyPanel) target;
                // findContainingViewHolder returns null when the view is not a child of that list,
                // and then nothing is removed.
                ItemViewHolder holder = (ItemViewHolder) ((RecyclerView) panel.binding.f)
                        .findContainingViewHolder(view);
                if (holder != null) {
                    panel.pendingIds.remove(holder);
                }
                return;
            }
        }
    }

    @Override
    public final void onChildViewAttachedToWindow(View view) {
        // Handles a newly attached child.
        switch (kind) {
            case 0:
                CityManagementFragment.refreshList((CityManagementFragment) target);
                return;

            case 1: {
                DailyDetailsFragment f1 = (DailyDetailsFragment) target;
                // Only views found inside the daily tab list get the scroll offset; any other view
                // is skipped.
                ItemHolder vh = (ItemHolder) ((TabRecyclerView) f1.binding.d).findContainingViewHolder(view);
                if (vh != null) {
                    DailyDetailsFragment.applyScrollOffset(f1, vh);
                }
                return;
            }

            case 2: {
                HourlyDetailsFragment f = (HourlyDetailsFragment) target;
                ItemHolder holder = (ItemHolder) f.binding.tabList.findContainingViewHolder(view);
                if (holder != null) {
                    HourlyDetailsFragment.applyCollapseOffset(f, holder);
                    f.updateCursorPosition(holder);
                }
                return;
            }

            case 3: {
                WeatherPagePresenter f = (WeatherPagePresenter) target;
                if (f.recyclerView.getChildAdapterPosition(view) == 0) {
                    f.scrolling = true;
                    WeatherPagePresenter.updateScrollProgress(f);
                }
                return;
            }

            default: {
                AirQualityDailyPanel panel = (AirQualityDailyPanel) target;
                ItemViewHolder holder = (ItemViewHolder) ((RecyclerView) panel.binding.f)
                        .findContainingViewHolder(view);
                if (holder != null) {
                    // pendingIds holds the holders currently on screen: each is added here before
                    // bindDailyItem runs and removed on detach.
                    panel.pendingIds.add(holder);
                    AirQualityDailyPanel.bindDailyItem(panel, holder);
                }
                return;
            }
        }
    }
}
