/*
 * Shows a city's air-quality forecast as a horizontal list, each item with a curve point for its
 * average and bars for its minimum and maximum, plus three buttons that switch between lists
 * carried by the same data object. refreshData, reached from setCityId or a matching change
 * notice, either shows a progress bar or calls showData. showData picks a list by mode and passes
 * it to setItems, which computes shared scale bounds, swaps the items and starts the timeline or
 * marks it pending. bindDailyItem reads those bounds, the items, mode and scale factors for each
 * row; switchMode crossfades the buttons and re-runs showData with the remembered data.
 */
package airquality;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.MultiRoleHolder;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenvaro.lib.weather.ui_helper.utils.AnimationTimeline;
import fenvaro.lib.weather.ui_helper.utils.ItemViewHolder;
import fenvaro.lib.weather.ui_helper.utils.ViewPool;

import app.weather.ui.WeatherListAdapter;
import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.weather.WeatherUtils;
import app.weather.cityui.RecyclerAttachListener;
import app.model.CurrentAirQuality;
import app.model.GeoCacheEntry;
import pages.PageCallback;
import app.drawable.DrawableResources;
import app.drawable.LayoutIds;
import app.binding.AirQualityDailyViews;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public final class AirQualityDailyPanel extends PageCallback {

    /**
     * Rows read by bindDailyItem by position; replaced only in setItems, right before the adapter
     * is notified.
     */
    public final ArrayList<GeoCacheEntry> items;
    public final WeatherListAdapter adapter;
    public final AnimationTimeline animator;
    public final MultiRoleHolder binding;
    public final Context context;
    public final SimpleDateFormat dateFormat;
    public final SimpleDateFormat weekdayFormat;
    public final ViewPool layoutHelper;
    /**
     * Last data passed to showData, kept so switchMode can redraw without a new lookup.
     */
    public CurrentAirQuality airQualityData;
    /**
     * Scale factors start at 1 and are not changed here; bindDailyItem multiplies shown values by
     * them.
     */
    public float textScale, barScaleA, barScaleB, curveScale;
    /**
     * mode 2 and 6 pick their own list and button; any other value, including the initial 1, picks
     * the default list and the e_3 button.
     */
    public int cityId, textColor, secondaryColor, mode;
    /**
     * Bounds shared by all rows, so bars and curve points are drawn on one common scale.
     */
    public double minBarValue, maxBarValue, minCurveValue, maxCurveValue;
    public Drawable selectedBackground, unselectedBackground;
    public final HashSet pendingIds;
    public Object lastData;
    public boolean pendingStart;

    public AirQualityDailyPanel(final MultiRoleHolder binding) {
        this.textScale = 1f;
        // Fresh sentinel, so the first refreshData always renders, even when the lookup returns
        // null.
        this.lastData = new Object();
        this.items = new ArrayList<>();
        this.adapter = new WeatherListAdapter(this, 4);
        this.binding = binding;
        this.context = ((ConstraintLayout) binding.b).getContext();
        this.barScaleA = this.barScaleB = this.curveScale = 1f;
        this.pendingIds = new HashSet<>();
        this.pendingStart = false;
        this.dateFormat = new SimpleDateFormat(WeatherUtils.getDatePattern(), Locale.US);
        this.weekdayFormat = new SimpleDateFormat("EE", Locale.US);

        final RecyclerView recyclerView = (RecyclerView) binding.f;
        // Without an item animator, notifyDataSetChanged redraws rows without fade or move
        // effects.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerAttachListener(this, 4));
        layoutHelper = new ViewPool(LayoutIds._base_view_air_quality_page_daily_item, recyclerView, 6);

        animator = new AnimationTimeline(0);
        // One linear segment over 0–3500, started from setItems or from a pending start in
        // onShown.
        animator.addSegment(new CardAnimationUpdater(this, 1), 0, 3500, new LinearInterpolator());

        // Matches the e_3 button, which applyStyle paints as selected for mode 1.
        mode = 1;
        ((AppCompatTextView) binding.e_3).setOnClickListener(new ControlClickListener(this, 0));
        ((AppCompatTextView) binding.d_3).setOnClickListener(new ControlClickListener(this, 1));
        ((AppCompatTextView) binding.c).setOnClickListener(new ControlClickListener(this, 2));
    }

    @Override
    public final void onCityDataChanged(int cityId, int flags) {
        // Refreshes only for this panel's city and only when bit 0x40 of the flags is set.
        if (cityId == this.cityId && (flags & 0x40) != 0) {
            refreshData();
        }
    }

    @Override
    public final void onShown() {
        if (pendingStart) {
            // A pending start runs only while isActive; pendingStart itself is cleared only by
            // stopAnimation.
            if (isActive) {
                animator.animator.start();
            }
            pendingStart = true;
        }
    }

    @Override
    public final void onHidden() {
        stopAnimation();
    }

    @Override
    public final void setCityId(final int cityId) {
        this.cityId = cityId;
        refreshData();
    }

    @Override
    public final void applyStyle(float textScale, int textColor, int secondaryTextColor) {
        this.textColor = textColor;
        this.secondaryColor = secondaryTextColor;
        this.textScale = textScale;

        // Both backgrounds are reloaded on each style change, and createTransition reuses these
        // instances for the button crossfades.
        this.selectedBackground = androidx.core.content.ContextCompat.getDrawable(context, DrawableResources._base_air_quality_daily_btn_bg_on);
        this.unselectedBackground = androidx.core.content.ContextCompat.getDrawable(context, DrawableResources._base_air_quality_daily_btn_bg_off);

        ((AppCompatTextView) binding.g).setTextColor(textColor);
        ((AppCompatTextView) binding.g).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f * textScale);
        ((ContentLoadingProgressBar) binding.h).setIndeterminateTintList(ColorStateList.valueOf(-1));
        ((AppCompatTextView) binding.e_3).setTextColor(textColor);
        ((AppCompatTextView) binding.d_3).setTextColor(textColor);
        ((AppCompatTextView) binding.c).setTextColor(textColor);
        ((AppCompatTextView) binding.e_3).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f * textScale);
        ((AppCompatTextView) binding.d_3).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f * textScale);
        ((AppCompatTextView) binding.c).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f * textScale);
        ((AppCompatTextView) binding.e_3).setBackgroundDrawable(mode == 1 ? selectedBackground : unselectedBackground);
        ((AppCompatTextView) binding.d_3).setBackgroundDrawable(mode == 2 ? selectedBackground : unselectedBackground);
        ((AppCompatTextView) binding.c).setBackgroundDrawable(mode == 6 ? selectedBackground : unselectedBackground);
    }

    public static void bindDailyItem(final AirQualityDailyPanel owner, ItemViewHolder vh) {
        // Position is range-checked because an unbound holder reports -1, and the list may have
        // shrunk since the bind was scheduled.
        final int adapterPosition = vh.getAdapterPosition();
        if (adapterPosition >= 0 && adapterPosition < owner.items.size()) {
            final GeoCacheEntry current = owner.items.get(adapterPosition);
            final AirQualityDailyViews container = (AirQualityDailyViews) vh.tag;
            // Neighbour averages let each curve piece join the items beside it; NaN marks the
            // missing side of the first and last items.
            final double previous = adapterPosition == 0 ? Double.NaN : owner.items.get(adapterPosition - 1).avgValue;
            final double next = adapterPosition == owner.items.size() - 1 ? Double.NaN : owner.items.get(adapterPosition + 1).avgValue;
            container.curveView.setValue(previous, current.avgValue, next, owner.minCurveValue, owner.maxCurveValue, owner.curveScale);
            container.minBar.setValue(current.minValue, owner.minBarValue, owner.maxBarValue, owner.barScaleA);
            container.maxBar.setValue(current.maxValue, owner.minBarValue, owner.maxBarValue, owner.barScaleA);

            // Shown values are raw values times a scale factor; with avgValue 40 and curveScale 1
            // the label is formatValue(40) and the color is colorForIndex(40, mode), so colors
            // follow the selected mode.
            double value = current.avgValue * owner.curveScale;
            int color = CurrentAirQuality.colorForIndex(value, owner.mode);
            container.curveView.setCurveColor(-1, color);
            container.curveView.setText(CurrentAirQuality.formatValue(value));
            value = current.minValue * owner.barScaleA;
            color = CurrentAirQuality.colorForIndex(value, owner.mode);
            container.minBar.setBarColor(color);
            container.minBar.setText(CurrentAirQuality.formatValue(value));
            value = current.maxValue * owner.barScaleB;
            color = CurrentAirQuality.colorForIndex(value, owner.mode);
            container.maxBar.setBarColor(color);
            container.maxBar.setText(CurrentAirQuality.formatValue(value));
        }
    }

    public static void switchMode(final AirQualityDailyPanel owner, final int newMode) {
        if (owner.mode != newMode) {
            AppCompatTextView view;
            // The old button is resolved from the current mode before mode is overwritten, so the
            // deselect fade goes to the right view.
            switch (owner.mode) {
                case 2:
                    view = (AppCompatTextView) owner.binding.d_3;
                    break;

                case 6:
                    view = (AppCompatTextView) owner.binding.c;
                    break;

                default:
                    view = (AppCompatTextView) owner.binding.e_3;
                    break;
            }
            owner.mode = newMode;

            AppCompatTextView newView;
            switch (newMode) {
                case 2:
                    newView = (AppCompatTextView) owner.binding.d_3;
                    break;

                case 6:
                    newView = (AppCompatTextView) owner.binding.c;
                    break;

                default:
                    newView = (AppCompatTextView) owner.binding.e_3;
                    break;
            }
            // The new button fades to the selected background and the old one back to unselected,
            // each over 350 ms.
            TransitionDrawable drawable = owner.createTransition(true);
            newView.setBackgroundDrawable(drawable);
            drawable.startTransition(350);

            drawable = owner.createTransition(false);
            view.setBackgroundDrawable(drawable);
            drawable.startTransition(350);

            // Without remembered data there is no list to redraw; the next refreshData renders
            // with the new mode.
            if (owner.airQualityData != null) {
                owner.showData(owner.airQualityData);
            }
        }
    }

    public final TransitionDrawable createTransition(boolean adding) {
        final Drawable[] layers = new Drawable[2];
        // adding true fades from unselected to selected, false the reverse.
        layers[0] = adding ? unselectedBackground : selectedBackground;
        layers[1] = adding ? selectedBackground : unselectedBackground;
        TransitionDrawable drawable = new TransitionDrawable(layers);
        // With cross-fade on, the first layer fades out as the second fades in rather than staying
        // visible under it.
        drawable.setCrossFadeEnabled(true);
        return drawable;
    }

    public final void stopAnimation() {
        // Ending the run and dropping any pending start keeps a hidden or emptied panel from
        // animating later.
        if (animator.animator.isRunning()) {
            animator.animator.end();
        }
        pendingStart = false;
    }

    public final void refreshData() {
        final CityWeatherState record = CityListManager.findCityById(cityId);
        final CurrentAirQuality data;
        if (record == null) {
            data = null;
        } else {
            data = (CurrentAirQuality) record.cityQueue.get();
        }
        // Identity compare: the same object as last time skips the redraw.
        if (lastData != data) {
            lastData = data;
            if (data == null) {
                // INVISIBLE keeps the list's layout space while the progress bar shows.
                stopAnimation();
                ((RecyclerView) binding.f).setVisibility(View.INVISIBLE);
                ((ContentLoadingProgressBar) binding.h).setVisibility(View.VISIBLE);
            } else {
                showData(data);
            }
        }
    }

    public final void setItems(final int newMode, List<GeoCacheEntry> list) {
        // For a null or empty list only maxBarValue is reset, to 1; the other bounds keep their
        // previous values and the timeline stops.
        if (list == null || list.isEmpty()) {
            mode = newMode;
            maxBarValue = 1d;
            items.clear();
            adapter.notifyDataSetChanged();
            stopAnimation();
        } else {
            mode = newMode;
            // The bar bounds span the smallest minValue to the largest maxValue. For entries with
            // min 10 and 30 and max 50 and 70, that gives minBarValue 10 and maxBarValue 70.
            maxBarValue = list.get(0).maxValue;
            minBarValue = list.get(0).minValue;
            // Curve bounds come from the averages alone; averages 20, 35 and 25 give minCurveValue
            // 20 and maxCurveValue 35.
            maxCurveValue = minCurveValue = list.get(0).avgValue;
            for (int i = 1; i < list.size(); i++) {
                maxBarValue = Math.max(list.get(i).maxValue, maxBarValue);
                minBarValue = Math.min(list.get(i).minValue, minBarValue);
                maxCurveValue = Math.max(list.get(i).avgValue, maxCurveValue);
                minCurveValue = Math.min(list.get(i).avgValue, minCurveValue);
            }
            items.clear();
            items.addAll(list);
            // Bounds are already set here, so every rebound row uses the new scale.
            adapter.notifyDataSetChanged();
            if (isActive) {
                animator.animator.start();
            } else {
                pendingStart = true;
            }
        }
    }

    public final void showData(final CurrentAirQuality data) {
        // Leaves the loading state before filling the list; GONE also frees the progress bar's
        // space.
        airQualityData = data;
        ((RecyclerView) binding.f).setVisibility(View.VISIBLE);
        ((ContentLoadingProgressBar) binding.h).setVisibility(View.GONE);

        // mode 2 uses hourlyList, mode 6 dailyList, and any other mode forecastList.
        switch (mode) {
            case 2:
                setItems(mode, data.hourlyList);
                break;

            case 6:
                setItems(mode, data.dailyList);
                break;

            default:
                setItems(mode, data.forecastList);
                break;
        }
    }
}
