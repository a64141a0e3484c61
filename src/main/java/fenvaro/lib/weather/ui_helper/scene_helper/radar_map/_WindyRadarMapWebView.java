/*
 * Shows the Windy embed page inside a _BaseWebView, with a native overlay on top of it. init
 * inflates the overlay and gives each button a WindyRadarButtonListener with its own index, and
 * onCreated installs the page and progress clients on the inner WebView. setWeatherData stores the
 * city's coordinates; updateUrl builds the page URL from them, the saved overlay and the unit
 * settings. A layer picked in LayerPickerDialog comes back through onLayerPicked, is saved, and
 * goes through the same updateUrl. recordLayers2 must run before showRadarLayerSettings, or the
 * dialog opens with an empty list.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.RadarMapBinding2;
import app.citymanager.CityWeatherState;
import app.drawable.AppGlobals;
import app.drawable.DrawableResources;
import app.drawable.LayoutIds;
import app.drawable.RadarStringRes;
import app.drawable.WeatherViewIds;
import app.model.WeatherData;
import app.radar.layer.LayerClickListener;
import app.radar.layer.LayerItem;
import app.radar.layer.LayerPickerDialog;
import app.settings.UnitSettings;

import fenvaro.lib.weather.ui_helper.cos_view.web_view._BaseWebView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Radar map from the Windy embed page with the same native overlay as the MSN map: the page's own
 * logo, buttons, download banner and time bar are hidden, the chosen overlay layer is kept in the
 * preferences and picked from a native dialog.
 */
public class _WindyRadarMapWebView extends _BaseWebView implements LayerClickListener {
    public static final String TAG = _WindyRadarMapWebView.class.getSimpleName();

    /**
     * Set in init, which every constructor calls, so it is never null once construction ends.
     */
    RadarMapBinding2 mViewBinding;
    // True when the map fills a page of its own; the wind particles are then kept.
    public boolean isPage = false;
    /**
     * The visibility asked for outside fullscreen. It is kept apart from the view's own state so
     * that closing fullscreen can restore it after fullscreen has forced the button visible.
     */
    private boolean isFullscreenBtnVisible = true;
    /**
     * latStr and lonStr are set only by setWeatherData; while latStr is null, updateUrl does
     * nothing.
     */
    private String latStr;
    private String lonStr;
    /**
     * Filled by recordLayers2 and copied into each picker dialog; both the fill and the copy lock
     * on the list itself.
     */
    private final ArrayList<LayerItem> mLayers = new ArrayList<>();

    // Posted 750 ms after a progress below 100, so short loads never flash the loading view.
    final Runnable setLoadingRunnable = () -> {
        // Content and loading views are swapped together, so only one of the two is shown while
        // the switch is pending.
        mViewBinding.contentView.setVisibility(View.GONE);
        mViewBinding.loadingView.setVisibility(View.VISIBLE);
    };

    /**
     * Every constructor ends in init, so the overlay exists whichever constructor the layout
     * inflater or code uses.
     */
    public _WindyRadarMapWebView(Context context) {
        super(context);
        init();
    }

    public _WindyRadarMapWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public _WindyRadarMapWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public _WindyRadarMapWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflated with attachToRoot false so that the layout params come from this parent; the
        // addView below then attaches the overlay exactly once.
        View inflate = LayoutInflater.from(getContext()).inflate(LayoutIds._base_view_windy_radar_map_widget, this, false);
        addView(inflate);
        // The nine views are passed to RadarMapBinding2 by position; a reordered argument binds a
        // view to the wrong field, and a wrong cast fails only at run time.
        mViewBinding = new RadarMapBinding2(
                (ConstraintLayout) inflate.findViewById(WeatherViewIds.base_jma_web_btn_loading),
                (AppCompatImageView) inflate.findViewById(WeatherViewIds.base_jma_web_btn_refresh),
                (AppCompatImageView) inflate.findViewById(WeatherViewIds.base_radar_map_btn_fullscreen),
                (AppCompatImageView) inflate.findViewById(WeatherViewIds.base_radar_map_btn_locate),
                (AppCompatImageView) inflate.findViewById(WeatherViewIds.base_radar_map_btn_type),
                (ConstraintLayout) inflate.findViewById(WeatherViewIds.base_radar_map_div_btn),
                (AppCompatImageView) inflate.findViewById(WeatherViewIds.base_radar_map_iv_thumb),
                (AppCompatTextView) inflate.findViewById(WeatherViewIds.base_radar_map_tv_debug_url),
                (AppCompatTextView) inflate.findViewById(WeatherViewIds.base_radar_map_tv_failed));
        // The fullscreen button starts on index 0. onFullscreenOpened moves it to index 6 with the
        // exit icon, and onFullscreenClosed restores both, so the action and the icon always
        // change together.
        mViewBinding.btnFullscreen.setOnClickListener(new WindyRadarButtonListener(this, 0));
        mViewBinding.btnFullscreen.setImageResource(DrawableResources._base_radar_function_fullscreen);
        mViewBinding.btnType.setOnClickListener(new WindyRadarButtonListener(this, 2));
        mViewBinding.btnRefresh.setOnClickListener(new WindyRadarButtonListener(this, 3));
        mViewBinding.errorActionView.setOnClickListener(new WindyRadarButtonListener(this, 4));
        mViewBinding.urlTextView.setOnClickListener(new WindyRadarButtonListener(this, 5));
    }

    @Override
    public void onCreated(WebView webView) {
        webView.setWebViewClient(new WindyRadarWebViewClient(this));
        // Both clients get this view, so page and progress events can call back into it.
        webView.setWebChromeClient(new RadarWebChromeClient(this, 0));
        WebSettings settings = webView.getSettings();
        settings.setBlockNetworkImage(false);
        // Mixed content is always allowed, so http resources referenced by the https embed page
        // still load.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    @Override
    public void onDestroyed(WebView webView) {
        // Drops a pending loading-view switch, so it cannot touch the views after the WebView is
        // gone.
        removeCallbacks(setLoadingRunnable);
    }

    @Override
    public void onWebViewHeartbeat() {
    }

    @Override
    public boolean closeSettings() {
        // No settings panel is shown inside this view (the layer picker is a separate dialog), so
        // there is never anything to close here.
        return false;
    }

    @Override
    public void onFullscreenOpened() {
        mViewBinding.btnFullscreen.setOnClickListener(new WindyRadarButtonListener(this, 6));
        mViewBinding.btnFullscreen.setImageResource(DrawableResources._base_radar_function_fullscreen_exit);
        // Forced visible in fullscreen whatever isFullscreenBtnVisible holds, so fullscreen can
        // always be left.
        mViewBinding.btnFullscreen.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFullscreenClosed() {
        mViewBinding.btnFullscreen.setOnClickListener(new WindyRadarButtonListener(this, 0));
        mViewBinding.btnFullscreen.setImageResource(DrawableResources._base_radar_function_fullscreen);
        // Restores the visibility last asked for through setFullscreenBtnVisible.
        mViewBinding.btnFullscreen.setVisibility(isFullscreenBtnVisible ? View.VISIBLE : View.GONE);
    }

    public void setFullscreenBtnVisible(boolean visible) {
        isFullscreenBtnVisible = visible;
        // In fullscreen only the wish is stored. The button stays visible, and onFullscreenClosed
        // applies the stored value later.
        if (!isFullscreen()) {
            mViewBinding.btnFullscreen.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private static String getSaveType() {
        // Returns the saved overlay key, or "wind" when nothing is saved yet. updateUrl puts the
        // key into the overlay query parameter as it is.
        return AppGlobals.preferences.getString("_WindyMap_layer", "wind");
    }

    private static void setSaveType(String type) {
        // apply updates the in-memory preferences at once and writes to disk later, so a
        // getSaveType right after this already sees the new key.
        AppGlobals.preferences.edit().putString("_WindyMap_layer", type).apply();
    }

    public void setWeatherData(WeatherData weatherData) {
        if (weatherData == null) return;
        // Callers must pass a CityWeatherState; the cast throws for any other WeatherData.
        CityWeatherState model = (CityWeatherState) weatherData;
        // Five decimals in the US locale always give a dot separator: a latitude of 35.6895
        // becomes "35.68950", even on a device set to a comma locale.
        latStr = String.format(Locale.US, "%.5f", model.cityInfo.latitude);
        lonStr = String.format(Locale.US, "%.5f", model.cityInfo.longitude);
        updateUrl();
    }

    /**
     * Loads the embed page on the city with the saved layer and the user's temperature and wind
     * units; the same page is reloaded instead.
     */
    final void updateUrl() {
        if (latStr == null) return;
        // With lat "35.68950", lon "139.69170" and saved key "rain", the query runs
        // lat=35.68950&lon=139.69170&detailLat=35.68950&detailLon=139.69170&zoom=7&level=surface&overlay=rain,
        // followed by the two unit parameters. The unit values are already percent-encoded, and
        // any speed unit other than 1 selects the non-mph value.
        String url = "https://embed.windy.com/embed2.html?lat=" + latStr + "&lon=" + lonStr
                + "&detailLat=" + latStr + "&detailLon=" + lonStr + "&zoom=7&level=surface&overlay=" + getSaveType()
                + "&metricTemp=" + (UnitSettings.isCelsius() ? "%C2%B0C" : "%C2%B0F")
                + "&metricWind=" + (UnitSettings.getSpeedUnit() == 1 ? "mph" : "km%2Fh");
        // Compared with getCurrentUrl, so a repeat request for the same city, layer and units
        // reloads the page in place.
        if (url.equals(getCurrentUrl())) {
            reload();
        } else {
            loadUrl(url);
        }
    }

    final void removeLogo() {
        // Each helper passes false to hide elements of the loaded embed page; the ids and class
        // names belong to that page, not to this app's layout.
        showHideElementById("logo-wrapper", false);
    }

    final void removeBtn() {
        showHideElementById("mobile-ovr-select", false);
        showHideElementById("embed-zoom", false);
    }

    final void removeDownload() {
        showHideElementById("windy-app-promo", false);
    }

    final void removeSeekbar() {
        showHideElementById("bottom", false);
    }

    final void removeParticles() {
        // Uses the class-name variant, which covers every element carrying that class rather than
        // a single id.
        showHideElementsByClassName("particles-layer", false);
    }

    /**
     * Fills the layer list once with the overlays the picker offers, in this order.
     */
    final void recordLayers2() {
        // Locks the same list that showRadarLayerSettings copies under lock, so a copy never sees
        // a half-filled list.
        synchronized (mLayers) {
            // The empty check makes repeat calls harmless: the five items are added only on the
            // first call.
            if (mLayers.isEmpty()) {
                // Each item pairs an index, a localized label and the overlay key that updateUrl
                // sends. Only "wind" matches the default in getSaveType, so the other keys must
                // also be ones the page accepts.
                mLayers.add(new LayerItem(0, getContext().getString(RadarStringRes.Wech_wind), "wind", null));
                mLayers.add(new LayerItem(1, getContext().getString(RadarStringRes.Accu_Rain), "rain", null));
                mLayers.add(new LayerItem(2, getContext().getString(RadarStringRes.Accu_Temperature), "temp", null));
                mLayers.add(new LayerItem(3, getContext().getString(RadarStringRes.Accu_CloudCover), "clouds", null));
                mLayers.add(new LayerItem(4, getContext().getString(RadarStringRes.Accu_Pressure), "pressure", null));
            }
        }
    }

    final void showRadarLayerSettings() {
        // A new dialog every time, filled with a copy of the list, so later changes to mLayers do
        // not reach a dialog that is already open.
        LayerPickerDialog dialog = new LayerPickerDialog();
        synchronized (mLayers) {
            dialog.items.addAll(mLayers);
        }
        // The saved key marks the current choice; with nothing saved, this is "wind".
        dialog.selectedLayer = getSaveType();
        dialog.listener = this;
        // The context must be an AppCompatActivity; the cast throws for any other context, such as
        // an application context.
        dialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "_WindyRadarLayerDialog");
    }

    @Override
    public void onLayerPicked(LayerItem item) {
        // The key is saved before updateUrl because updateUrl reads the overlay back from the
        // preferences.
        setSaveType(item.key);
        updateUrl();
    }
}
