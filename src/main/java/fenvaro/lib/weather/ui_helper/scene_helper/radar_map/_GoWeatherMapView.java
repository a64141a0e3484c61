/*
 * A ConstraintLayout that lays its own inflated controls over a WebView showing a web radar map,
 * and drives that page by passing JavaScript to loadUrl. create() builds the WebView and
 * loadGoWeatherMap() supplies the city, and loadGoWeatherMapImp() loads the page once both are
 * present, showing the loading mask and arming a 15 s retry runnable. The page reports back
 * through the "android" JavaScript interface, whose checkPageSucceed and checkPageFailed post
 * runnables to the UI thread, and manageMapElements() then hides page elements and applies the
 * saved layer and the user's units. loadingState and settingsState together decide which overlay
 * views invalidateMask() shows. The chosen layer is kept in preferences under one key, and
 * fullscreen mode moves this view into another container and later puts it back at its old parent,
 * index and layout params.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MultiRoleLayoutBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.AnimatorUpdateAction;
import androidx.viewbinding.ViewBindings;

import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.ui_component.cos_view.text_view.MarqueeTextView;

import viewbinding.RadarMapBinding;
import app.drawable.AppGlobals;
import app.drawable.DrawableResources;
import app.drawable.LayoutIds;
import app.drawable.RadarStringRes;
import app.drawable.WeatherViewIds;
import app.settings.UnitSettings;

import java.util.Locale;

/**
 * The inflated controls are added in init and the WebView is added later at child index 0, so the
 * controls are drawn above the map.
 */
public class _GoWeatherMapView extends ConstraintLayout {
    static final String TAG = _GoWeatherMapView.class.getSimpleName();
    private static final String ABOUT_BLANK = "about:blank";
    /**
     * Each layer id has three uses: it is stored in preferences, passed to the page's changeLayer,
     * and sent as the URL overlay parameter with "-layout" removed, so "rain-layout" becomes
     * overlay=rain.
     */
    private static final String TYPE_TEMP = "temp-layout";
    private static final String TYPE_WIND = "wind-layout";
    private static final String TYPE_RAIN = "rain-layout";
    private static final String TYPE_SNOW = "snow-layout";
    private static final String TYPE_HUMIDITY = "humidity-layout";
    private static final String TYPE_CLOUD = "clouds-layout";
    private static final String TYPE_PRESSURE = "pressure-layout";
    private static final String ID_TITLE_BAR = "headRadar";  //top header element id
    private static final String ID_SEARCH_BOX = "search_box";  //search box element id
    private static final String ID_ZOOM_BOX = "zoom_box";  //zoom box element id
    private static final String ID_EXPAND_BOX = "expand_box";  //expand box element id
    private static final String CLASSNAME_INFO = "map_info_container";  //info box elements class names
    private static final String CLASSNAME_SETTINGS = "setting_wrapper"; //settings box elements class names
    private static final boolean JAVASCRIPT_INIT = true;
    /**
     * The visibility requested for the fullscreen button in small-screen mode; it is applied again
     * by returnToSmallScreen, because gotoFullscreen forces the button visible.
     */
    private boolean isFullscreenVisible = true;
    /**
     * Set to true each time loadGoWeatherMapImp starts a load.
     */
    boolean isLoading = false;
    /**
     * lat and lon are held as strings with five decimals in US locale, so they can go straight
     * into the URL and into script calls; a null or empty cityName blocks loading and marker
     * placement.
     */
    private String currentType, lat, lon, cityName;
    View.OnClickListener onVipFeatureClickListener;
    public RadarMapBinding mViewBinding;
    public ValueAnimator progressAnim;
    /**
     * A non-null oldParent is the fullscreen flag; destroy, gotoFullscreen, setFullscreenFunction
     * and setFullscreenVisible all test it.
     */
    private ViewGroup oldParent;
    private ViewGroup.LayoutParams oldLayoutParams;
    private int oldIndex;
    /**
     * The click handler used in small-screen mode; it is installed again whenever the view returns
     * from fullscreen.
     */
    private View.OnClickListener oldOnClickListener;
    /**
     * Only invalidateMask reads this value; each of the onShow/onHide methods sets it and then
     * refreshes the mask.
     */
    private int loadingState = 0;  //0-none,  1-loading,  2-loading failed, 3-loading succeed
    WebView mWebView;
    /**
     * True while the settings panel replaces the button column; it only has an effect once
     * loadingState is 3.
     */
    private boolean settingsState = false;
    boolean showVipFeature = false;

    public _GoWeatherMapView(Context context) {
        super(context);
        init();
    }

    public _GoWeatherMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public _GoWeatherMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public _GoWeatherMapView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Runs from every constructor. It inflates the widget layout, builds the binding, wires every
     * control to a listener, and prepares the progress animator; the WebView is not created here.
     */
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds._base_view_go_weather_map_widgets, this, false);
        addView(view);

        //look up every view of the layout, stop at the first missing one
        RadarMapBinding binding = null;
        // id is declared outside the labelled block so that after a break it still holds the id of
        // the view that was not found, for the exception message.
        int id;
        findViews:
        {
            id = WeatherViewIds.base_radar_map_btn_bg_refresh;
            View btnBgRefresh = ViewBindings.findChildViewById(view, id);
            if (btnBgRefresh == null) break findViews;
            id = WeatherViewIds.base_radar_map_btn_close_settings;
            AppCompatImageView btnCloseSettings = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (btnCloseSettings == null) break findViews;
            id = WeatherViewIds.base_radar_map_btn_fullscreen;
            AppCompatImageView btnFullscreen = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (btnFullscreen == null) break findViews;
            id = WeatherViewIds.base_radar_map_btn_locate;
            AppCompatImageView btnLocate = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (btnLocate == null) break findViews;
            id = WeatherViewIds.base_radar_map_btn_refresh;
            AppCompatImageView btnRefresh = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (btnRefresh == null) break findViews;
            id = WeatherViewIds.base_radar_map_btn_type;
            AppCompatImageView btnType = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (btnType == null) break findViews;
            id = WeatherViewIds.base_radar_map_btn_type_cloud;
            View btnTypeCloudView = ViewBindings.findChildViewById(view, id);
            if (btnTypeCloudView == null) break findViews;
            // Each of the seven layer entries is a sub-layout that is wrapped with bindLayerButton
            // as soon as it is found, before the next lookup.
            MultiRoleLayoutBinding btnTypeCloud = MultiRoleLayoutBinding.bindLayerButton(btnTypeCloudView);
            id = WeatherViewIds.base_radar_map_btn_type_hum;
            View btnTypeHumView = ViewBindings.findChildViewById(view, id);
            if (btnTypeHumView == null) break findViews;
            MultiRoleLayoutBinding btnTypeHum = MultiRoleLayoutBinding.bindLayerButton(btnTypeHumView);
            id = WeatherViewIds.base_radar_map_btn_type_pressure;
            View btnTypePressureView = ViewBindings.findChildViewById(view, id);
            if (btnTypePressureView == null) break findViews;
            MultiRoleLayoutBinding btnTypePressure = MultiRoleLayoutBinding.bindLayerButton(btnTypePressureView);
            id = WeatherViewIds.base_radar_map_btn_type_rain;
            View btnTypeRainView = ViewBindings.findChildViewById(view, id);
            if (btnTypeRainView == null) break findViews;
            MultiRoleLayoutBinding btnTypeRain = MultiRoleLayoutBinding.bindLayerButton(btnTypeRainView);
            id = WeatherViewIds.base_radar_map_btn_type_snow;
            View btnTypeSnowView = ViewBindings.findChildViewById(view, id);
            if (btnTypeSnowView == null) break findViews;
            MultiRoleLayoutBinding btnTypeSnow = MultiRoleLayoutBinding.bindLayerButton(btnTypeSnowView);
            id = WeatherViewIds.base_radar_map_btn_type_temp;
            View btnTypeTempView = ViewBindings.findChildViewById(view, id);
            if (btnTypeTempView == null) break findViews;
            MultiRoleLayoutBinding btnTypeTemp = MultiRoleLayoutBinding.bindLayerButton(btnTypeTempView);
            id = WeatherViewIds.base_radar_map_btn_type_wind;
            View btnTypeWindView = ViewBindings.findChildViewById(view, id);
            if (btnTypeWindView == null) break findViews;
            MultiRoleLayoutBinding btnTypeWind = MultiRoleLayoutBinding.bindLayerButton(btnTypeWindView);
            id = WeatherViewIds.base_radar_map_btn_zoom_in;
            AppCompatImageView btnZoomIn = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (btnZoomIn == null) break findViews;
            id = WeatherViewIds.base_radar_map_btn_zoom_out;
            AppCompatImageView btnZoomOut = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (btnZoomOut == null) break findViews;
            id = WeatherViewIds.base_radar_map_div_btn;
            ConstraintLayout divBtn = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (divBtn == null) break findViews;
            id = WeatherViewIds.base_radar_map_div_settings;
            ConstraintLayout divSettings = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (divSettings == null) break findViews;
            id = WeatherViewIds.base_radar_map_group_refresh;
            Group groupRefresh = (Group) ViewBindings.findChildViewById(view, id);
            if (groupRefresh == null) break findViews;
            id = WeatherViewIds.base_radar_map_iv_thumb;
            AppCompatImageView ivThumb = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (ivThumb == null) break findViews;
            id = WeatherViewIds.base_radar_map_ProgressBar;
            AppCompatImageView progressBar = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (progressBar == null) break findViews;
            id = WeatherViewIds.base_radar_map_tv_failed;
            // The failed-text view is only checked for presence; it is not stored in the binding.
            if ((AppCompatTextView) ViewBindings.findChildViewById(view, id) == null) break findViews;
            binding = new RadarMapBinding(btnBgRefresh, btnCloseSettings, btnFullscreen, btnLocate, btnRefresh, btnType,
                    btnTypeCloud, btnTypeHum, btnTypePressure, btnTypeRain, btnTypeSnow, btnTypeTemp, btnTypeWind,
                    btnZoomIn, btnZoomOut, divBtn, divSettings, groupRefresh, ivThumb, progressBar);
        }
        // binding stays null only after a break. For example, if the locate button is absent, id
        // still holds base_radar_map_btn_locate and the exception names that resource.
        if (binding == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }
        mViewBinding = binding;

        // With loadingState 0 and settingsState false, every overlay view starts GONE until a load
        // begins.
        invalidateMask();

        //locate
        mViewBinding.btnLocate.setOnClickListener(new IndexedClickListener(this, 5));
        // The locate button gets both a click listener (index 5) and a separate long-click
        // listener.
        mViewBinding.btnLocate.setOnLongClickListener(new MapLongClickListener(this));
        //refresh
        mViewBinding.btnRefresh.setOnClickListener(new IndexedClickListener(this, 6));
        //zoom
        mViewBinding.btnZoomIn.setOnClickListener(new IndexedClickListener(this, 7));
        // Zoom-in and zoom-out use indices 7 and 8 of the same indexed listener type as the other
        // buttons.
        mViewBinding.btnZoomOut.setOnClickListener(new IndexedClickListener(this, 8));

        //map layers
        ((AppCompatImageView) mViewBinding.btnTypeTemp.d).setImageResource(DrawableResources._base_radar_type_temp);//temp
        ((AppCompatImageView) mViewBinding.btnTypeWind.d).setImageResource(DrawableResources._base_radar_type_wind);//wind
        ((AppCompatImageView) mViewBinding.btnTypeRain.d).setImageResource(DrawableResources._base_radar_type_rain);//rain
        ((AppCompatImageView) mViewBinding.btnTypeSnow.d).setImageResource(DrawableResources._base_radar_type_snow);//snow
        ((AppCompatImageView) mViewBinding.btnTypeHum.d).setImageResource(DrawableResources._base_radar_type_hum);//hum
        ((AppCompatImageView) mViewBinding.btnTypeCloud.d).setImageResource(DrawableResources._base_radar_type_clouds);//cloud
        ((AppCompatImageView) mViewBinding.btnTypePressure.d).setImageResource(DrawableResources._base_radar_type_pressure);//pressure

        ((MarqueeTextView) mViewBinding.btnTypeTemp.f).setText(RadarStringRes.Accu_Temperature);//title temp
        ((MarqueeTextView) mViewBinding.btnTypeWind.f).setText(RadarStringRes.Wech_wind);//title wind
        ((MarqueeTextView) mViewBinding.btnTypeRain.f).setText(RadarStringRes.Accu_Rain);//title rain
        ((MarqueeTextView) mViewBinding.btnTypeSnow.f).setText(RadarStringRes.Accu_Snow);//title snow
        ((MarqueeTextView) mViewBinding.btnTypeHum.f).setText(RadarStringRes.Accu_Bullet_RelativeHumidity);//title hum
        ((MarqueeTextView) mViewBinding.btnTypeCloud.f).setText(RadarStringRes.Accu_CloudCover);//title cloud
        ((MarqueeTextView) mViewBinding.btnTypePressure.f).setText(RadarStringRes.Accu_Pressure);//title pressure

        ((ConstraintLayout) mViewBinding.btnTypeTemp.b).setOnClickListener(new IndexedClickListener(this, 9));
        ((ConstraintLayout) mViewBinding.btnTypeWind.b).setOnClickListener(new IndexedClickListener(this, 10));
        ((ConstraintLayout) mViewBinding.btnTypeRain.b).setOnClickListener(new IndexedClickListener(this, 11));
        ((ConstraintLayout) mViewBinding.btnTypeSnow.b).setOnClickListener(new IndexedClickListener(this, 12));
        ((ConstraintLayout) mViewBinding.btnTypeHum.b).setOnClickListener(new IndexedClickListener(this, 0));
        ((ConstraintLayout) mViewBinding.btnTypeCloud.b).setOnClickListener(new IndexedClickListener(this, 1));
        ((ConstraintLayout) mViewBinding.btnTypePressure.b).setOnClickListener(new IndexedClickListener(this, 2));

        // The layer selector (index 3) and the close-settings button (index 4) share this view as
        // the listener target.
        mViewBinding.btnType.setOnClickListener(new IndexedClickListener(this, 3));
        mViewBinding.btnCloseSettings.setOnClickListener(new IndexedClickListener(this, 4));

        // A linear 0→1 value that repeats forever with a 1500 ms period; it is not started here,
        // and its update listener is bound to this view.
        progressAnim = ValueAnimator.ofFloat(0, 1);
        progressAnim.setInterpolator(new LinearInterpolator());
        progressAnim.setDuration(1500);
        progressAnim.setRepeatCount(ValueAnimator.INFINITE);
        progressAnim.addUpdateListener(new AnimatorUpdateAction(this, 5));

        // The progress bar's attach and detach events are routed back to this view through an
        // attach-state listener.
        mViewBinding.progressBar.addOnAttachStateChangeListener(new androidx.appcompat.view.menu.AttachStateAction(this, 2));
    }

    /**
     * The type is persisted first because notifyLayerType reads it back from preferences; if the
     * two calls were swapped, the previous layer would be applied.
     */
    final void changeLayerType(String type) {
        setSaveType(type);
        notifyLayerType();
    }

    /**
     * The 1 s failure fallback is armed before the script runs. The script calls checkPageSucceed
     * or checkPageFailed, and each of them cancels the fallback, so without a WebView only the
     * fallback fires.
     */
    final void checkPage() {
        postDelayed(checkPageFailedRunnable, 1000);
        if (mWebView != null) {
            mWebView.loadUrl("javascript:(function(){ console.log('checkPage:');var map = document.getElementById('map');if(map){window.android.checkPageSucceed();}else{window.android.checkPageFailed();}})();");
        }
    }

    /**
     * Falls back to the temperature layer when nothing has been stored yet.
     */
    private static String getSaveType() {
        return AppGlobals.preferences.getString("_GoWeatherMapView_layer", TYPE_TEMP);
    }

    /**
     * State 1 shows the thumbnail and spinner, state 2 shows the thumbnail and refresh group, and
     * state 3 shows either the button column or the settings panel depending on settingsState;
     * state 0 shows none of them.
     */
    private void invalidateMask() {
        mViewBinding.ivThumb.setVisibility(loadingState == 1 || loadingState == 2 ? VISIBLE : GONE);
        mViewBinding.divBtn.setVisibility(loadingState == 3 && !settingsState ? VISIBLE : GONE);
        mViewBinding.divSettings.setVisibility(loadingState == 3 && settingsState ? VISIBLE : GONE);
        mViewBinding.progressBar.setVisibility(loadingState == 1 ? VISIBLE : GONE);
        mViewBinding.groupRefresh.setVisibility(loadingState == 2 ? VISIBLE : GONE);
    }

    /**
     * Called from both create and loadGoWeatherMap, so whichever of them supplies its part second
     * triggers the load. With layer "wind-layout" and lat "48.85661", the query becomes
     * lat=48.85661&lng=…&zoom=11&overlay=wind.
     */
    final void loadGoWeatherMapImp() {
        if (mWebView != null && !TextUtils.isEmpty(cityName)) {
            isLoading = true;
            onShowLoading();
            String url = "https://goweatherradar.com/radar-map?lat=%s&lng=%s&zoom=11&overlay=" + getSaveType().replace("-layout", "");
            url = String.format(Locale.US, url, lat, lon);
            mWebView.loadUrl(url);
            // Removing before posting keeps at most one pending retry, and every new load restarts
            // the 15 s window.
            removeCallbacks(reTryLoadingRunnable);
            postDelayed(reTryLoadingRunnable, 15000);
        }
    }

    /**
     * The private helpers called here assume a non-null WebView, so the guard covers all of them.
     * The page elements are hidden first, then the layout is adjusted, then the layer and finally
     * the units are applied.
     */
    final void manageMapElements() {
        if (mWebView == null) return;
        //hide topbar
        showHideElementById(ID_TITLE_BAR, false);
        //hide seachbox
        showHideElementById(ID_SEARCH_BOX, false);
        //hide zoombox
        showHideElementById(ID_ZOOM_BOX, false);
        //hide expand icon
        showHideElementById(ID_EXPAND_BOX, false);
        //hide information div
        showHideElementsByClassName(CLASSNAME_INFO, false);
        //hide settings div
        showHideElementsByClassName(CLASSNAME_SETTINGS, false);

        resetStatusBar();
        //Reset Map height
        resetMap();
        //Reset time bar
        resetTimeBar();
        //apply saved layer
        notifyLayerType();
        //set units
        resetUnits();
    }

    /**
     * Does nothing when the saved type equals currentType; currentType starts null, so the first
     * call always applies the layer. The second script hides every .unit element and shows only
     * the one under "#unit-<type>" whose data-unit matches setting_obj for that layer.
     */
    private void notifyLayerType() {
        String type = getSaveType();
        if (!type.equals(currentType)) {
            currentType = type;
            mWebView.loadUrl("javascript:changeLayer('" + type + "','none');");
            StringBuilder js = new StringBuilder();
            js.append("javascript:(function(){ $('.unit').hide();var cur_layout_id = '");
            js.append(type);
            js.append("';console.log('cur_layout_id ' + cur_layout_id );var unit_id = \"#unit-\" + cur_layout_id + ' > .unit';console.log('unit_id ' + unit_id );$(unit_id).each(function(){var cur_unit = $(this).attr('data-unit');console.log('cur_unit ' + cur_unit );if(cur_unit == setting_obj['unit-' + cur_layout_id]){$(this).show();change_setting_action();}});})();");
            mWebView.loadUrl(js.toString());

            ((View) mViewBinding.btnTypeTemp.c).setVisibility(View.GONE);
            ((View) mViewBinding.btnTypeWind.c).setVisibility(View.GONE);
            ((View) mViewBinding.btnTypeRain.c).setVisibility(View.GONE);
            ((View) mViewBinding.btnTypeSnow.c).setVisibility(View.GONE);
            ((View) mViewBinding.btnTypeHum.c).setVisibility(View.GONE);
            ((View) mViewBinding.btnTypeCloud.c).setVisibility(View.GONE);
            ((View) mViewBinding.btnTypePressure.c).setVisibility(View.GONE);
            // Any unrecognised stored value falls into the shared default branch and highlights
            // temperature, although the page has already been sent the unrecognised string.
            switch (type) {
                case TYPE_TEMP:
                default:
                    ((View) mViewBinding.btnTypeTemp.c).setVisibility(View.VISIBLE);
                    mViewBinding.btnType.setImageResource(DrawableResources._base_radar_type_temp);
                    break;
                case TYPE_WIND:
                    ((View) mViewBinding.btnTypeWind.c).setVisibility(View.VISIBLE);
                    mViewBinding.btnType.setImageResource(DrawableResources._base_radar_type_wind);
                    break;
                case TYPE_RAIN:
                    ((View) mViewBinding.btnTypeRain.c).setVisibility(View.VISIBLE);
                    mViewBinding.btnType.setImageResource(DrawableResources._base_radar_type_rain);
                    break;
                case TYPE_SNOW:
                    ((View) mViewBinding.btnTypeSnow.c).setVisibility(View.VISIBLE);
                    mViewBinding.btnType.setImageResource(DrawableResources._base_radar_type_snow);
                    break;
                case TYPE_HUMIDITY:
                    ((View) mViewBinding.btnTypeHum.c).setVisibility(View.VISIBLE);
                    mViewBinding.btnType.setImageResource(DrawableResources._base_radar_type_hum);
                    break;
                case TYPE_CLOUD:
                    ((View) mViewBinding.btnTypeCloud.c).setVisibility(View.VISIBLE);
                    mViewBinding.btnType.setImageResource(DrawableResources._base_radar_type_clouds);
                    break;
                case TYPE_PRESSURE:
                    ((View) mViewBinding.btnTypePressure.c).setVisibility(View.VISIBLE);
                    mViewBinding.btnType.setImageResource(DrawableResources._base_radar_type_pressure);
                    break;
            }
        }
    }

    /**
     * Marks the load as succeeded, which reveals the button column or the settings panel.
     */
    final void onHideLoading() {
        loadingState = 3;
        invalidateMask();
    }

    /**
     * Shared by showSettings and hideSettings, so the flag and the mask always change together.
     */
    private void onSettingsVisibilityChangedImp(boolean isShow) {
        this.settingsState = isShow;
        invalidateMask();
    }

    private void onShowLoading() {
        loadingState = 1;
        invalidateMask();
    }

    /**
     * Failure state: the thumbnail and refresh group are shown and the spinner is hidden.
     */
    final void onShowLoadingFailed() {
        loadingState = 2;
        invalidateMask();
    }

    /**
     * lat and lon are inserted without quotes, as numeric literals, because they were formatted
     * with %.5f; only the name is quoted.
     */
    final void resetAddress() {
        if (mWebView != null && !TextUtils.isEmpty(cityName)) {
            //escape the name for use inside a JavaScript string literal
            String safeName = cityName.replace("\\", "\\\\").replace("'", "\\'");
            mWebView.loadUrl("javascript:showMarkerAutoSearch(" + lat + "," + lon + ",'" + safeName + "');");
        }
    }

    /**
     * Makes the page's map element fill its container's height.
     */
    private void resetMap() {
        mWebView.loadUrl("javascript:(function(){ console.log('resetMap:');document.getElementById('map').style.height='100%';})();");
    }

    /**
     * Hides the page's first "container" element and collapses the first div inside header_home to
     * zero height.
     */
    private void resetStatusBar() {
        mWebView.loadUrl("javascript:(function(){ document.getElementsByClassName('container')[0].style.display='none';document.getElementById('header_home').getElementsByTagName('div')[0].style.height='0px'})();");
    }

    /**
     * Stretches the page's timeline bar to full width with 10px side insets.
     */
    private void resetTimeBar() {
        mWebView.loadUrl("javascript:(function(){ console.log('resetTimeBar:');document.getElementsByClassName('timeline-bar')[0].style.left='10px';document.getElementsByClassName('timeline-bar')[0].style.right='10px';document.getElementsByClassName('timeline-bar')[0].style.width='100%';})();");
    }

    /**
     * Maps each unit setting to the page's unit code; any other value falls to the default, so for
     * example precipitation 2 gives "cm", and any pressure value other than 2 or 3 gives "hpa".
     */
    private void resetUnits() {
        String time;
        if (UnitSettings.is24HourFormat()) {
            time = "24h";
        } else {
            time = "12h";
        }
        String temp;
        if (UnitSettings.isCelsius()) {
            temp = "c";
        } else {
            temp = "f";
        }
        String prep_unit, speed_unit, pressure_unit, height_unit, distance_unit;
        int precipUnit = UnitSettings.getPrecipUnit();
        switch (precipUnit) {
            case 1:
                prep_unit = "in";
                break;
            case 2:
                prep_unit = "cm";
                break;
            default:
                prep_unit = "mm";
                break;
        }

        int windUnit = UnitSettings.getSpeedUnit();
        switch (windUnit) {
            case 1:
                speed_unit = "mph";
                break;
            case 2:
                speed_unit = "ms";
                break;
            case 3:
                speed_unit = "kt";
                break;
            default:
                speed_unit = "kmh";
                break;
        }

        int pressureUnit = UnitSettings.getPressureUnit();
        switch (pressureUnit) {
            case 2:
                pressure_unit = "mmhg";
                break;
            case 3:
                pressure_unit = "inhg";
                break;
            default:
                pressure_unit = "hpa";
                break;
        }

        // Altitude value 1 gives feet; every other value gives metres.
        height_unit = UnitSettings.getAltitudeUnit() == 1 ? "ft" : "m";

        int distanceUnit = UnitSettings.getDistanceUnit();
        switch (distanceUnit) {
            case 1:
                distance_unit = "mi";
                break;
            case 2:
                distance_unit = "nl";
                break;
            default:
                distance_unit = "km";
                break;
        }

        // A single script assigns every unit key in setting_obj. Rain and snow share the
        // precipitation unit, humidity and clouds use fixed values, and the timezone comes from
        // the page's own function.
        StringBuilder js = new StringBuilder();
        js.append("javascript:(function(){ setting_obj['unit-temp-layout'] = '");
        js.append(temp).append("';");

        js.append("setting_obj['unit-rain-layout'] = '");
        js.append(prep_unit).append("';");
        js.append("setting_obj['unit-snow-layout'] = '");
        js.append(prep_unit).append("';");

        js.append("setting_obj['unit-wind-layout'] = '");
        js.append(speed_unit).append("';");

        js.append("setting_obj['unit-pressure-layout'] = '");
        js.append(pressure_unit).append("';");

        js.append("setting_obj['unit-humidity-layout'] = 'percent';");
        js.append("setting_obj['unit-clouds-layout'] = 'mm';");

        js.append("setting_obj['unit-height-layout'] = '");
        js.append(height_unit).append("';");

        js.append("setting_obj['unit-distance-layout'] = '");
        js.append(distance_unit).append("';");

        js.append("setting_obj['unit-time-layout'] = '");
        js.append(time).append("';");

        js.append("setting_obj['unit-timezone-layout'] = get_client_timezone();");

        js.append("setting_obj['unit-language-layout'] = 'en';})();");

        // The assignments must run before redrawUnit and changeHourSetting so that those functions
        // read the new values.
        mWebView.loadUrl(js.toString());

        mWebView.loadUrl("javascript:redrawUnit();");

        mWebView.loadUrl("javascript:changeHourSetting();");
    }

    /**
     * apply() writes to disk in the background but updates the in-memory value at once, so a
     * getSaveType call right after this already sees the new type.
     */
    private static void setSaveType(String type) {
        AppGlobals.preferences.edit().putString("_GoWeatherMapView_layer", type).apply();
    }

    /**
     * isShow chooses between display 'block' and 'none'; the console tag says "hide:" in both
     * cases.
     */
    private void showHideElementById(String id, boolean isShow) {
        String logTag = "hide:" + id;
        StringBuilder js = new StringBuilder();
        js.append("javascript:(function(){ console.log('");
        js.append(logTag).append("');");
        js.append("document.getElementById('").append(id).append("').style.display='").append(isShow ? "block" : "none").append("';})();");
        mWebView.loadUrl(js.toString());
    }

    /**
     * Same as showHideElementById, but the change is applied to every element with the given
     * class.
     */
    private void showHideElementsByClassName(String className, boolean isShow) {
        String logTag = "hide:" + className;
        StringBuilder js = new StringBuilder();
        js.append("javascript:(function(){ console.log('");
        js.append(logTag).append("');");
        js.append("var ele = document.getElementsByClassName('").append(className).append("');");
        js.append("for (i = 0; i < ele.length; i++) {ele[i].style.display='").append(isShow ? "block" : "none").append("';}})();");
        mWebView.loadUrl(js.toString());
    }

    /**
     * There is no null check here, so callers must only zoom while the WebView exists.
     */
    final void zoomIn() {
        mWebView.loadUrl("javascript:zoom_in()");
    }

    final void zoomOut() {
        mWebView.loadUrl("javascript:zoom_out()");
    }

    /**
     * JavascriptInterface methods run on a WebView background thread, so the work is posted to the
     * UI thread. The pending 1 s fallback is cancelled first, so the failure runnable runs only
     * once.
     */
    @JavascriptInterface
    public void checkPageFailed() {
        removeCallbacks(checkPageFailedRunnable);
        post(checkPageFailedRunnable);
    }


    /**
     * Cancels the pending failure fallback and posts the success runnable to the UI thread.
     */
    @JavascriptInterface
    public void checkPageSucceed() {
        removeCallbacks(checkPageFailedRunnable);
        post(checkPageSucceedRunnable);
    }

    /**
     * Does nothing while a WebView already exists. If WebView construction throws, mWebView stays
     * null and every later load is skipped. This view is registered as "android" to match the
     * window.android calls in checkPage.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void create() {
        if (mWebView == null) {
            WebView webView = null;
            try {
                webView = new WebView(getContext());
            } catch (Throwable e) {
            }
            if (webView != null) {
                mWebView = webView;
                LayoutParams layoutParams = generateDefaultLayoutParams();
                layoutParams.width = LayoutParams.MATCH_PARENT;
                layoutParams.height = LayoutParams.MATCH_PARENT;
                addView(mWebView, 0, layoutParams);
                mWebView.setWebViewClient(new MapWebViewClient(this));
                mWebView.setWebChromeClient(new WebChromeClient());
                WebSettings settings = mWebView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setBlockNetworkImage(false);
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                mWebView.addJavascriptInterface(this, "android");
                loadGoWeatherMapImp();
            }
        }
    }

    /**
     * First restores small-screen placement, then detaches the interface and clients, stops
     * loading and cancels all three runnables so none of them touches a destroyed WebView. Because
     * mWebView is nulled, create can build a new one afterwards.
     */
    public void destroy() {
        if (mWebView == null) return;
        if (oldParent != null) {
            returnToSmallScreen();
        }
        final WebView webView = mWebView;
        webView.removeJavascriptInterface("android");
        webView.setWebViewClient(null);
        webView.setWebChromeClient(null);
        webView.stopLoading();
        removeCallbacks(reTryLoadingRunnable);
        removeCallbacks(checkPageFailedRunnable);
        removeCallbacks(checkPageSucceedRunnable);
        removeView(webView);
        webView.destroy();
        mWebView = null;
    }

    /**
     * The view must currently have a parent. If it is already fullscreen it is restored first, so
     * the parent, index and params saved here are always the original ones.
     */
    public void gotoFullscreen(ViewGroup contentView, FullscreenListener fullscreenListener) {
        if (oldParent != null) {
            returnToSmallScreen();
        }
        oldParent = (ViewGroup) getParent();
        oldLayoutParams = getLayoutParams();
        oldIndex = oldParent.indexOfChild(this);

        oldParent.removeView(this);
        mViewBinding.btnFullscreen.setVisibility(VISIBLE);
        contentView.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // In fullscreen the button closes fullscreen through the given listener and shows the exit
        // icon.
        mViewBinding.btnFullscreen.setOnClickListener(new CloseClickListener(fullscreenListener));
        mViewBinding.btnFullscreen.setImageResource(DrawableResources._base_radar_function_fullscreen_exit);
    }

    /**
     * Returns whether the settings panel was open and has now been closed.
     */
    public boolean hideSettings() {
        if (settingsState) {
            onSettingsVisibilityChangedImp(false);
            return true;
        }
        return false;
    }


    /**
     * Coordinates are rounded to five decimals, so for example 48.856613 becomes "48.85661".
     */
    public void loadGoWeatherMap(String cityName, double lat, double lon) {
        this.cityName = cityName;
        this.lat = String.format(Locale.US, "%.5f", lat);
        this.lon = String.format(Locale.US, "%.5f", lon);
        loadGoWeatherMapImp();
    }

    /**
     * Triggers whichever fullscreen handler is currently installed: the small-screen one or the
     * close handler set by gotoFullscreen.
     */
    public void performFullscreenClick() {
        mViewBinding.btnFullscreen.performClick();
    }

    /**
     * Puts the view back at its old index with its old params, restores the button's visibility,
     * handler and icon, and clears oldParent so that the setters apply directly again.
     */
    public void returnToSmallScreen() {
        if (oldParent == null) return;
        ViewGroup parent = (ViewGroup) getParent();
        parent.removeView(this);
        mViewBinding.btnFullscreen.setVisibility(isFullscreenVisible ? VISIBLE : GONE);
        oldParent.addView(this, oldIndex, oldLayoutParams);

        mViewBinding.btnFullscreen.setOnClickListener(oldOnClickListener);
        mViewBinding.btnFullscreen.setImageResource(DrawableResources._base_radar_function_fullscreen);

        oldParent = null;
        oldIndex = -1;
        oldLayoutParams = null;
    }

    /**
     * While the view is fullscreen the handler is only stored, and returnToSmallScreen installs
     * it.
     */
    public void setFullscreenFunction(View.OnClickListener oldOnClickListener) {
        this.oldOnClickListener = oldOnClickListener;
        if (oldParent == null)
            mViewBinding.btnFullscreen.setOnClickListener(oldOnClickListener);
    }

    /**
     * While the view is fullscreen the value is only stored, because the button must stay visible
     * there.
     */
    public void setFullscreenVisible(boolean visible) {
        this.isFullscreenVisible = visible;
        if (oldParent == null)
            mViewBinding.btnFullscreen.setVisibility(visible ? VISIBLE : GONE);
    }

    public void showSettings() {
        if (!settingsState) {
            onSettingsVisibilityChangedImp(true);
        }
    }

    /**
     * Shows or hides the e_3 view on six layer buttons, all except temperature. A non-null
     * listener resets the saved layer to temperature but does not call notifyLayerType, so the
     * page keeps its current layer until the next notify.
     */
    public void updateVipState(boolean vipShow, View.OnClickListener onClickListener) {
        this.showVipFeature = vipShow;
        this.onVipFeatureClickListener = onClickListener;
        ((AppCompatImageView) mViewBinding.btnTypeWind.e_3).setVisibility(vipShow ? View.VISIBLE : View.GONE);
        ((AppCompatImageView) mViewBinding.btnTypeRain.e_3).setVisibility(vipShow ? View.VISIBLE : View.GONE);
        ((AppCompatImageView) mViewBinding.btnTypeSnow.e_3).setVisibility(vipShow ? View.VISIBLE : View.GONE);
        ((AppCompatImageView) mViewBinding.btnTypeHum.e_3).setVisibility(vipShow ? View.VISIBLE : View.GONE);
        ((AppCompatImageView) mViewBinding.btnTypeCloud.e_3).setVisibility(vipShow ? View.VISIBLE : View.GONE);
        ((AppCompatImageView) mViewBinding.btnTypePressure.e_3).setVisibility(vipShow ? View.VISIBLE : View.GONE);

        if (onClickListener != null)
            setSaveType(TYPE_TEMP);
    }

    /**
     * The three runnables are built with this view and indices 0, 1 and 2; the retry runnable is
     * package-visible, while the check runnables are private.
     */
    final Runnable reTryLoadingRunnable = new MapRunnable(this, 0);

    private final Runnable checkPageSucceedRunnable = new MapRunnable(this, 1);
    private final Runnable checkPageFailedRunnable = new MapRunnable(this, 2);
}
