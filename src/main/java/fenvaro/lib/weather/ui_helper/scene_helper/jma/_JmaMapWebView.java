/*
 * Shows one of six layers of a remote map page inside a web view, centred on the current city,
 * with an overlay of buttons for picking the layer, refreshing and toggling fullscreen. The chosen
 * layer is kept in shared preferences, so it survives restarts and is shared by every instance.
 * setWeatherData and setType both funnel into notifyParamChange, which marks the chosen entry,
 * updates the type button icon and loads the matching page. Nothing loads until weather data has
 * been set, and each heartbeat from the base class hides page elements and adjusts page styles
 * again.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.jma;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import app.drawable.AppGlobals;
import app.drawable.DrawableResources;
import app.drawable.LayoutIds;
import app.drawable.WeatherViewIds;
import app.jma.MapClickListener;
import app.jma.MapWebViewClient;
import app.model.WeatherData;
import app.citymanager.CityWeatherState;

import fenvaro.lib.weather.ui_component.cos_view.text_view.MarqueeTextView;
import fenvaro.lib.weather.ui_helper.cos_view.web_view._BaseWebView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map.CloseClickListener;

import java.util.Locale;
import java.util.Objects;

import itembinding.ReferenceCleaner;

import databinding.JmaMapViewBinding;

public class _JmaMapWebView extends _BaseWebView {
    public static final String TAG = _JmaMapWebView.class.getSimpleName();
    /**
     * The six load* constants double as the stored preference values and as the keys that
     * notifyParamChange matches on.
     */
    public static final String loadWarningData = "loadWarningData";
    public static final String loadHimawariData = "loadHimawariData";
    public static final String loadTyphoonData = "loadTyphoonData";
    public static final String loadTideLevelData = "loadTideLevelData";
    public static final String loadVolcanoData = "loadVolcanoData";
    public static final String loadEarthquakeData = "loadEarthquakeData";
    /**
     * Every layer URL is this page plus a fragment carrying the layer options.
     */
    private final String mBaseUrl = "https://www.jma.go.jp/bosai/map.html";
    public JmaMapViewBinding mViewBinding;
    /**
     * Stays null until setWeatherData gives a value; while it is null notifyParamChange loads
     * nothing.
     */
    private WeatherData weatherData;
    /**
     * Remembered so that leaving fullscreen can restore the caller's choice.
     */
    private boolean isFullscreenBtnVisible = true;

    /**
     * Falls back to the typhoon layer when nothing has been stored yet.
     */
    private static String getSaveType() {
        return AppGlobals.preferences.getString("_JmaMapWebView_layer", loadTyphoonData);
    }

    /**
     * apply() writes the preference asynchronously, but the in-memory value is already visible to
     * the next getSaveType call.
     */
    private static void setSaveType(String saveType) {
        AppGlobals.preferences.edit().putString("_JmaMapWebView_layer", saveType).apply();
    }

    public _JmaMapWebView(Context context) {
        super(context);
        init();
    }

    public _JmaMapWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public _JmaMapWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public _JmaMapWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflated without attaching so the root can be added explicitly on the next line; child
        // lookups below search from this root.
        View root = LayoutInflater.from(getContext()).inflate(LayoutIds._base_view_jma_map_web_widgets, this, false);
        this.addView(root);
        int i;

        View base_jma_web_div_btn;
        // child views are looked up below the inflated root
        i = WeatherViewIds.base_jma_web_btn_close_settings;
        // Each required child is looked up by id and a missing one fails at once with its resource
        // name, so a broken layout shows up when the view is built rather than on a later click.
        AppCompatImageView btnCloseSettings = (AppCompatImageView) ViewBindings.findChildViewById(root, i);
        if (btnCloseSettings == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(i));
        }
        i = WeatherViewIds.base_jma_web_btn_fullscreen;
        AppCompatImageView btnFullscreen = (AppCompatImageView) ViewBindings.findChildViewById(root, i);
        if (btnFullscreen == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(i));
        }
        i = WeatherViewIds.base_jma_web_btn_loading;
        ConstraintLayout btnLoading = (ConstraintLayout) ViewBindings.findChildViewById(root, i);
        if (btnLoading == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(i));
        }
        i = WeatherViewIds.base_jma_web_btn_refresh;
        AppCompatImageView btnRefresh = (AppCompatImageView) ViewBindings.findChildViewById(root, i);
        if (btnRefresh == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(i));
        }
        i = WeatherViewIds.base_jma_web_btn_type;
        AppCompatImageView btnType = (AppCompatImageView) ViewBindings.findChildViewById(root, i);
        if (btnType == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(i));
        }
        i = WeatherViewIds.base_jma_web_btn_type_earthquake;
        View base_jma_web_btn_type_earthquake = ViewBindings.findChildViewById(root, i);
        if (base_jma_web_btn_type_earthquake == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(i));
        }
        // The six layer entries are wrapped so each exposes its root, icon, title and
        // selected-marker views, which init and notifyParamChange use by field.
        ReferenceCleaner earthquake = ReferenceCleaner.bind(base_jma_web_btn_type_earthquake);
        i = WeatherViewIds.base_jma_web_btn_type_himawari;
        View base_jma_web_btn_type_himawari = ViewBindings.findChildViewById(root, i);
        if (base_jma_web_btn_type_himawari == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(i));
        }
        ReferenceCleaner himawari = ReferenceCleaner.bind(base_jma_web_btn_type_himawari);
        i = WeatherViewIds.base_jma_web_btn_type_tide;
        View base_jma_web_btn_type_tide = ViewBindings.findChildViewById(root, i);
        if (base_jma_web_btn_type_tide == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(i));
        }
        ReferenceCleaner tide = ReferenceCleaner.bind(base_jma_web_btn_type_tide);
        i = WeatherViewIds.base_jma_web_btn_type_typhoon;
        View base_jma_web_btn_type_typhoon = ViewBindings.findChildViewById(root, i);
        if (base_jma_web_btn_type_typhoon == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(i));
        }
        ReferenceCleaner typhoon = ReferenceCleaner.bind(base_jma_web_btn_type_typhoon);
        i = WeatherViewIds.base_jma_web_btn_type_volcano;
        View base_jma_web_btn_type_volcano = ViewBindings.findChildViewById(root, i);
        if (base_jma_web_btn_type_volcano == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(i));
        }
        ReferenceCleaner volcano = ReferenceCleaner.bind(base_jma_web_btn_type_volcano);
        i = WeatherViewIds.base_jma_web_btn_type_warning;
        View base_jma_web_btn_type_warning = ViewBindings.findChildViewById(root, i);
        if (base_jma_web_btn_type_warning == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(i));
        }
        ReferenceCleaner warning = ReferenceCleaner.bind(base_jma_web_btn_type_warning);
        i = WeatherViewIds.base_jma_web_div_btn;
        base_jma_web_div_btn = ViewBindings.findChildViewById(root, i);
        if (base_jma_web_div_btn == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(i));
        }
        i = WeatherViewIds.base_jma_web_div_settings;
        View div_settings = ViewBindings.findChildViewById(root, i);
        if (div_settings == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(i));
        }

        // The binding bundles every child found above; the rest of the class uses only these
        // fields.
        mViewBinding = new JmaMapViewBinding(btnCloseSettings, btnFullscreen, btnLoading, btnRefresh, btnType, earthquake, himawari, tide, typhoon, volcano, warning, (ConstraintLayout) base_jma_web_div_btn, (ConstraintLayout) div_settings);
        // Starts with the button row shown and the layer picker hidden; closeSettings restores
        // this same state.
        base_jma_web_div_btn.setVisibility(VISIBLE);
        div_settings.setVisibility(GONE);

        // The listeners are built with this view and a numeric code, and one instance with code 1
        // is shared by all six layer entries.
        mViewBinding.btnType.setOnClickListener(new MapClickListener(this, 0));

        ((MarqueeTextView) mViewBinding.typeTyphoon.title).setText("台風情報");
        ((MarqueeTextView) mViewBinding.typeWarning.title).setText("気象警報・注意報");
        ((MarqueeTextView) mViewBinding.typeHimawari.title).setText("気象衛星ひまわり");
        ((MarqueeTextView) mViewBinding.typeTide.title).setText("潮位観測情報");
        ((MarqueeTextView) mViewBinding.typeVolcano.title).setText("噴火警報・噴火速報");
        ((MarqueeTextView) mViewBinding.typeEarthquake.title).setText("地震情報");

        ((AppCompatImageView) mViewBinding.typeTyphoon.icon).setImageResource(DrawableResources._base_jma_map_typhoon);
        ((AppCompatImageView) mViewBinding.typeWarning.icon).setImageResource(DrawableResources._base_jma_map_warning);
        ((AppCompatImageView) mViewBinding.typeHimawari.icon).setImageResource(DrawableResources._base_jma_map_himawari);
        ((AppCompatImageView) mViewBinding.typeTide.icon).setImageResource(DrawableResources._base_jma_map_tide_height);
        ((AppCompatImageView) mViewBinding.typeVolcano.icon).setImageResource(DrawableResources._base_jma_map_volcano);
        ((AppCompatImageView) mViewBinding.typeEarthquake.icon).setImageResource(DrawableResources._base_jma_map_earthquake);
        MapClickListener setTypeClickListener = new MapClickListener(this, 1);
        ((ConstraintLayout) mViewBinding.typeTyphoon.root).setOnClickListener(setTypeClickListener);
        ((ConstraintLayout) mViewBinding.typeWarning.root).setOnClickListener(setTypeClickListener);
        ((ConstraintLayout) mViewBinding.typeHimawari.root).setOnClickListener(setTypeClickListener);
        ((ConstraintLayout) mViewBinding.typeTide.root).setOnClickListener(setTypeClickListener);
        ((ConstraintLayout) mViewBinding.typeVolcano.root).setOnClickListener(setTypeClickListener);
        ((ConstraintLayout) mViewBinding.typeEarthquake.root).setOnClickListener(setTypeClickListener);

        // Matches the typhoon default until notifyParamChange sets the icon for the stored layer.
        mViewBinding.btnType.setImageResource(DrawableResources._base_jma_map_typhoon);
        mViewBinding.divSettings.setOnClickListener(new CloseClickListener(2));
        mViewBinding.btnRefresh.setOnClickListener(new MapClickListener(this, 2));
        // Refresh starts visible and the loading indicator hidden.
        mViewBinding.btnRefresh.setVisibility(VISIBLE);
        mViewBinding.btnLoading.setVisibility(GONE);


        mViewBinding.btnFullscreen.setOnClickListener(new MapClickListener(this, 3));
        mViewBinding.btnFullscreen.setImageResource(DrawableResources._base_radar_function_fullscreen);
        // Outside fullscreen the button honours the caller's visibility flag.
        mViewBinding.btnFullscreen.setVisibility(isFullscreenBtnVisible ? VISIBLE : GONE);

        mViewBinding.btnCloseSettings.setOnClickListener(new MapClickListener(this, 4));
    }

    @Override
    public void onCreated(WebView webView) {
        // Clients are attached when the base class creates the web view and cleared in
        // onDestroyed.
        webView.setWebViewClient(new MapWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void onFullscreenOpened() {
        // In fullscreen the button shows the exit icon and is always visible, whatever the
        // caller's flag, with a listener of its own code.
        mViewBinding.btnFullscreen.setOnClickListener(new MapClickListener(this, 5));
        mViewBinding.btnFullscreen.setImageResource(DrawableResources._base_radar_function_fullscreen_exit);
        mViewBinding.btnFullscreen.setVisibility(VISIBLE);
    }

    @Override
    public void onFullscreenClosed() {
        // Restores the enter icon and the caller's visibility choice, which may have changed while
        // fullscreen was open.
        mViewBinding.btnFullscreen.setOnClickListener(new MapClickListener(this, 6));
        mViewBinding.btnFullscreen.setImageResource(DrawableResources._base_radar_function_fullscreen);
        mViewBinding.btnFullscreen.setVisibility(isFullscreenBtnVisible ? VISIBLE : GONE);
    }

    @Override
    public void onDestroyed(WebView webView) {
        // Clearing both clients means the web view no longer refers back to this view through
        // them.
        webView.setWebViewClient(null);
        webView.setWebChromeClient(null);
    }

    @Override
    public void onWebViewHeartbeat() {
        // Runs on every heartbeat, so these elements are hidden again and sizes reset even if the
        // page redraws them later.
        showHideElementById("unitmap-adsarea", false);
        showHideElementById("unitmap-header", false);
        resetElementsSize();
    }

    @Override
    public boolean closeSettings() {
        // Returns true only when the picker was open and has just been closed; otherwise nothing
        // changes and false is returned.
        if (mViewBinding.divSettings.getVisibility() == VISIBLE) {
            mViewBinding.divBtn.setVisibility(VISIBLE);
            mViewBinding.divSettings.setVisibility(GONE);
            return true;
        }
        return false;
    }

    private void notifyParamChange() {
        if (weatherData != null) {
            // The cast requires the weather data to be a CityWeatherState, or a ClassCastException
            // is thrown. Locale.US keeps a dot as the decimal separator in every device locale,
            // and four places round, for example, 35.681236 to "35.6812".
            String lat = String.format(Locale.US, "%.4f", ((CityWeatherState) weatherData).cityInfo.latitude);
            String lon = String.format(Locale.US, "%.4f", ((CityWeatherState) weatherData).cityInfo.longitude);
            ((View) mViewBinding.typeTyphoon.selected).setVisibility(GONE);
            ((View) mViewBinding.typeWarning.selected).setVisibility(GONE);
            ((View) mViewBinding.typeHimawari.selected).setVisibility(GONE);
            ((View) mViewBinding.typeTide.selected).setVisibility(GONE);
            ((View) mViewBinding.typeVolcano.selected).setVisibility(GONE);
            ((View) mViewBinding.typeEarthquake.selected).setVisibility(GONE);
            // Clears every selected marker first so exactly one is shown after the switch.
            int bid;
            // Maps the stored string to a branch index; the typhoon value (5) and any unknown
            // value (-1) match no case below and both end in the typhoon block.
            switch (getSaveType()) {
                case loadWarningData:
                    bid = 0;
                    break;
                case loadHimawariData:
                    bid = 1;
                    break;
                case loadTideLevelData:
                    bid = 2;
                    break;
                case loadVolcanoData:
                    bid = 3;
                    break;
                case loadEarthquakeData:
                    bid = 4;
                    break;
                case loadTyphoonData:
                    bid = 5;
                    break;
                default:
                    bid = -1;
                    break;
            }
            switch (bid) {
                case 0: // -> Warning bid turned to 0
                    mViewBinding.btnType.setImageResource(DrawableResources._base_jma_map_warning);
                    ((View) mViewBinding.typeWarning.selected).setVisibility(VISIBLE);
                    loadWarningData(lat, lon);
                    return;
                case 1: // -> Himawari bid turned to 1
                    mViewBinding.btnType.setImageResource(DrawableResources._base_jma_map_himawari);
                    ((View) mViewBinding.typeHimawari.selected).setVisibility(VISIBLE);
                    loadHimawariData(lat, lon);
                    return;
                case 2: // -> Tide bid turned to 2
                    mViewBinding.btnType.setImageResource(DrawableResources._base_jma_map_tide_height);
                    ((View) mViewBinding.typeTide.selected).setVisibility(VISIBLE);
                    loadTideLevelData(lat, lon);
                    return;
                case 3: // -> Volcano bid turned to 3
                    mViewBinding.btnType.setImageResource(DrawableResources._base_jma_map_volcano);
                    ((View) mViewBinding.typeVolcano.selected).setVisibility(VISIBLE);
                    loadVolcanoData(lat, lon);
                    return;
                case 4: // -> Earthquake bid turned to 4
                    mViewBinding.btnType.setImageResource(DrawableResources._base_jma_map_earthquake);
                    ((View) mViewBinding.typeEarthquake.selected).setVisibility(VISIBLE);
                    loadEarthquakeData(lat, lon);
                    return;
            }
            // Reached for typhoon and for any unrecognised stored value, so the view always loads
            // some layer once weather data exists.
            mViewBinding.btnType.setImageResource(DrawableResources._base_jma_map_typhoon);
            ((View) mViewBinding.typeTyphoon.selected).setVisibility(VISIBLE);
            loadTyphoonData(lat, lon);
        }
    }

    /**
     * Only a value different from the stored one is saved and loaded, so picking the current layer
     * again does not reload the page.
     */
    public void setType(String type) {
        if (!Objects.equals(type, getSaveType())) {
            setSaveType(type);
            notifyParamChange();
        }
    }

    public void setFullscreenBtnVisible(boolean fullscreenBtnVisible) {
        isFullscreenBtnVisible = fullscreenBtnVisible;
        // While fullscreen the button stays visible; the new flag takes effect in
        // onFullscreenClosed.
        if (!isFullscreen())
            mViewBinding.btnFullscreen.setVisibility(isFullscreenBtnVisible ? VISIBLE : GONE);
    }

    public void loadWarningData(String lat, String lon) {
        // Each loader only builds a URL and loads it; with lat "35.6812" and lon "139.7671" this
        // appends "#6/35.6812/139.7671/&elem=root&contents=warning" to the base page.
        String url = mBaseUrl + "#6/" + lat + "/" + lon + "/&elem=root&contents=warning";
        loadUrl(url);
    }

    public void loadHimawariData(String lat, String lon) {
        // Same fragment pattern as the warning layer, with 4 as the leading number and the
        // himawari options.
        String url = mBaseUrl + "#4/" + lat + "/" + lon + "/&elem=ir&contents=himawari";
        loadUrl(url);
    }

    public void loadTyphoonData(String lat, String lon) {
        String url = mBaseUrl + "#4/" + lat + "/" + lon + "/&elem=root&typhoon=all&contents=typhoon";
        loadUrl(url);
    }

    public void loadTideLevelData(String lat, String lon) {
        // Uses 6 as the leading number like the warning layer, and carries only the contents
        // option.
        String url = mBaseUrl + "#6/" + lat + "/" + lon + "/&contents=tidelevel";
        loadUrl(url);
    }

    public void loadVolcanoData(String lat, String lon) {
        String url = mBaseUrl + "#4/" + lat + "/" + lon + "/&contents=volcano";
        loadUrl(url);
    }

    public void loadEarthquakeData(String lat, String lon) {
        String url = mBaseUrl + "#4/" + lat + "/" + lon + "/&elem=int&contents=earthquake_map";
        loadUrl(url);
    }

    /**
     * Each lookup in the script is guarded, so a missing element is skipped instead of stopping
     * the rest of the style changes.
     */
    private void resetElementsSize() {
        String js = "" +
                "javascript:(function(){ " +
                "console.log('resetElementsSize:');" +
                "var e;" +
                "e = document.getElementById('unitmap-contentsinfo');" +
                "if(e){e.style.maxHeight='80%';}" +
                "e = document.getElementById('unitmap-infotime');" +
                "if(e){e.style.top='5px';}" +
                "e = document.getElementById('unitmap');" +
                "if(e){e.style.top='0px';}" +
                "e = document.getElementById('unitmap-background-color');" +
                "if(e){e.style.top='0px';}" +
                "var ele = document.getElementsByClassName('unitmap-information-space');" +
                "for (i = 0; i < ele.length; i++) {" +
                "ele[i].style.top='35px';" +
                "}" +
                "})();";
        loadJavaScript(js);
    }

    public void setWeatherData(WeatherData weatherData) {
        // Loading happens only when the data differs by equals, so passing the same data again
        // does not reload; setting null stores it, and notifyParamChange then loads nothing.
        if (!Objects.equals(weatherData, this.weatherData)) {
            this.weatherData = weatherData;
            notifyParamChange();
        }
    }
}
