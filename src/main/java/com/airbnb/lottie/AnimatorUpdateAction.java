/*
 * Dispatches each animation frame by kind, so one listener class serves several views. Every case
 * casts target to the type its kind needs; a mismatch throws ClassCastException on the first
 * frame, and an unknown kind ignores the frame. Most cases read the animated value as a fraction
 * of a full turn.
 */
package com.airbnb.lottie;

import android.animation.ValueAnimator;
import android.view.View;

import app.forecast.WeatherPageFragment;
import app.weather.cityui.CityItemViewHolder;
import app.weather.ui2.LocationListFragment;
import fenvaro.app.weather.weather_04.cos_view.MainSunBridgeView;
import fenvaro.app.weather.weather_04.cos_view.WeatherBackgroundAnimView;
import fenvaro.lib.weather.ui_component.cos_view.swipe_expand_view.SwipeExpandConstraintLayout;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

/**
 * Animator update listener shared by several views (not part of Lottie); kind picks the target:
 * <pre>
 * 2  SwipeExpandConstraintLayout: the snap value becomes mCurrentDistance, then callback()
 * 5  _GoWeatherMapView:           turns the loading spinner (one turn per cycle)
 * 7  MainSunBridgeView:           the value is the sun/moon arc progress (setAnimSch)
 * 8  WeatherBackgroundAnimView:   takes the play time and redraws, skipping the frame after a slow draw
 * 9  CityItemViewHolder:          turns the updating icon
 * 10 WeatherPageFragment:         turns the loading icon
 * 13 LocationListFragment:        turns the locating indicator
 * </pre>
 */
public final class AnimatorUpdateAction implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public AnimatorUpdateAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Every animator using this listener must produce Float values, or this cast fails.
        float value = (float) animation.getAnimatedValue();
        switch (kind) {
            case 2: {
                SwipeExpandConstraintLayout layout = (SwipeExpandConstraintLayout) target;
                layout.mCurrentDistance = value;
                layout.callback();
                return;
            }
            case 5:
                ((View) ((_GoWeatherMapView) target).mViewBinding.progressBar).setRotation(360f * value);
                return;
            case 7:
                ((MainSunBridgeView) target).setAnimSch(value);
                return;
            case 8: {
                WeatherBackgroundAnimView view = (WeatherBackgroundAnimView) target;
                // Play time is scaled by TEST_SPEED: with a factor of 2, 500 ms of play becomes
                // scene time 1000.
                view.currentPlayTime = (long) (animation.getCurrentPlayTime() * WeatherBackgroundAnimView.TEST_SPEED);
                // The flag is cleared here, so each time it is set exactly one redraw is skipped.
                if (view.skipNextDraw) {
                    view.skipNextDraw = false;
                } else {
                    view.invalidate();
                }
                return;
            }
            case 9:
                ((View) ((CityItemViewHolder) target).binding.f).setRotation(360f * value);
                return;
            case 10:
                ((View) ((WeatherPageFragment) target).binding.loadingIcon).setRotation(360f * value);
                return;
            case 13: {
                View indicator = ((LocationListFragment) target).locatingIndicator;
                // locatingIndicator can be null, unlike the other targets here, so the rotation is
                // skipped then instead of failing.
                if (indicator != null) {
                    indicator.setRotation(360f * value);
                }
                return;
            }
            default:
        }
    }
}
