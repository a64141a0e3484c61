/*
 * Shows the current weather page for one city, whose id comes from the "cityId" argument.
 * createContentView looks the city up, inflates the layout and checks every required child view in
 * a fixed order. It then builds MainLayoutBinding, sets card titles, lifecycles, styles and click
 * handlers, and fills data once through refreshWeatherDetails. onShow and onHide add and remove
 * dataListener on the city state, so createContentView must have set cityData first.
 * refreshWeatherDetails fills the temperature, detail rows, UV index and sun view, and skips
 * repeats of the same forecasts. Off the main thread it only stores the icon in iconRes, which
 * onSettled applies along with backgrounds, row visibility and hiding cards for cities outside
 * "JP".
 */
package app.hourly;

import androidx.viewbinding.ViewBindings;

import android.os.BaseBundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.PageTypeBase;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MultiRoleLayoutBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import ui.binding.MainLayoutBinding;

import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;

import app.db.CityDao;

import app.drawable.WeatherPageTypes;

import fenvaro.lib.weather.ui_helper.utils.ViewPool;

import app.model.CityForecast;
import app.model.DailyForecast;
import app.model.WeatherAlert;

import app.resources.ColorRes;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringRes;
import app.resources.ViewIds;

import app.settings.UnitSettings;

import app.ui.WeatherFrameLayout;

import app.weather.ui2.WeatherFragmentBase;

import app.work.db.ImageItemView;
import app.work.db.CurveView;
import app.work.db.NativeLog;
import app.work.db.ToolbarBinding;
import app.work.db.UvIndexAdapter;

import fenvaro.app.weather.weather_04.cos_view.FitsNavigationBarView;
import fenvaro.app.weather.weather_04.cos_view.FitsStatusBarView;
import fenvaro.app.weather.weather_04.cos_view.MainSunBridgeView;
import fenvaro.app.weather.weather_04.cos_view.WeatherIconImageView;
import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import fenvaro.lib.weather.base.base_view.ads.ExpandBannerAdsLayout;
import fenvaro.lib.weather.base.utils.WeatherUtils;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleHelper;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.MarqueeTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

/**
 * Inherits the activity field and the createContentView, onShow, onHide and onSettled hooks from
 * its supertypes. The fields below are filled by createContentView and read by the other methods,
 * so those methods depend on creation having succeeded.
 */
public class CurrentWeatherFragment extends WeatherFragmentBase {
    /**
     * UV index given to uvIndexAdapter when the daily forecast has no entry under key 32, so the
     * adapter always receives some whole number.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Stays null until createContentView has found every required view. While it is null,
     * onSettled and refreshWeatherDetails return without doing anything.
     */
    public MainLayoutBinding binding;
    /**
     * Holds the icon resource when refreshWeatherDetails runs off the main thread, where the icon
     * view is not touched. onSettled applies it later. Until such a pass stores a value it is 0.
     */
    public int iconRes;
    /**
     * 当前城市信息
     */
    public CityWeatherState cityData;
    /**
     * 详情数据池
     */
    public ViewPool detailsPool;
    /**
     * Created in createContentView over the UV holder's root view. refreshWeatherDetails gives it
     * a whole-number index, taken from the label of the entry under key 32 or from DEFAULT_INDEX.
     */
    public UvIndexAdapter uvIndexAdapter;
    /**
     * Decides whether detail rows from index 5 onward are shown. It starts false, so those rows
     * start hidden. Both onSettled and refreshWeatherDetails reapply it to every row from 5 up to
     * the current child count.
     */
    public boolean detailsVisible = false;
    /**
     * A single instance made once per fragment, so removeUpdateCallback in onHide gets the same
     * object that addUpdateCallback in onShow registered.
     */
    public final ActionDispatcher dataListener = new ActionDispatcher(this, 0);
    /**
     * Daily forecast that refreshWeatherDetails drew last. It starts as a fresh Object that equals
     * neither null nor any forecast, so the first pass always draws. Even with both forecasts
     * null, Objects.equals(null, new Object()) is false and the early return is not taken.
     */
    public Object lastCityInfo = new Object();
    /**
     * Sun forecast that refreshWeatherDetails drew last, compared together with lastCityInfo. It
     * starts as a fresh Object for the same reason, so the first pass always reaches the pager
     * update.
     */
    public Object lastSunInfo = new Object();

    /**
     * Locale.US keeps formatted text such as AM/PM markers independent of the device locale. The
     * time zone and pattern are set again before each use in refreshWeatherDetails, so a changed
     * city zone or time-format setting takes effect on the next pass.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat(UnitSettings.getTimeFormat(), Locale.US);

    /**
     * Registers the listener each time the page is shown, and onHide removes it, so the two calls
     * must pair up. cityData must already have been set by a successful createContentView.
     */
    @Override
    public final void onShow() {
        cityData.addUpdateCallback(dataListener);
    }

    /**
     * Returns null when no city matches the id, and then leaves binding null. Otherwise it looks
     * up each required view in order. index, or the nested *ChildIndex variable for a sub-layout,
     * always holds the id being checked, so the NullPointerException names the first missing view.
     * A missing child inside a sub-layout throws inside its block. A missing top-level view breaks
     * out of the labeled block and throws at the end.
     */
    @Override
    public final View createContentView(LayoutInflater inflater, WeatherFrameLayout container) {
        // With no arguments bundle the id falls back to 0, which then goes through the same
        // findCityById lookup as any other id.
        BaseBundle arguments = getArguments();
        cityData = CityListManager.findCityById(arguments != null ? arguments.getInt("cityId") : 0);
        // No matching city: no view is returned and nothing below runs, so binding, detailsPool
        // and uvIndexAdapter stay unset.
        if (cityData == null) {
            return null;
        }
        // attachToRoot is false, so container only supplies layout parameters and the inflated
        // view is not added to it here.
        View inflate = inflater.inflate(LayoutIds.fragment_current_weather, container, false);
        // index is set before each top-level lookup so that, if the lookup fails, the final throw
        // reports that id.
        int index = ViewIds.BannerAdsLayout;
        // a missing top-level view leaves this block and is reported with its id below
        missingView:
        {
            // Views checked only for presence, such as this banner layout, are not kept. The
            // layout must contain them, but no reference to them reaches the binding.
            if ((ExpandBannerAdsLayout) ViewBindings.findChildViewById(inflate, index) != null) {
                index = ViewIds.FitsNavigationBarView;
                if ((FitsNavigationBarView) ViewBindings.findChildViewById(inflate, index) != null) {
                    index = ViewIds.FitsStatusBarView;
                    if ((FitsStatusBarView) ViewBindings.findChildViewById(inflate, index) != null) {
                        index = ViewIds.fg_current_LinearLayout;
                        if ((LinearLayout) ViewBindings.findChildViewById(inflate, index) != null) {
                            index = ViewIds.fg_current_NestedScrollView;
                            NestedScrollView fgCurrentNestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(inflate, index);
                            if (fgCurrentNestedScrollView != null) {
                                index = ViewIds.fragment_current_weather_aqi;
                                View aqi = ViewBindings.findChildViewById(inflate, index);
                                if (aqi != null) {
                                    // The AQI block is bound by NativeLog.bind, which does its own
                                    // child lookups. The resulting holder's second field is used
                                    // below as the card's FrameLayout.
                                    final NativeLog aqiBinding = NativeLog.bind(aqi);
                                    index = ViewIds.fragment_current_weather_details;
                                    View details = ViewBindings.findChildViewById(inflate, index);
                                    if (details != null) {
                                        // The details block checks its children with a separate id
                                        // variable. A failure inside it is reported by the throw
                                        // right after this block, with the child's id rather than
                                        // the block's.
                                        int detailsChildIndex = ViewIds.holder_div_details;
                                        LinearLayout holderDivDetail = (LinearLayout) ViewBindings.findChildViewById(details, detailsChildIndex);
                                        if (holderDivDetail != null) {
                                            detailsChildIndex = ViewIds.holder_div_details_iv_more;
                                            CachedImageView holderDivDetailsImageView = (CachedImageView) ViewBindings.findChildViewById(details, detailsChildIndex);
                                            if (holderDivDetailsImageView != null) {
                                                detailsChildIndex = ViewIds.holder_tv_title;
                                                if ((FontScaleTextView) ViewBindings.findChildViewById(details, detailsChildIndex) != null) {
                                                    // Built directly from the details root and the two
                                                    // children that are kept. The title view is only
                                                    // checked for presence, and the 9 is passed
                                                    // unchanged.
                                                    NativeLog fragmentCurrentWeatherDetails = new NativeLog((ConstraintLayout) details, 9, holderDivDetail, holderDivDetailsImageView);
                                                    index = ViewIds.fragment_current_weather_earthquake;
                                                    View earthquake = ViewBindings.findChildViewById(inflate, index);
                                                    if (earthquake != null) {
                                                        // The earthquake and typhoon blocks are bound as
                                                        // ImageItemView, and the report and volcano blocks
                                                        // as NativeLog. Below, the first two use cardView as
                                                        // their container and the other two use second.
                                                        final ImageItemView fragmentCurrentWeatherEarthquake = ImageItemView.bind(earthquake);
                                                        index = ViewIds.fragment_current_weather_jma_report;
                                                        View jmaReport = ViewBindings.findChildViewById(inflate, index);
                                                        if (jmaReport != null) {
                                                            final NativeLog fragmentCurrentWeatherJmaReport = NativeLog.bind(jmaReport);
                                                            index = ViewIds.fragment_current_weather_jma_typhoon;
                                                            View jmaTyphoon = ViewBindings.findChildViewById(inflate, index);
                                                            if (jmaTyphoon != null) {
                                                                final ImageItemView fragmentCurrentWeatherJmaTyphoon = ImageItemView.bind(jmaTyphoon);
                                                                index = ViewIds.fragment_current_weather_jma_volcano;
                                                                View jmaVolcano = ViewBindings.findChildViewById(inflate, index);
                                                                if (jmaVolcano != null) {
                                                                    final NativeLog fragmentCurrentWeatherJmaVolcano = NativeLog.bind(jmaVolcano);
                                                                    index = ViewIds.fragment_current_weather_sun_moon;
                                                                    View sunMoon = ViewBindings.findChildViewById(inflate, index);
                                                                    if (sunMoon != null) {
                                                                        // The sun/moon block checks six children only for
                                                                        // presence and keeps the bridge view and four value
                                                                        // texts, each under its own id variable.
                                                                        int sunMoonChildIndex = ViewIds.guideline;
                                                                        if ((Guideline) ViewBindings.findChildViewById(sunMoon, sunMoonChildIndex) != null) {
                                                                            sunMoonChildIndex = ViewIds.holder_sun_moon_MainSunBridgeView;
                                                                            MainSunBridgeView holderSunMoonMainSunBridgeView = (MainSunBridgeView) ViewBindings.findChildViewById(sunMoon, sunMoonChildIndex);
                                                                            if (holderSunMoonMainSunBridgeView != null) {
                                                                                sunMoonChildIndex = ViewIds.holder_sun_moon_tv_moonrise;
                                                                                if ((MarqueeTextView) ViewBindings.findChildViewById(sunMoon, sunMoonChildIndex) != null) {
                                                                                    sunMoonChildIndex = ViewIds.holder_sun_moon_tv_moonrise_value;
                                                                                    FontScaleTextView holderSunMoonTvRiseValue = (FontScaleTextView) ViewBindings.findChildViewById(sunMoon, sunMoonChildIndex);
                                                                                    if (holderSunMoonTvRiseValue != null) {
                                                                                        sunMoonChildIndex = ViewIds.holder_sun_moon_tv_moonset;
                                                                                        if ((MarqueeTextView) ViewBindings.findChildViewById(sunMoon, sunMoonChildIndex) != null) {
                                                                                            sunMoonChildIndex = ViewIds.holder_sun_moon_tv_moonset_value;
                                                                                            FontScaleTextView holderSunMoonTvSetValue = (FontScaleTextView) ViewBindings.findChildViewById(sunMoon, sunMoonChildIndex);
                                                                                            if (holderSunMoonTvSetValue != null) {
                                                                                                sunMoonChildIndex = ViewIds.holder_sun_moon_tv_sunrise;
                                                                                                if ((MarqueeTextView) ViewBindings.findChildViewById(sunMoon, sunMoonChildIndex) != null) {
                                                                                                    sunMoonChildIndex = ViewIds.holder_sun_moon_tv_sunrise_value;
                                                                                                    FontScaleTextView holderSunMoonTvSunriseValue = (FontScaleTextView) ViewBindings.findChildViewById(sunMoon, sunMoonChildIndex);
                                                                                                    if (holderSunMoonTvSunriseValue != null) {
                                                                                                        sunMoonChildIndex = ViewIds.holder_sun_moon_tv_sunset;
                                                                                                        if ((MarqueeTextView) ViewBindings.findChildViewById(sunMoon, sunMoonChildIndex) != null) {
                                                                                                            sunMoonChildIndex = ViewIds.holder_sun_moon_tv_sunset_value;
                                                                                                            FontScaleTextView holderSunMoonTvSetValue1 = (FontScaleTextView) ViewBindings.findChildViewById(sunMoon, sunMoonChildIndex);
                                                                                                            if (holderSunMoonTvSetValue1 != null) {
                                                                                                                sunMoonChildIndex = ViewIds.holder_tv_title;
                                                                                                                if ((FontScaleTextView) ViewBindings.findChildViewById(sunMoon, sunMoonChildIndex) != null) {
                                                                                                                    ConstraintLayout sunMoonRoot = (ConstraintLayout) sunMoon;
                                                                                                                    // Keeps the sun bridge view and the four value texts
                                                                                                                    // in this order. The guideline and the four label
                                                                                                                    // texts are only checked for presence, and the 2 is
                                                                                                                    // passed unchanged.
                                                                                                                    MultiRoleLayoutBinding sunMoonRefs = new MultiRoleLayoutBinding(holderSunMoonMainSunBridgeView, holderSunMoonTvRiseValue, holderSunMoonTvSetValue, holderSunMoonTvSunriseValue, holderSunMoonTvSetValue1, 2);
                                                                                                                    index = ViewIds.fragment_current_weather_top;
                                                                                                                    View top = ViewBindings.findChildViewById(inflate, index);
                                                                                                                    if (top != null) {
                                                                                                                        // The top block keeps the weather icon, the
                                                                                                                        // life-index button and the temperature text. The
                                                                                                                        // life-index icon and label are only checked for
                                                                                                                        // presence.
                                                                                                                        int topChildIndex = ViewIds.WeatherIconImageView;
                                                                                                                        WeatherIconImageView weatherIconImageView = (WeatherIconImageView) ViewBindings.findChildViewById(top, topChildIndex);
                                                                                                                        if (weatherIconImageView != null) {
                                                                                                                            topChildIndex = ViewIds.fg_current_top_btn_life_index;
                                                                                                                            View lifeBtn = ViewBindings.findChildViewById(top, topChildIndex);
                                                                                                                            if (lifeBtn != null) {
                                                                                                                                topChildIndex = ViewIds.fg_current_top_iv_life_index;
                                                                                                                                if ((CachedImageView) ViewBindings.findChildViewById(top, topChildIndex) != null) {
                                                                                                                                    topChildIndex = ViewIds.fg_current_top_tv_life_index;
                                                                                                                                    if ((FontScaleTextView) ViewBindings.findChildViewById(top, topChildIndex) != null) {
                                                                                                                                        topChildIndex = ViewIds.fg_current_top_tv_temp;
                                                                                                                                        FontScaleTextView holderTvUvIndexValues = (FontScaleTextView) ViewBindings.findChildViewById(top, topChildIndex);
                                                                                                                                        if (holderTvUvIndexValues != null) {
                                                                                                                                            ConstraintLayout topRoot = (ConstraintLayout) top;
                                                                                                                                            // Holds the icon, button and temperature views for
                                                                                                                                            // the top block. The 11 is passed unchanged.
                                                                                                                                            NativeLog curWeatherRefs = new NativeLog(weatherIconImageView, 11, lifeBtn, holderTvUvIndexValues);
                                                                                                                                            index = ViewIds.fragment_current_weather_uv_index;
                                                                                                                                            View uvIndex = ViewBindings.findChildViewById(inflate, index);
                                                                                                                                            if (uvIndex != null) {
                                                                                                                                                int uvChildIndex = ViewIds.holder_div_helper;
                                                                                                                                                FrameLayout holderDivHelper = (FrameLayout) ViewBindings.findChildViewById(uvIndex, uvChildIndex);
                                                                                                                                                if (holderDivHelper != null) {
                                                                                                                                                    uvChildIndex = ViewIds.holder_tv_title;
                                                                                                                                                    if ((FontScaleTextView) ViewBindings.findChildViewById(uvIndex, uvChildIndex) != null) {
                                                                                                                                                        uvChildIndex = ViewIds.holder_uv_index_base_view;
                                                                                                                                                        View holderUvIndexBaseView = ViewBindings.findChildViewById(uvIndex, uvChildIndex);
                                                                                                                                                        if (holderUvIndexBaseView != null) {
                                                                                                                                                            final CityDao holderBinding = CityDao.bind(holderUvIndexBaseView);
                                                                                                                                                            ConstraintLayout uvIndexRoot = (ConstraintLayout) uvIndex;
                                                                                                                                                            // The UV row keeps the helper frame and the bound
                                                                                                                                                            // base view. The 4 and false are passed unchanged.
                                                                                                                                                            final CurveView uvIndexRowBinding = new CurveView(holderDivHelper, 4, holderBinding, false);
                                                                                                                                                            index = ViewIds.toolbar;
                                                                                                                                                            View toolbar = ViewBindings.findChildViewById(inflate, index);
                                                                                                                                                            if (toolbar != null) {
                                                                                                                                                                final ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);
                                                                                                                                                                // Every required view has been found at this point,
                                                                                                                                                                // and from here on the fragment reads its views
                                                                                                                                                                // through binding. The arguments are positional, so
                                                                                                                                                                // their order must match MainLayoutBinding's
                                                                                                                                                                // constructor.
                                                                                                                                                                binding = new MainLayoutBinding((ConstraintLayout) inflate, fgCurrentNestedScrollView, aqiBinding, fragmentCurrentWeatherDetails, fragmentCurrentWeatherEarthquake, fragmentCurrentWeatherJmaReport, fragmentCurrentWeatherJmaTyphoon, fragmentCurrentWeatherJmaVolcano, sunMoonRefs, curWeatherRefs, uvIndexRowBinding, toolbarBinding);
                                                                                                                                                                ((MarqueeTextView) toolbarBinding.titleText).setText(activity.getResources().getString(StringRes.w_CurrentWeather_title) + "·" + cityData.cityInfo.cityName);
                                                                                                                                                                // Hands the toolbar's navigation icon to
                                                                                                                                                                // bindRetryButton from the base class. The toolbar
                                                                                                                                                                // title above joins the page title and city name
                                                                                                                                                                // with a middle dot.
                                                                                                                                                                bindRetryButton((CachedImageView) binding.extraView.navigationIcon);
                                                                                                                                                                // 设置点击事件
                                                                                                                                                                ((View) binding.footerText.second).setOnClickListener(new ClickAction(this, 0));
                                                                                                                                                                ((FontScaleTextView) binding.titleText.third).setText(StringRes.w_AirQuality_title);
                                                                                                                                                                // Card titles are set once here from string
                                                                                                                                                                // resources. refreshWeatherDetails never changes
                                                                                                                                                                // them.
                                                                                                                                                                binding.primaryIcon.titleText.setText(StringRes.w_Earthquake_title);
                                                                                                                                                                binding.secondaryIcon.titleText.setText(StringRes.w_jma_Maps);
                                                                                                                                                                ((FontScaleTextView) binding.tertiaryText.third).setText(StringRes.w_jma_VolcanoEarthquake);
                                                                                                                                                                ((FontScaleTextView) binding.secondaryText.third).setText(StringRes.w_jma_Report);
                                                                                                                                                                // Each card is tied to the fragment lifecycle. The
                                                                                                                                                                // container's cast must match the card type:
                                                                                                                                                                // CardView for the two ImageItemView blocks and
                                                                                                                                                                // FrameLayout for the three NativeLog blocks.
                                                                                                                                                                WeatherPageTypes.airQualityIndexCard.attachLifecycle((FrameLayout) aqiBinding.second, getLifecycle());
                                                                                                                                                                WeatherPageTypes.earthquakeMapCard.attachLifecycle((CardView) fragmentCurrentWeatherEarthquake.cardView, getLifecycle());
                                                                                                                                                                WeatherPageTypes.jmaTyphoonMapCard.attachLifecycle((CardView) fragmentCurrentWeatherJmaTyphoon.cardView, getLifecycle());
                                                                                                                                                                WeatherPageTypes.jmaVolcanoEarthquakeCard.attachLifecycle((FrameLayout) fragmentCurrentWeatherJmaVolcano.second, getLifecycle());
                                                                                                                                                                WeatherPageTypes.jmaReportCard.attachLifecycle((FrameLayout) fragmentCurrentWeatherJmaReport.second, getLifecycle());
                                                                                                                                                                // Main and secondary text colors are read once, at
                                                                                                                                                                // view creation, and passed to every card's style.
                                                                                                                                                                int color1 = activity.getResources().getColor(ColorRes.text_color_main_white);
                                                                                                                                                                int color2 = activity.getResources().getColor(ColorRes.text_color_sub);
                                                                                                                                                                // Current font scale from FontScaleHelper, applied
                                                                                                                                                                // together with both colors to all five cards.
                                                                                                                                                                float size = FontScaleHelper.getScale();
                                                                                                                                                                // Styles the same five containers that were tied to
                                                                                                                                                                // the lifecycle above, each with the same colors and
                                                                                                                                                                // scale.
                                                                                                                                                                PageTypeBase.applyStyle((FrameLayout) aqiBinding.second, color1, color2, size);
                                                                                                                                                                PageTypeBase.applyStyle((CardView) fragmentCurrentWeatherEarthquake.cardView, color1, color2, size);
                                                                                                                                                                PageTypeBase.applyStyle((CardView) fragmentCurrentWeatherJmaTyphoon.cardView, color1, color2, size);
                                                                                                                                                                PageTypeBase.applyStyle((FrameLayout) fragmentCurrentWeatherJmaVolcano.second, color1, color2, size);
                                                                                                                                                                PageTypeBase.applyStyle((FrameLayout) fragmentCurrentWeatherJmaReport.second, color1, color2, size);
                                                                                                                                                                // Pool of detail-row views inflated from the details
                                                                                                                                                                // item layout for the details row container.
                                                                                                                                                                // refreshWeatherDetails takes new rows from it when
                                                                                                                                                                // there are more items than rows. The trailing 1 is
                                                                                                                                                                // passed unchanged.
                                                                                                                                                                detailsPool = new ViewPool(LayoutIds.fragment_current_weather_details_item, (LinearLayout) binding.subtitleText.second, 1);
                                                                                                                                                                ((CachedImageView) binding.subtitleText.third).setOnClickListener(new ClickAction(this, 1));
                                                                                                                                                                // Created over the root of the UV holder bound
                                                                                                                                                                // earlier, so later setIndex calls update that view.
                                                                                                                                                                uvIndexAdapter = new UvIndexAdapter(activity, ((CityDao) binding.chartView.firstView).root);
                                                                                                                                                                ((ConstraintLayout) binding.titleText.first).setOnClickListener(new ClickAction(this, 2));
                                                                                                                                                                ((ConstraintLayout) binding.titleText.first).setOnClickListener(new ClickAction(this, 3));
                                                                                                                                                                ((ConstraintLayout) binding.primaryIcon.moreButton).setOnClickListener(new ClickAction(this, 4));
                                                                                                                                                                ((ConstraintLayout) binding.tertiaryText.first).setOnClickListener(new ClickAction(this, 5));
                                                                                                                                                                ((ConstraintLayout) binding.secondaryText.first).setOnClickListener(new ClickAction(this, 6));
                                                                                                                                                                // The first fill happens before the view is
                                                                                                                                                                // returned. Later refreshes with the same forecasts
                                                                                                                                                                // then return early because of lastCityInfo and
                                                                                                                                                                // lastSunInfo.
                                                                                                                                                                refreshWeatherDetails();
                                                                                                                                                                return binding.root;
                                                                                                                                                            }
                                                                                                                                                            // Toolbar missing: index already holds
                                                                                                                                                            // ViewIds.toolbar for the final throw.
                                                                                                                                                            break missingView;
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                                // A child of the UV block is missing, and
                                                                                                                                                // uvChildIndex holds its id.
                                                                                                                                                throw new NullPointerException("Missing required view with ID: ".concat(uvIndex.getResources().getResourceName(uvChildIndex)));
                                                                                                                                            }
                                                                                                                                            // The UV block itself is missing, and index holds
                                                                                                                                            // its id.
                                                                                                                                            break missingView;
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                        // A child of the top block is missing, and
                                                                                                                        // topChildIndex holds its id.
                                                                                                                        throw new NullPointerException("Missing required view with ID: ".concat(top.getResources().getResourceName(topChildIndex)));
                                                                                                                    }
                                                                                                                    // The top block itself is missing, and index holds
                                                                                                                    // its id.
                                                                                                                    break missingView;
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
                                                                        // A child of the sun/moon block is missing, and
                                                                        // sunMoonChildIndex holds its id.
                                                                        throw new NullPointerException("Missing required view with ID: ".concat(sunMoon.getResources().getResourceName(sunMoonChildIndex)));
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Reached when the earthquake, report, typhoon,
                                                    // volcano or sun/moon block is missing. index
                                                    // already holds the id of whichever lookup failed
                                                    // first.
                                                    break missingView;
                                                }
                                            }
                                        }
                                        // A child of the details block is missing, and
                                        // detailsChildIndex holds its id.
                                        throw new NullPointerException("Missing required view with ID: ".concat(details.getResources().getResourceName(detailsChildIndex)));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Top-level failure. index holds the id checked last; for example, if the banner layout is
        // absent it still holds ViewIds.BannerAdsLayout, and getResourceName turns that into the
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(index)));
    }

    /**
     * Removes the same listener instance that onShow added. cityData must have been set by
     * createContentView.
     */
    @Override
    public final void onHide() {
        cityData.removeUpdateCallback(dataListener);
    }

    /**
     * Runs only once a binding exists. It reapplies state that refreshWeatherDetails may only have
     * recorded, such as the icon stored in iconRes off the main thread and the visibility of the
     * extra rows.
     */
    @Override
    public final void onSettled() {
        if (binding != null) {
            ((WeatherIconImageView) binding.footerText.first).setImageResource(iconRes, true);
            ((MainSunBridgeView) binding.pager.b).startAnim();
            // The cards take the day or night card background of the city's current hour.
            DailyForecast current = cityData.cityDbRefresher.getFirstLocatedCity();
            // The night background is used only when a daily forecast exists and its isActive is
            // false. A null forecast gets the day background.
            int bgRes = current != null && !current.isActive ? DrawableIds.shape_bg_main_rv_night : DrawableIds.shape_bg_main_rv;
            // All five cards get the same background, in the same order as their lifecycle and
            // style setup in createContentView.
            WeatherPageTypes.airQualityIndexCard.applyBackground((FrameLayout) binding.titleText.second, bgRes);
            WeatherPageTypes.earthquakeMapCard.applyBackground((CardView) binding.primaryIcon.cardView, bgRes);
            WeatherPageTypes.jmaTyphoonMapCard.applyBackground((CardView) binding.secondaryIcon.cardView, bgRes);
            WeatherPageTypes.jmaVolcanoEarthquakeCard.applyBackground((FrameLayout) binding.tertiaryText.second, bgRes);
            WeatherPageTypes.jmaReportCard.applyBackground((FrameLayout) binding.secondaryText.second, bgRes);
            // The first five detail rows always stay visible. Rows from index 5 onward follow
            // detailsVisible. The same 5 is used as MODEL_DETAIL_COUNT in refreshWeatherDetails,
            // so both must change together.
            int size = ((LinearLayout) binding.subtitleText.second).getChildCount();
            // Starts at 5. For example, with 8 rows and detailsVisible false, rows 5, 6 and 7
            // become GONE, and rows 0 to 4 are not touched here.
            for (int i = 5; i < size; i++) {
                ((LinearLayout) binding.subtitleText.second).getChildAt(i).setVisibility(detailsVisible ? View.VISIBLE : View.GONE);
            }
            // The report, volcano and typhoon cards are hidden for every city whose country code
            // is not "JP". They are never shown again here, so a page that was hidden stays
            // hidden.
            // (CityData keeps the country name in countryCode and the country id in locale.)
            if (!"JP".equals(cityData.cityInfo.locale)) {
                ((ConstraintLayout) binding.secondaryText.first).setVisibility(View.GONE);
                ((ConstraintLayout) binding.tertiaryText.first).setVisibility(View.GONE);
                binding.secondaryIcon.rootLayout.setVisibility(View.GONE);
            }
            ((ConstraintLayout) binding.primaryIcon.moreButton).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 将天气详情数据填充到布局中
     */
    public final void refreshWeatherDetails() {
        // Compares both forecasts with the ones drawn last, using each model's equals, and returns
        // early when neither changed. Otherwise it records them before drawing, so if a later step
        // throws, the next call with the same forecasts still returns early.
        if (binding != null) {
            DailyForecast forecastDaily = cityData.cityDbRefresher.getFirstLocatedCity();
            CityForecast currentForecast = cityData.cityDbRefresher.getFirstCity();
            if (Objects.equals(forecastDaily, lastCityInfo) && Objects.equals(currentForecast, lastSunInfo)) {
                return;
            }
            lastCityInfo = forecastDaily;
            lastSunInfo = currentForecast;
            // No daily forecast: only the temperature shows "--". The icon, rows and UV index keep
            // what they had, and the sun part below still runs.
            if (forecastDaily == null) {
                ((FontScaleTextView) binding.footerText.third).setText("--");
            } else {
                // The icon view is touched only on the main thread. On any other thread the id
                // waits in iconRes until onSettled sets it.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    ((WeatherIconImageView) binding.footerText.first).setImageResource(forecastDaily.level, true);
                } else {
                    iconRes = forecastDaily.level;
                }
                ((FontScaleTextView) binding.footerText.third).setText(com.bumptech.glide.DisplayFormat.temperature(forecastDaily.latitude, false));

                // Works on an ArrayList copy of validItems, so the loop runs over a fixed list of
                // items.
                ArrayList<WeatherAlert> items = new ArrayList<>(forecastDaily.validItems);
                final int MODEL_DETAIL_COUNT = 5;
                // Rows are matched to items by position and are only added, never removed here. If
                // a later forecast has fewer items, the extra rows keep their old contents.
                for (int i = 0; i < items.size(); i++) {
                    // Grows the container one pooled view at a time until index i exists. For
                    // example, with 3 rows, item 3 adds one row, and item 4 adds one more.
                    while (i >= ((LinearLayout) binding.subtitleText.second).getChildCount()) {
                        ((LinearLayout) binding.subtitleText.second).addView((View) detailsPool.acquire());
                    }
                    WeatherAlert model = items.get(i);
                    View view = ((LinearLayout) binding.subtitleText.second).getChildAt(i);
                    // Each row must contain icon, title and value views. If one is missing, the
                    // matching branch below throws with its resource name.
                    CachedImageView fragmentDailyDetailsItemIvIcon = (CachedImageView) ViewBindings.findChildViewById(view, ViewIds.fragment_daily_details_item_iv_icon);
                    if (null != fragmentDailyDetailsItemIvIcon) {
                        MarqueeTextView fragmentDailyDetailsItemTvTitle = (MarqueeTextView) ViewBindings.findChildViewById(view, ViewIds.fragment_daily_details_item_tv_title);
                        if (null != fragmentDailyDetailsItemTvTitle) {
                            FontScaleTextView fragmentDailyDetailsItemTvValue = (FontScaleTextView) ViewBindings.findChildViewById(view, ViewIds.fragment_daily_details_item_tv_value);
                            if (null != fragmentDailyDetailsItemTvValue) {
                                ConstraintLayout itemRoot = (ConstraintLayout) view;
                                // minValue is used as the image resource and maxValue as the title
                                // text, the same way DailyDetailsPool uses minValue for its row
                                // icons.
                                fragmentDailyDetailsItemIvIcon.setImageResource(model.minValue);
                                fragmentDailyDetailsItemTvTitle.setText(model.maxValue);
                                // The value text comes from WeatherUtils.formatWeatherValue on the
                                // whole model.
                                fragmentDailyDetailsItemTvValue.setText(WeatherUtils.formatWeatherValue(model));
                            } else {
                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ViewIds.fragment_daily_details_item_tv_value)));
                            }
                        } else {
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ViewIds.fragment_daily_details_item_tv_title)));
                        }
                    } else {
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ViewIds.fragment_daily_details_item_iv_icon)));
                    }
                }

                // Visibility is changed only on the main thread. Off it, rows added in this pass
                // keep their pooled visibility until onSettled applies the rule.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    int size2 = ((LinearLayout) binding.subtitleText.second).getChildCount();
                    // Same rule as in onSettled: rows from index 5 onward follow detailsVisible.
                    // Rows added above on this pass are covered too.
                    for (int i = MODEL_DETAIL_COUNT; i < size2; i++) {
                        ((LinearLayout) binding.subtitleText.second).getChildAt(i).setVisibility(detailsVisible ? View.VISIBLE : View.GONE);
                    }
                }
                // Looks up the entry keyed 32, whose label supplies the UV index. A missing entry
                // leads to DEFAULT_INDEX.
                WeatherAlert uvModel = (WeatherAlert) forecastDaily.itemsById.get(32);
                if (uvModel != null) {
                    double parseDouble;
                    // type 7 and unknown types fall back to 0
                    switch (uvModel.iconType) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                            parseDouble = Double.parseDouble(uvModel.label);
                            break;
                        default: {
                            parseDouble = 0.0;
                            break;
                        }
                    }
                    // The cast drops the fraction: a label of "6.8" gives index 6, and "-0.5"
                    // gives 0.
                    uvIndexAdapter.setIndex((int) parseDouble);
                } else {
                    uvIndexAdapter.setIndex(DEFAULT_INDEX);
                }
            }

            // Update pager data
            if (currentForecast != null) {
                // Uses the city's own time zone, so the sunrise and sunset times show the city's
                // local time rather than the device's.
                timeFormat.setTimeZone(cityData.cityInfo.timeZone);
                // The pattern is read again from UnitSettings on every pass, so a switch of time
                // format shows up without recreating the fragment.
                timeFormat.applyPattern(UnitSettings.getTimeFormat());
                ((MainSunBridgeView) binding.pager.b).setData(currentForecast, timeFormat);
                // The bridge view formats the four times itself. They are copied to four text
                // views in array order, so getText must return at least four entries.
                String[] timeStrings = ((MainSunBridgeView) binding.pager.b).getText();
                ((FontScaleTextView) binding.pager.e_3).setText(timeStrings[0]);
                ((FontScaleTextView) binding.pager.f).setText(timeStrings[1]);
                ((FontScaleTextView) binding.pager.c).setText(timeStrings[2]);
                ((FontScaleTextView) binding.pager.d).setText(timeStrings[3]);
            }
        }
    }
}
