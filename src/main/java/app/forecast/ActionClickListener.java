/*
 * Sends a click on a home-page view to a detail page for the controller's current city, choosing
 * the page by the action code fixed at construction. Each branch first drops repeated clicks
 * through a guard: NetworkUtils.isFastClick for code 0 and AppGlobals.isRepeatedCall for the
 * others. It then reads the city id from the host controller and hands the built fragment to the
 * MainActivity. Code 0 navigates through navigateAfterAd, while every other code goes through
 * showWithInterstitial.
 */
package app.forecast;

import android.os.Bundle;
import android.view.View;

import fenvaro.app.weather.weather_04.MainActivity;
import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;

import app.weather.convert.NetworkUtils;

import app.ui.BaseFragment;

import app.forecast.ui.WeatherPreviewFragment;

import app.drawable.AppGlobals;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 is the preview, 1 current weather, 2 hourly, 3 daily, and
     * any other value, including a negative one, opens the pollen fragment.
     */
    public final int action;
    public final HomePageController host;

    public ActionClickListener(HomePageController host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            // The preview page opens unless the click is a fast repeat.
            case 0:
                // 开启预览页面
                if (!NetworkUtils.isFastClick()) {
                    HomePageController controller = this.host;
                    MainActivity activity = controller.activity;
                    // The city id is read at click time rather than at construction, so the click
                    // follows whatever city data the controller holds at that moment.
                    int cityId = controller.cityData.cityInfo.cityId;
                    BaseFragment<WeatherActivityBase> fragment = new WeatherPreviewFragment();
                    Bundle args = new Bundle();
                    // The id travels to the fragment in the Bundle passed to setup, under the
                    // "cityId" key.
                    args.putInt("cityId", cityId);
                    fragment.setup(activity, args);

                    activity.navigateAfterAd(fragment, true);
                }
                break;
            case 1:
                if (!AppGlobals.isRepeatedCall()) {
                    HomePageController controller = this.host;
                    MainActivity activity = controller.activity;
                    activity.showWithInterstitial(activity.createCurrentWeatherFragment(controller.cityData.cityInfo.cityId));
                }
                break;
            case 2:
                if (!AppGlobals.isRepeatedCall()) {
                    HomePageController controller = this.host;
                    MainActivity activity = controller.activity;
                    // The hourly and daily pages also receive the wall-clock time in milliseconds,
                    // taken when the click happens.
                    activity.showWithInterstitial(activity.createHourlyDetailsFragment(controller.cityData.cityInfo.cityId, System.currentTimeMillis()));
                }
                break;
            case 3:
                if (!AppGlobals.isRepeatedCall()) {
                    HomePageController controller = this.host;
                    MainActivity activity = controller.activity;
                    activity.showWithInterstitial(activity.createDailyDetailsFragment(controller.cityData.cityInfo.cityId, System.currentTimeMillis()));
                }
                break;
            // Any action above 3 (the air quality view) opens the air quality page.
            default:
                if (!AppGlobals.isRepeatedCall()) {
                    HomePageController controller = this.host;
                    MainActivity activity = controller.activity;
                    activity.showWithInterstitial(activity.createPollenFragment(controller.cityData.cityInfo.cityId));
                }
        }

    }
}
