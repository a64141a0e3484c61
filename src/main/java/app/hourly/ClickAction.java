/*
 * Click listener tied to a CurrentWeatherFragment, whose integer action picks what a tap does.
 * Every branch first calls NetworkUtils.isFastClick and ignores the tap when it returns true.
 * Codes 0, 2, 3, 4 and 5, and any other value, build a page for the fragment's city id through the
 * fragment's activity and show it with showWithInterstitial. Code 1 instead expands or collapses
 * the detail rows in the fragment's binding.
 */
package app.hourly;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import ui.binding.MainLayoutBinding;
import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import app.weather.convert.NetworkUtils;

public final class ClickAction implements View.OnClickListener {
    /**
     * Branch selector read on every click; codes outside 0 to 5 fall to the default branch.
     */
    public final int action;
    /**
     * Supplies the activity, city data, binding and detailsVisible state that each branch reads or
     * changes.
     */
    public final CurrentWeatherFragment owner;

    public ClickAction(CurrentWeatherFragment currentWeatherFragment, int action) {
        this.action = action;
        this.owner = currentWeatherFragment;
    }

    @Override
    public final void onClick(View view) {
        CurrentWeatherFragment currentWeatherFragment;
        int action = this.action;
        CurrentWeatherFragment fragment = this.owner;
        // Actions 2 and 3 (air quality card) open the same air quality page; any code above 5 opens
        // the JMA report page.
        switch (action) {
            case 0:
                if (!NetworkUtils.isFastClick()) {
                    WeatherActivityBase activity = fragment.activity;
                    activity.showWithInterstitial(activity.createForecastFragment(fragment.cityData.cityInfo.cityId));
                    return;
                }
                return;
            case 1:
                if (!NetworkUtils.isFastClick()) {
                    boolean visible = fragment.detailsVisible;
                    currentWeatherFragment = fragment;
                    // visible now holds the toggled state, so the check after the loop tests the
                    // new value, not the old one.
                    visible = !visible;
                    fragment.detailsVisible = visible;
                    int childCount = ((LinearLayout) fragment.binding.subtitleText.second).getChildCount();
                    // Rows from the sixth on are shown only while the details are expanded
                    for (int index = 5; index < childCount; index++) {
                        View childAt = ((LinearLayout) fragment.binding.subtitleText.second).getChildAt(index);
                        // 0 and 8 are View.VISIBLE and View.GONE. For example, with 8 children,
                        // rows 5 to 7 switch together, while 5 or fewer children leave the loop
                        // with nothing to do.
                        int visibility = fragment.detailsVisible ? 0 : 8;
                        childAt.setVisibility(visibility);
                    }
                    ((CachedImageView) fragment.binding.subtitleText.third).setRotation(currentWeatherFragment.detailsVisible ? -90.0f : 90.0f);
                    if (!visible) {
                        MainLayoutBinding viewBinding = fragment.binding;
                        // Only on collapse, the scroll view smoothly moves to the top of the
                        // ConstraintLayout held in subtitleText.first.
                        viewBinding.scrollView.smoothScrollTo(0, ((ConstraintLayout) viewBinding.subtitleText.first).getTop());
                        return;
                    }
                    return;
                }
                return;
            case 2:
                if (!NetworkUtils.isFastClick()) {
                    WeatherActivityBase activity = fragment.activity;
                    // Codes 2 and 3 run identical code, and both build the page with
                    // createPollenFragment.
                    activity.showWithInterstitial(activity.createPollenFragment(fragment.cityData.cityInfo.cityId));
                    return;
                }
                return;
            case 3:
                if (!NetworkUtils.isFastClick()) {
                    WeatherActivityBase activity = fragment.activity;
                    activity.showWithInterstitial(activity.createPollenFragment(fragment.cityData.cityInfo.cityId));
                    return;
                }
                return;
            case 4:
                if (!NetworkUtils.isFastClick()) {
                    WeatherActivityBase activity = fragment.activity;
                    activity.showWithInterstitial(activity.createMapFragment(fragment.cityData.cityInfo.cityId));
                    return;
                }
                return;
            case 5:
                if (!NetworkUtils.isFastClick()) {
                    WeatherActivityBase activity = fragment.activity;
                    activity.showWithInterstitial(activity.createTabFragment(fragment.cityData.cityInfo.cityId));
                    return;
                }
                return;
            default:
                if (!NetworkUtils.isFastClick()) {
                    WeatherActivityBase activity = fragment.activity;
                    // Any code other than 0 to 5 lands here and builds its page with
                    // createLocationFragment.
                    activity.showWithInterstitial(activity.createLocationFragment(fragment.cityData.cityInfo.cityId));
                    return;
                }
                return;
        }
    }
}
