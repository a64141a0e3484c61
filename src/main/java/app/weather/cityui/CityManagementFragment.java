/*
 * Builds and runs the city management screen. createContentView inflates the layout, checks that
 * each required view exists, and creates the binding and the city adapter, then wires the buttons
 * and list listeners. onShow registers the unit-settings and city-list listeners and refreshes the
 * rows, and onHide removes them again. refreshTitle shows the locate button only when no city is
 * enabled. createContentView must run before onShow and refreshTitle, which use the adapter it
 * creates, and off the main thread, because the adapter constructor throws there.
 */
package app.weather.cityui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import binding.CityManagementBinding;
import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.weather.effects.SystemBarInsetsListener;
import app.weather.ui2.LocationItemClickListener;
import app.weather.ui2.LocationListFragment;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.settings.UnitSettings;
import task.TaskRunnable;
import app.ui.WeatherFrameLayout;

import androidx.viewbinding.ViewBindings;

import fenvaro.app.weather.weather_04.cos_view.FitsNavigationBarView;
import fenvaro.app.weather.weather_04.cos_view.FitsStatusBarView;
import fenvaro.lib.weather.base.base_view.ads.ExpandBannerAdsLayout;
import fenvaro.lib.weather.ui_component.cos_view.cf_switch_view.CFTextView;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.MarqueeTextView;

import java.util.ArrayList;
import java.util.HashSet;

public class CityManagementFragment extends LocationListFragment {
    public static final int DEFAULT_TYPE = 0;

    public CityManagementBinding binding;
    public CityManagementAdapter cityAdapter;

    /**
     * Kind 0 makes a unit change call cityAdapter.refreshAll; it is kept in a field so onHide can
     * remove the same instance that onShow added.
     */
    public final UnitSettingsCallback unitListener = new UnitSettingsCallback(this, 0);
    /**
     * Refreshes the adapter's rows when a city-list event carries flag bit 8.
     */
    public final FragmentVisibilityListener listListener = new FragmentVisibilityListener(this);
    public final TaskRunnable refreshRunnable = new TaskRunnable(this, 24);

    /**
     * Removing before posting keeps at most one run pending: five calls made before the queue
     * reaches the runnable still run refreshRunnable once.
     */
    public static void refreshList(CityManagementFragment f) {
        ((RecyclerView) f.binding.recyclerView).removeCallbacks(f.refreshRunnable);
        ((RecyclerView) f.binding.recyclerView).post(f.refreshRunnable);
    }

    @Override
    public final void onShow() {
        super.onShow();
        // The listeners are registered on each show and removed in onHide, so they only act while
        // the screen is shown; refreshAll then redraws rows for changes made while it was hidden.
        UnitSettings.addListener(unitListener);
        CityListManager.addListener(listListener);
        cityAdapter.refreshAll();
    }

    @Override
    public final View createContentView(LayoutInflater inflater, WeatherFrameLayout container) {
        View view = inflater.inflate(LayoutIds.fragment_city_management, container, false);
        // id always holds the last id looked up, so the exception names the first required view
        // that is missing.
        int id;
        // Any missing view leaves this block and ends in the exception below.
        findViews:
        {
            // The banner, both bar views and the toolbar only have to exist; the binding keeps no
            // reference to them.
            id = ViewIds.BannerAdsLayout;
            if ((ExpandBannerAdsLayout) ViewBindings.findChildViewById(view, id) == null) {
                break findViews;
            }
            id = ViewIds.FitsNavigationBarView;
            if ((FitsNavigationBarView) ViewBindings.findChildViewById(view, id) == null) {
                break findViews;
            }
            id = ViewIds.FitsStatusBarView;
            if ((FitsStatusBarView) ViewBindings.findChildViewById(view, id) == null) {
                break findViews;
            }
            id = ViewIds.fg_management_btn_locate;
            ConstraintLayout btnLocate = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (btnLocate == null) {
                break findViews;
            }
            id = ViewIds.fg_management_C;
            CFTextView tempC = (CFTextView) ViewBindings.findChildViewById(view, id);
            if (tempC == null) {
                break findViews;
            }
            id = ViewIds.fg_management_F;
            CFTextView tempF = (CFTextView) ViewBindings.findChildViewById(view, id);
            if (tempF == null) {
                break findViews;
            }
            id = ViewIds.fg_management_iv_locate;
            CachedImageView ivLocate = (CachedImageView) ViewBindings.findChildViewById(view, id);
            if (ivLocate == null) {
                break findViews;
            }
            id = ViewIds.fg_management_iv_locating;
            CachedImageView ivLocating = (CachedImageView) ViewBindings.findChildViewById(view, id);
            if (ivLocating == null) {
                break findViews;
            }
            id = ViewIds.fg_management_RecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break findViews;
            }
            id = ViewIds.fg_management_tv_locate;
            MarqueeTextView tvLocate = (MarqueeTextView) ViewBindings.findChildViewById(view, id);
            if (tvLocate == null) {
                break findViews;
            }
            id = ViewIds.toolbar;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) == null) {
                break findViews;
            }
            id = ViewIds.toolbar_btn_add;
            CachedImageView btnAdd = (CachedImageView) ViewBindings.findChildViewById(view, id);
            if (btnAdd == null) {
                break findViews;
            }
            id = ViewIds.toolbar_btn_back;
            CachedImageView btnBack = (CachedImageView) ViewBindings.findChildViewById(view, id);
            if (btnBack == null) {
                break findViews;
            }
            id = ViewIds.toolbar_tv_title;
            MarqueeTextView tvTitle = (MarqueeTextView) ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                break findViews;
            }

            // The binding is built only after every lookup succeeds, so a layout with a missing
            // view never leaves binding set.
            binding = new CityManagementBinding((ConstraintLayout) view, btnLocate, tempC, tempF, ivLocate,
                    ivLocating, recyclerView, tvLocate, btnAdd, btnBack, tvTitle);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
            // Creating the adapter here ties this method to a worker thread; the city count read
            // at this point goes to the view pool.
            cityAdapter = new CityManagementAdapter(this, (RecyclerView) binding.recyclerView, CityListManager.getCityCount());
            ((RecyclerView) binding.recyclerView).setAdapter(cityAdapter);
            bindRetryButton((CachedImageView) binding.btnBack);
            super.titleView = (MarqueeTextView) binding.tvTitle;
            ((CachedImageView) binding.btnAdd).setOnClickListener(new LocationItemClickListener(this, 1));
            ((ConstraintLayout) binding.btnLocate).setOnClickListener(new ClickHandler(this, 0));
            // The locate and locating icons and the idle, success and failed drawables are stored
            // in superclass fields, and the locating view starts with the updating drawable.
            CachedImageView locateView = (CachedImageView) binding.ivLocate;
            CachedImageView locatingView = (CachedImageView) binding.ivLocating;
            locateIconView = locateView;
            locatingIndicator = locatingView;
            idleIconRes = DrawableIds.ic_ac_management_locate_idle;
            successIconRes = DrawableIds.ic_ac_management_locate_succeed;
            failedIconRes = DrawableIds.ic_ac_management_locate_failed;
            locatingView.setImageResource(DrawableIds.ic_ac_management_locate_updating);
            // Kind 1 requests location permission and also sets showMenuOnSuccess, while the
            // locate button's kind 0 only requests permission; both ignore fast repeated clicks.
            locateView.setOnClickListener(new ClickHandler(this, 1));
            statusView = (MarqueeTextView) binding.tvLocate;
            // The superclass gets the same adapter and RecyclerView through its own fields.
            adapter = cityAdapter;
            this.recyclerView = (RecyclerView) binding.recyclerView;
            ((CachedImageView) binding.btnAdd).setOnClickListener(new LocationItemClickListener(this, 1));
            ((CFTextView) binding.tempF).setViewTempC(false);
            ((RecyclerView) binding.recyclerView).addOnChildAttachStateChangeListener(new RecyclerAttachListener(this, 0));
            ((RecyclerView) binding.recyclerView).addOnLayoutChangeListener(new SystemBarInsetsListener(this, 1));

            return binding.root;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onHide() {
        super.onHide();
        UnitSettings.removeListener(unitListener);
        FragmentVisibilityListener listener = listListener;
        if (listener != null) {
            HashSet listeners = CityListManager.listeners;
            synchronized (listeners) {
                listeners.remove(listener);
            }
        }
    }

    @Override
    public final void refreshTitle(ArrayList list) {
        super.refreshTitle(list);
        if (binding != null) {
            // Any enabled city hides the locate button, and the loop stops at the first one found;
            // an empty list, or one with no enabled city, shows the button.
            boolean anyEnable = false;
            for (Object item : list) {
                if (((CityWeatherState) item).cityInfo.enabled) {
                    anyEnable = true;
                    break;
                }
            }
            ((ConstraintLayout) binding.btnLocate).setVisibility(anyEnable ? View.GONE : View.VISIBLE);
        }
        // Each row that is still bound gets its buttons redrawn for the new list.
        for (CityItemViewHolder vh : (HashSet<CityItemViewHolder>) cityAdapter.activeHolders) {
            vh.updateButtons();
        }
    }
}
