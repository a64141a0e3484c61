/*
 * Reacts to an integer value observed for a WeatherPagePresenter, with the type fixed at
 * construction choosing between two reactions; a null value counts as 0. Type 0 drives the
 * pull-refresh header: state 1 marks the animator expanded and starts the spin if it is already
 * animating, and each known state sets the header text. Any other type records the state per city
 * in the pager host's scrollPositions. It forwards the state to the host only when the pager's
 * current page shows this presenter's city.
 */
package app.forecast;

import androidx.lifecycle.Observer;

import app.resources.StringRes;

import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

import app.work.db.NativeLog;

public final class StateObserver implements Observer {
    public final int type;
    public final WeatherPagePresenter owner;

    public StateObserver(WeatherPagePresenter owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0: {
                Integer stateValue = (Integer)value;
                boolean updating = false;
                int state;
                if (stateValue == null) {
                    state = 0;
                } else {
                    state = stateValue;
                }

                WeatherPagePresenter presenter = this.owner;
                PullRefreshAnimator animator = presenter.pullAnimator;
                // Only state 1 sets expanded; every other value, including null, clears it.
                if (state == 1) {
                    updating = true;
                }

                animator.expanded = updating;
                // The spin starts only when both flags are set, so a state 1 that arrives while
                // the header is not animating does not start it.
                if (animator.animating && animator.expanded) {
                    animator.spinAnimator.start();
                }

                NativeLog binding = presenter.binding;
                // State 2 and any unlisted value leave the header text unchanged.
                switch (state) {
                    case 0:
                        ((FontScaleTextView)binding.third).setText(StringRes.w_common_swipe_update);
                        break;
                    case 1:
                        ((FontScaleTextView)binding.third).setText(StringRes.w_common_updating_weather);
                        break;
                    case 3:
                        ((FontScaleTextView)binding.third).setText(StringRes.w_common_update_data_successful);
                        break;
                    case 4:
                        ((FontScaleTextView)binding.third).setText(StringRes.w_common_update_data_failed);
                        break;
                    case 5:
                        ((FontScaleTextView)binding.third).setText(StringRes.w_common_update_data_up_to_date);
                }
                break;
            }
            default: {
                Integer stateValue = (Integer)value;
                WeatherPagePresenter presenter = this.owner;
                // With no bound model there is no city id to key by, so the value is dropped.
                if (presenter.weatherModel != null) {
                    int state;
                    if (stateValue == null) {
                        state = 0;
                    } else {
                        state = stateValue;
                    }

                    int cityId = presenter.weatherModel.cityInfo.cityId;
                    WeatherPageFragment pagerHost = presenter.pagerHost;
                    // The state is recorded for every city, whether or not its page is the one
                    // being shown.
                    pagerHost.scrollPositions.put(cityId, state);
                    int currentItem = pagerHost.viewPager.getCurrentItem();
                    // The bounds check keeps getCityAt within the page list. For example, with 3
                    // pages and current item 3, nothing is forwarded.
                    if (currentItem >= 0 && currentItem < pagerHost.pagerAdapter.pageData.size() && pagerHost.pagerAdapter.getCityAt(currentItem).cityInfo.cityId == cityId) {
                        pagerHost.setState(state);
                    }
                }
            }
        }

    }
}
