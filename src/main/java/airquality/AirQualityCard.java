/*
 * Binds an air-quality card to one city's current reading. The constructor inflates the layout,
 * looks up every child view it needs, and builds a 2.5-second timeline whose segments drive the
 * gauge and the number text. refresh finds the city by cityIndex and compares its queued reading
 * by identity with cachedData. It then either resets the views to placeholders or fills them and
 * calls animateAqi. animateAqi stores the value in aqi and starts the timeline only while visible
 * is true; otherwise pendingStart holds the start until onShow. onHide ends a running timeline,
 * and applyStyle recolours and resizes the texts from a scale factor.
 */
package airquality;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;

import androidx.viewbinding.ViewBindings;

import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.ui_helper.cos_view._DashBridgeView;
import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.utils.AnimationTimeline;

import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.databinding.AirQualityCardViews;
import app.drawable.AppGlobals;
import app.drawable.LayoutIds;
import app.drawable.RadarStringRes;
import app.drawable.WeatherViewIds;
import app.model.CurrentAirQuality;
import app.page.BasePageHelper;

public final class AirQualityCard extends BasePageHelper {
    public static final int DEFAULT_VALUE = 0;
    public final AirQualityCardViews views;
    public final AnimationTimeline animator;
    /**
     * Id passed to CityListManager.findCityById; onCityChanged sets it, and onCityUpdated matches
     * it against the incoming cityId.
     */
    public int cityIndex;
    /**
     * Last reading shown, compared by reference in refresh. It starts as a fresh Object that can
     * equal neither a reading nor null, so the first refresh always applies its views, even when
     * the city has no data.
     */
    public Object cachedData = new Object();
    /**
     * Set when animateAqi runs while the card is hidden. onShow clears it and starts the timeline,
     * and a null reading in refresh also clears it so no stale start is replayed.
     */
    public boolean pendingStart = false;
    /** Whether the card is shown (between onShow and onHide). */
    public boolean visible = false;
    /**
     * Target value of the current animation. The segment updaters read it on every frame, so it
     * must be set before the timeline starts.
     */
    public double aqi;

    public AirQualityCard(ViewGroup parent) {
        // The layout is inflated without attaching and then added explicitly, so root is the
        // inflated view itself and not the parent.
        View root = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds._base_view_air_quality_card, parent, false);
        parent.addView(root);
        // id always holds the id of the view being looked up next. When a lookup returns null, the
        // nested ifs fall through to the end with id still naming that view, and the exception
        // message reports it.
        int id = WeatherViewIds.base_air_quality_Barrier;

        Barrier barrier = (Barrier) ViewBindings.findChildViewById(root, id);
        if (barrier != null) {
            id = WeatherViewIds.base_air_quality_DashBridgeView;

            _DashBridgeView dashBridge = (_DashBridgeView) ViewBindings.findChildViewById(root, id);
            if (dashBridge != null) {
                id = WeatherViewIds.base_air_quality_iv_color_co;

                AppCompatImageView ivColorCo = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                if (ivColorCo != null) {
                    id = WeatherViewIds.base_air_quality_iv_color_no2;

                    AppCompatImageView ivColorNo2 = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                    if (ivColorNo2 != null) {
                        id = WeatherViewIds.base_air_quality_iv_color_o3;

                        AppCompatImageView ivColorO3 = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                        if (ivColorO3 != null) {
                            id = WeatherViewIds.base_air_quality_iv_color_pm10;

                            AppCompatImageView ivColorPm10 = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                            if (ivColorPm10 != null) {
                                id = WeatherViewIds.base_air_quality_iv_color_pm25;

                                AppCompatImageView ivColorPm25 = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                                if (ivColorPm25 != null) {
                                    id = WeatherViewIds.base_air_quality_iv_color_so2;

                                    AppCompatImageView ivColorSo2 = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                                    if (ivColorSo2 != null) {
                                        id = WeatherViewIds.base_air_quality_tv_aqi;

                                        AppCompatTextView tvAqi = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                        if (tvAqi != null) {
                                            id = WeatherViewIds.base_air_quality_tv_category;

                                            AppCompatTextView tvCategory = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                            if (tvCategory != null) {
                                                id = WeatherViewIds.base_air_quality_tv_des;

                                                AppCompatTextView tvDes = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                if (tvDes != null) {
                                                    id = WeatherViewIds.base_air_quality_tv_key_co;

                                                    AppCompatTextView tvKeyCo = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                    if (tvKeyCo != null) {
                                                        id = WeatherViewIds.base_air_quality_tv_key_no2;

                                                        AppCompatTextView tvKeyNo2 = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                        if (tvKeyNo2 != null) {
                                                            id = WeatherViewIds.base_air_quality_tv_key_o3;

                                                            AppCompatTextView tvKeyO3 = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                            if (tvKeyO3 != null) {
                                                                id = WeatherViewIds.base_air_quality_tv_key_pm10;

                                                                AppCompatTextView tvKeyPm10 = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                if (tvKeyPm10 != null) {
                                                                    id = WeatherViewIds.base_air_quality_tv_key_pm25;

                                                                    AppCompatTextView tvKeyPm25 = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                    if (tvKeyPm25 != null) {
                                                                        id = WeatherViewIds.base_air_quality_tv_key_so2;

                                                                        AppCompatTextView tvKeySo2 = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                        if (tvKeySo2 != null) {
                                                                            id = WeatherViewIds.base_air_quality_tv_value_co;

                                                                            AppCompatTextView tvValueCo = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                            if (tvValueCo != null) {
                                                                                id = WeatherViewIds.base_air_quality_tv_value_no2;

                                                                                AppCompatTextView tvValueNo2 = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                                if (tvValueNo2 != null) {
                                                                                    id = WeatherViewIds.base_air_quality_tv_value_o3;

                                                                                    AppCompatTextView tvValueO3 = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                                    if (tvValueO3 != null) {
                                                                                        id = WeatherViewIds.base_air_quality_tv_value_pm10;

                                                                                        AppCompatTextView tvValuePm10 = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                                        if (tvValuePm10 != null) {
                                                                                            id = WeatherViewIds.base_air_quality_tv_value_pm25;

                                                                                            AppCompatTextView tvValuePm25 = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                                            if (tvValuePm25 != null) {
                                                                                                id = WeatherViewIds.base_air_quality_tv_value_so2;

                                                                                                AppCompatTextView tvValueSo2 = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                                                if (tvValueSo2 != null) {
                                                                                                    // The inflated root must be a _HelperRootView; the
                                                                                                    // cast throws ClassCastException otherwise.
                                                                                                    views=new AirQualityCardViews((_HelperRootView) root, dashBridge, ivColorCo, ivColorNo2, ivColorO3, ivColorPm10, ivColorPm25, ivColorSo2, tvAqi, tvCategory, tvDes, tvKeyCo, tvKeyNo2, tvKeyO3, tvKeyPm10, tvKeyPm25, tvKeySo2, tvValueCo, tvValueNo2, tvValueO3, tvValuePm10, tvValuePm25, tvValueSo2);
                                                                                                    setRootView((_HelperRootView) root);
                                                                                                    dashBridge.setBridgeStrokeWidth(6.0f);
                                                                                                    // All segments lie between 0 and 2500 ms. The gauge
                                                                                                    // spans the full run, while the number text counts
                                                                                                    // on an accelerating curve up to 1666 ms and then on
                                                                                                    // a decelerating one up to 2500 ms.
                                                                                                    animator = new AnimationTimeline(0);
                                                                                                    // CardAnimationUpdater kind 0 drives this card's
                                                                                                    // gauge fill and colour.
                                                                                                    animator.addSegment(new CardAnimationUpdater(this, 0), 0, 2500, new AccelerateDecelerateInterpolator());
                                                                                                    // CountTextUpdater kind 0 counts the text from 0 up
                                                                                                    // to aqi minus 8, and kind 1 then covers the last 8
                                                                                                    // units. For example, aqi 58 reads 50 at 1666 ms and
                                                                                                    // 58 at 2500 ms.
                                                                                                    animator.addSegment(new CountTextUpdater(this, 0), 0, 1666, new AccelerateInterpolator());
                                                                                                    animator.addSegment(new CountTextUpdater(this, 1), 1666, 2500, new DecelerateInterpolator());
                                                                                                    return;
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the failing id into its
        // resource name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onCityUpdated(int cityId, int flagMask, boolean isLastPage) {
        // Refreshes only for this card's city and only when bit 64 is set in the mask; other
        // updates are ignored.
        if (cityId == cityIndex && (flagMask & 64) != 0) {
            refresh();
        }
    }

    @Override
    public final void onShow() {
        visible = true;
        // Replays an animation that animateAqi held back while the card was hidden, using the
        // stored aqi.
        if (pendingStart) {
            pendingStart = false;
            animateAqi(aqi);
        }
    }

    @Override
    public final void onHide() {
        visible = false;
        AnimationTimeline t = animator;
        // Stops a running timeline with end(), whereas refresh uses cancel() when the reading goes
        // away.
        if (t.animator.isRunning()) t.animator.end();
    }

    @Override
    public final void onCityChanged(int cityIndex) {
        // Switching city refreshes at once. Because refresh detects a new reading by identity, the
        // views change only if the new city's reading is a different object.
        this.cityIndex = cityIndex;
        refresh();
    }

    @Override
    public final void applyStyle(float scale, int colorPrimary, int colorSecondary) {
        AirQualityCardViews v = views;
        v.tvAqi.setTextColor(colorPrimary);
        AppCompatTextView tvCategory = v.tvCategory;
        tvCategory.setTextColor(colorPrimary);
        v.tvDes.setTextColor(colorSecondary);
        v.tvKeyPm25.setTextColor(colorPrimary);
        v.tvKeyPm10.setTextColor(colorPrimary);
        v.tvKeySo2.setTextColor(colorPrimary);
        v.tvKeyNo2.setTextColor(colorPrimary);
        v.tvKeyO3.setTextColor(colorPrimary);
        v.tvKeyCo.setTextColor(colorPrimary);
        v.tvValuePm25.setTextColor(colorPrimary);
        v.tvValuePm10.setTextColor(colorPrimary);
        v.tvValueSo2.setTextColor(colorPrimary);
        v.tvValueNo2.setTextColor(colorPrimary);
        v.tvValueO3.setTextColor(colorPrimary);
        v.tvValueCo.setTextColor(colorPrimary);

        // 40 dp times scale, converted to pixels for this display. For example, scale 1.5 gives 60
        // dp, which is 180 px at a density of 3; the int cast truncates any fraction.
        float px40 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scale * 40.0f,
                v.root.getResources().getDisplayMetrics());
        tvCategory.getLayoutParams().height = (int) px40;
        // Setting the params back makes the view request a new layout with the changed height;
        // changing the height field alone does not.
        tvCategory.setLayoutParams(tvCategory.getLayoutParams());

        float textSize = scale * 12.0f;
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so each text gets 12 dp times scale, for example
        // 18 dp at scale 1.5.
        v.tvDes.setTextSize(1, textSize);
        v.tvValuePm25.setTextSize(1, textSize);
        v.tvValuePm10.setTextSize(1, textSize);
        v.tvValueSo2.setTextSize(1, textSize);
        v.tvValueNo2.setTextSize(1, textSize);
        v.tvValueO3.setTextSize(1, textSize);
        v.tvValueCo.setTextSize(1, textSize);
        v.tvKeyPm25.setTextSize(1, textSize);
        v.tvKeyPm10.setTextSize(1, textSize);
        v.tvKeySo2.setTextSize(1, textSize);
        v.tvKeyNo2.setTextSize(1, textSize);
        v.tvKeyO3.setTextSize(1, textSize);
        v.tvKeyCo.setTextSize(1, textSize);
    }

    public final void refresh() {
        // Dereferences the settings object, so refresh throws NullPointerException before any view
        // changes if it is null.
        AppGlobals.weatherSettings.getClass();
        // A city that is not found yields a null reading, which takes the placeholder branch
        // below.
        CityWeatherState city = CityListManager.findCityById(cityIndex);
        // The queued value is cast to CurrentAirQuality; a null from get() is handled the same as
        // a missing city.
        CurrentAirQuality data = city == null ? null : (CurrentAirQuality) city.cityQueue.get();

        // Identity check. Repeated refreshes with the same reading object leave the views and
        // animation untouched, so an unchanged reading does not restart the count-up.
        if (cachedData != data) {
            cachedData = data;
            AirQualityCardViews v = views;
            if (data == null) {
                // Stops any running animation and drops a held-back start, so a reading that has
                // gone away is not animated later when the card is shown.
                animator.animator.cancel();
                pendingStart = false;
                // The gauge goes to its loading state with the same two colours the gauge
                // animation starts from. Each value then shows "--" and each swatch gets the
                // neutral colour.
                v.dashBridgeView.setColor(-14953316, -4408132);
                v.dashBridgeView.setLoading();
                v.tvAqi.setText("--");
                v.tvCategory.setText(RadarStringRes.Accu_Loading);
                v.tvDes.setText(RadarStringRes.Accu_AirQualityDescription);
                v.tvValuePm25.setText("--");
                v.tvValuePm10.setText("--");
                v.tvValueSo2.setText("--");
                v.tvValueNo2.setText("--");
                v.tvValueO3.setText("--");
                v.tvValueCo.setText("--");
                v.ivColorPm25.setColorFilter(-4408132);
                v.ivColorPm10.setColorFilter(-4408132);
                v.ivColorSo2.setColorFilter(-4408132);
                v.ivColorNo2.setColorFilter(-4408132);
                v.ivColorO3.setColorFilter(-4408132);
                v.ivColorCo.setColorFilter(-4408132);
            } else {
                // Starts or holds back the count-up first; the texts and swatches below are set at
                // once and are not animated.
                animateAqi(data.value);
                v.tvCategory.setText(data.sourceType);
                v.tvDes.setText(data.flags);
                // Fields map to rows out of numeric order: concentration1 to 3 fill the Pm25, Pm10
                // and So2 rows, concentration5 fills No2, concentration6 fills O3 and
                // concentration4 fills Co. The swatch colours below follow the same mapping.
                String c1 = CurrentAirQuality.formatValue(data.concentration1);
                v.tvValuePm25.setText(c1);
                String c2 = CurrentAirQuality.formatValue(data.concentration2);
                v.tvValuePm10.setText(c2);
                String c3 = CurrentAirQuality.formatValue(data.concentration3);
                v.tvValueSo2.setText(c3);
                String c4 = CurrentAirQuality.formatValue(data.concentration5);
                v.tvValueNo2.setText(c4);
                String c5 = CurrentAirQuality.formatValue(data.concentration6);
                v.tvValueO3.setText(c5);
                String c6 = CurrentAirQuality.formatValue(data.concentration4);
                v.tvValueCo.setText(c6);
                int pm25 = CurrentAirQuality.colorForValue(data.concentration1);
                v.ivColorPm25.setColorFilter(pm25);
                int pm10 = CurrentAirQuality.colorForValue(data.concentration2);
                v.ivColorPm10.setColorFilter(pm10);
                int so2 = CurrentAirQuality.colorForValue(data.concentration3);
                v.ivColorSo2.setColorFilter(so2);
                int no2 = CurrentAirQuality.colorForValue(data.concentration5);
                v.ivColorNo2.setColorFilter(no2);
                int o3 = CurrentAirQuality.colorForValue(data.concentration6);
                v.ivColorO3.setColorFilter(o3);
                int co = CurrentAirQuality.colorForValue(data.concentration4);
                v.ivColorCo.setColorFilter(co);
            }
        }
        // Runs after the view update whether or not the reading changed, and asks the city to
        // dispatch its bit-64 work whenever that flag is stale.
        if (city != null && city.getStaleFlags(64) != 0) {
            city.dispatchTasks(64);
        }
    }

    // Starts the count-up animation now if the card is visible, otherwise when it is shown.
    public final void animateAqi(double aqiValue) {
        // aqi is written even when the start is held back, so a later onShow animates the newest
        // value and not an older one.
        aqi = aqiValue;
        if (visible) {
            pendingStart = false;
            // The updaters read aqi on each frame, so this run animates toward aqiValue.
            animator.animator.start();
        } else {
            pendingStart = true;
        }
    }
}
