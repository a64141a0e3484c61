/*
 * Embeds a web radar map in a custom view: it inflates native overlay controls, loads a localized
 * MSN weather map page for the current city, and reflects the page's selected layer in a native
 * indicator. The data path runs setWeatherData → updateUrl → loadUrl or reload. The page then
 * calls submitLayers through the "android" JavaScript interface, which updates the controller's
 * item list and saved layer. updateLayer then moves the indicator, hopping to the main thread when
 * needed. currentHelper's RadarLayerController is the shared state, holding the items list, the
 * saved layer and the layerChanged flag. onCreated must register the interface before the page can
 * report layers, and init must finish before any mViewBinding use.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fenvaro.lib.weather.ui_helper.cos_view._RadarLayerIndicatorView;
import fenvaro.lib.weather.ui_helper.cos_view.web_view._BaseWebView;

import java.util.Locale;

import app.radar.layer.LayerItem;
import app.radar.layer.RadarChromeClient;
import app.radar.layer.RadarClickListener;
import app.radar.layer.RadarViewHolder;
import app.radar.layer.RadarDialogListener;
import app.radar.layer.RadarLayerController;
import app.radar.layer.RadarLayerHelper;
import app.radar.layer.RadarProgressRunnable;
import app.radar.layer.RadarWebViewClient;
import app.util.StringUtils;
import weatherbinding.RadarViewBinding;
import app.citymanager.CityWeatherState;
import app.model.CityData;
import app.model.WeatherData;
import app.drawable.AppGlobals;
import app.drawable.DrawableResources;
import app.drawable.LayoutIds;
import app.drawable.WeatherViewIds;

public class _RadarWebView extends _BaseWebView {
    public static final String TAG = _RadarWebView.class.getSimpleName();

    /**
     * Layer codes that updateLayer maps onto indicator positions: TEMP→0, RAIN→1, WIND→2, and
     * OTHER or any unknown code→-1, which the indicator receives as "no layer".
     */
    public static final int LAYER_OTHER = 0;
    public static final int LAYER_TEMP = 1;
    public static final int LAYER_RAIN = 2;
    public static final int LAYER_WIND = 3;

    /**
     * Radar source codes stored by setSaveRadar; getSaveRadar falls back to RADAR_MSN when nothing
     * has been saved.
     */
    public static final int RADAR_MSN = 1;
    public static final int RADAR_WINDY = 2;
    public static final int RADAR_GO_WEATHER = 3;

    /**
     * Set only at the end of a successful init; every later method dereferences it without a null
     * check.
     */
    public RadarViewBinding mViewBinding;

    /**
     * Starts at 0, so setWeatherData treats a city whose id is 0 as unchanged on the first call
     * and does not load a URL for it.
     */
    private int cityId;
    /**
     * Coordinates preformatted by setWeatherData; they stay null until then, and updateUrl would
     * then put the text null into the location JSON.
     */
    private String latStr, lonStr;

    /**
     * Handoff slot for updateLayer calls made off the main thread; it is written inside the
     * synchronized block just before updateLayerRunnable is posted.
     */
    public int updateLayerIndex;

    /**
     * Its initializer runs after the super constructor and before the constructor body, so init
     * already sees true.
     */
    private boolean isFullscreenBtnVisible = true;

    /**
     * The preference key is the simple class name plus "_radar", so every instance of this view
     * shares one stored radar choice.
     */
    public final int getSaveRadar(){
        return AppGlobals.preferences.getInt(TAG + "_radar", RADAR_MSN);
    }

    public final void setSaveRadar(int which) {
        AppGlobals.preferences.edit().putInt(TAG + "_radar", which).apply();
    }

    public _RadarWebView(Context context) {
        super(context);
        init();
    }

    public _RadarWebView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public _RadarWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public _RadarWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // attachToRoot is false, so inflate returns the layout's own root, which is then added by
        // hand; that root is what gets cast to ConstraintLayout below.
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds._base_view_radar_widget, this, false);
        addView(view);
        // Look up every required child view; the first missing one is reported below
        int id = WeatherViewIds.base_jma_web_btn_loading;
        ConstraintLayout btnLoading = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (btnLoading != null) {
            id = WeatherViewIds.base_jma_web_btn_refresh;
            AppCompatImageView btnRefresh = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (btnRefresh != null) {
                id = WeatherViewIds.base_radar_map_btn_fullscreen;
                AppCompatImageView btnFullscreen = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (btnFullscreen != null) {
                    id = WeatherViewIds.base_radar_map_btn_radar;
                    AppCompatImageView btnRadar = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (btnRadar != null) {
                        id = WeatherViewIds.base_radar_map_btn_rain;
                        AppCompatImageView btnRain = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                        if (btnRain != null) {
                            id = WeatherViewIds.base_radar_map_btn_temp;
                            AppCompatImageView btnTemp = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                            if (btnTemp != null) {
                                id = WeatherViewIds.base_radar_map_btn_type;
                                AppCompatImageView btnType = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                if (btnType != null) {
                                    id = WeatherViewIds.base_radar_map_btn_wind;
                                    AppCompatImageView btnWind = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                    if (btnWind != null) {
                                        id = WeatherViewIds.base_radar_map_div_btn;
                                        // This child is only checked for presence and is not kept
                                        // in the binding.
                                        if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) != null) {
                                            id = WeatherViewIds.base_radar_map_div_switch;
                                            ConstraintLayout divSwitch = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                            if (divSwitch != null) {
                                                id = WeatherViewIds.base_radar_map_iv_thumb;
                                                AppCompatImageView ivThumb = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                if (ivThumb != null) {
                                                    id = WeatherViewIds.base_radar_map_RadarLayerIndicatorView;
                                                    _RadarLayerIndicatorView layerIndicatorView = (_RadarLayerIndicatorView) ViewBindings.findChildViewById(view, id);
                                                    if (layerIndicatorView != null) {
                                                        id = WeatherViewIds.base_radar_map_tv_debug_url;
                                                        AppCompatTextView tvDebugUrl = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                        if (tvDebugUrl != null) {
                                                            id = WeatherViewIds.base_radar_map_tv_failed;
                                                            AppCompatTextView tvFailed = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                            if (tvFailed != null) {
                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                // Each control gets its own RadarClickListener that
                                                                // differs only by an integer tag, so one listener
                                                                // class dispatches all button actions.
                                                                mViewBinding = new RadarViewBinding(btnLoading, btnRefresh, btnFullscreen,
                                                                        btnRadar, btnRain, btnTemp, btnType, btnWind, divSwitch, ivThumb,
                                                                        layerIndicatorView, tvDebugUrl, tvFailed);
                                                                // The fullscreen button starts with tag 2; the
                                                                // fullscreen callbacks below later replace it with
                                                                // tag 1 or tag 0.
                                                                btnFullscreen.setOnClickListener(new RadarClickListener(this, 2));
                                                                mViewBinding.btnFullscreen.setImageResource(DrawableResources._base_radar_function_fullscreen);
                                                                // Honors the visibility flag from the start, just as
                                                                // onFullscreenClosed does later.
                                                                mViewBinding.btnFullscreen.setVisibility(isFullscreenBtnVisible ? View.VISIBLE : View.GONE);
                                                                // The radar-source button and the switch panel start
                                                                // hidden; nothing in this view shows them again.
                                                                mViewBinding.btnRadar.setVisibility(View.GONE);
                                                                mViewBinding.btnRadar.setOnClickListener(new RadarClickListener(this, 3));
                                                                mViewBinding.btnType.setOnClickListener(new RadarClickListener(this, 4));
                                                                mViewBinding.btnRefresh.setOnClickListener(new RadarClickListener(this, 5));
                                                                mViewBinding.urlView.setOnClickListener(new RadarClickListener(this, 6));
                                                                mViewBinding.btnTemp.setOnClickListener(new RadarClickListener(this, 7));
                                                                mViewBinding.btnRain.setOnClickListener(new RadarClickListener(this, 8));
                                                                mViewBinding.btnWind.setOnClickListener(new RadarClickListener(this, 9));
                                                                mViewBinding.divSwitch.setVisibility(View.GONE);
                                                                // Returning here skips the throw, which is reached
                                                                // only when some lookup returned null.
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
        // getResourceName turns the last attempted id into a readable resource name for the
        // exception message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }


    /**
     * Always reports false to the base class.
     */
    @Override
    public boolean closeSettings() {
        return false;
    }

    @Override
    public void onCreated(WebView webView) {
        // Both clients are built with this view, so page loading and progress events can reach its
        // runnables and binding.
        webView.setWebViewClient(new RadarWebViewClient(this));
        webView.setWebChromeClient(new RadarChromeClient(this));
        // Ensures network images on the map page are not blocked by the WebView.
        webView.getSettings().setBlockNetworkImage(false);
        // Compatibility mode allows some insecure subresources on the secure map page instead of
        // blocking all of them.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // 公开接口
        webView.addJavascriptInterface(this, "android");
    }

    /**
     * Removes the bridge and cancels every pending runnable so none of them touches the binding
     * after teardown.
     */
    @Override
    public void onDestroyed(WebView webView) {
        webView.removeJavascriptInterface("android");
        removeCallbacks(onProgressRunnable);
        removeCallbacks(interruptLoadingRunnable);
        removeCallbacks(updateLayerRunnable);
    }

    /**
     * Leaving fullscreen restores the normal icon and applies any visibility chosen through
     * setFullscreenBtnVisible while in fullscreen.
     */
    @Override
    public void onFullscreenClosed() {
        mViewBinding.btnFullscreen.setOnClickListener(new RadarClickListener(this, 1));
        mViewBinding.btnFullscreen.setImageResource(DrawableResources._base_radar_function_fullscreen);
        mViewBinding.btnFullscreen.setVisibility(isFullscreenBtnVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFullscreenOpened() {
        // In fullscreen the button is forced visible, whatever the flag says, so the exit control
        // stays reachable.
        mViewBinding.btnFullscreen.setOnClickListener(new RadarClickListener(this, 0));
        mViewBinding.btnFullscreen.setImageResource(DrawableResources._base_radar_function_fullscreen_exit);
        mViewBinding.btnFullscreen.setVisibility(View.VISIBLE);
    }

    /**
     * The cast relies on currentHelper still being the RadarLayerController created at field
     * setup; assigning another helper type to that public field breaks this cast and the ones in
     * submitLayers and updateUrl.
     */
    @Override
    public void onWebViewHeartbeat() {
        ((RadarLayerController) currentHelper).injectPageScripts();
    }

    /**
     * While fullscreen is open, only the flag is stored; onFullscreenClosed applies it later.
     */
    public void setFullscreenBtnVisible(boolean visible) {
        isFullscreenBtnVisible = visible;
        if (!isFullscreen())
            mViewBinding.btnFullscreen.setVisibility(isFullscreenBtnVisible ? View.VISIBLE : View.GONE);
    }

    public void setWeatherData(WeatherData weatherData) {
        // A null argument is ignored and keeps the current city and page.
        if (weatherData == null) return;
        // The cast assumes every WeatherData passed in is a CityWeatherState; any other subtype
        // throws ClassCastException.
        CityData cityInfo = ((CityWeatherState) weatherData).cityInfo;
        // Reloading only on a city change avoids reloading the page for each weather refresh of
        // the same city.
        if (cityId != cityInfo.cityId) {
            cityId = cityInfo.cityId;
            // Locale.US forces a dot decimal separator, which a German default locale would turn
            // into a comma. %.5f rounds, so a latitude of 35.689499 becomes "35.68950".
            latStr = String.format(Locale.US, "%.5f", cityInfo.latitude);
            lonStr = String.format(Locale.US, "%.5f", cityInfo.longitude);
            updateUrl();
        }
    }

    /**
     * Final, so the field initializer below always creates a RadarLayerController.
     */
    public final RadarLayerHelper createRadarWebViewHelper() {
        return new RadarLayerController(this);
    }

    /**
     * Initialized before any constructor body runs, so init and later callbacks find a helper in
     * place.
     */
    public RadarLayerHelper currentHelper = createRadarWebViewHelper();

    /**
     * Called by page script through the "android" bridge, on a WebView background thread rather
     * than the UI thread. That is why it locks the item list and why updateLayer may need to post.
     */
    @JavascriptInterface
    public void submitLayers(int legend_id, String groupKey, String key, String icon, boolean selected) {
        RadarLayerController controller = (RadarLayerController) currentHelper;
        // Keys are lowercased with Locale.US, so "Temperature" and "TEMPERATURE" become one entry
        // and match the lowercase cases below. Locale.US avoids locale-specific case rules such as
        // the Turkish dotless i.
        String layerKey = key.toLowerCase(Locale.US);
        // Strips a CSS url wrapper, so url("icons/rain.png") becomes icons/rain.png; a value
        // without the wrapper passes through unchanged. A null key or icon throws
        // NullPointerException.
        String iconUrl = icon.replace("url(\"", "").replace("\")", "");
        synchronized (controller.items) {
            // Replace any earlier entry with the same key
            for (int i = 0; i < controller.items.size(); i++) {
                if (controller.items.get(i).key.equals(layerKey)) {
                    controller.items.remove(i);
                    break;
                }
            }
            controller.items.add(new LayerItem(legend_id, groupKey, layerKey, iconUrl));
            if (selected) {
                // The key is saved first and then read back, so the switch sees the stored value;
                // for example, key "Wind" is saved as "wind" and selects LAYER_WIND.
                RadarLayerController.saveLayer(layerKey);
                switch (RadarLayerController.getSavedLayer()) {
                    case "temperature":
                        updateLayer(LAYER_TEMP);
                        break;
                    case "precipitation":
                        updateLayer(LAYER_RAIN);
                        break;
                    case "wind":
                        updateLayer(LAYER_WIND);
                        break;
                    default:
                        updateLayer(LAYER_OTHER);
                        break;
                }
            }
        }
    }

    /**
     * Posted by updateLayer when it is called off the main thread; created once, so
     * removeCallbacks can cancel a pending post.
     */
    private final Runnable updateLayerRunnable = new RadarProgressRunnable(this, 2);

    public void updateLayer(int index) {
        // Locking the runnable serializes callers from the bridge thread, so the stored index and
        // the post that reads it stay paired.
        synchronized (updateLayerRunnable) {
            // Cancelled on every call, including main-thread calls, so a stale posted update
            // cannot later override a newer one; only the latest pending index survives.
            removeCallbacks(updateLayerRunnable);
            // From a background thread, the index is parked in updateLayerIndex and the indicator
            // is left alone, because views may only be touched on the main thread.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                updateLayerIndex = index;
                post(updateLayerRunnable);
                return;
            }
        }
        // Reached only on the main thread; for example, updateLayer(LAYER_RAIN) calls
        // switchToIndex(1).
        _RadarLayerIndicatorView layerIndicatorView = mViewBinding.layerIndicatorView;
            switch (index) {
                case LAYER_TEMP:
                    layerIndicatorView.switchToIndex(0);
                    break;
                case LAYER_RAIN:
                    layerIndicatorView.switchToIndex(1);
                    break;
                case LAYER_WIND:
                    layerIndicatorView.switchToIndex(2);
                    break;
                case LAYER_OTHER:
                default:
                    layerIndicatorView.switchToIndex(-1);
                    break;
            }
    }

    /**
     * Builds the map page address from the saved layer and the current coordinates, then either
     * reloads or navigates. Call it after setWeatherData so latStr and lonStr are set.
     */
    public void updateUrl() {
        RadarLayerController controller = (RadarLayerController) currentHelper;
        String urlBase = "";
        // The saved layer key goes into the type parameter without escaping; it is usually one of
        // the lowercase keys stored by submitLayers.
        String loc = RadarLayerController.getSavedLayer();
        // Once the controller reports a layer change, the fixed international English page is used
        // and the device locale is ignored.
        if (controller.layerChanged) {
            urlBase = StringUtils.join("https://www.msn.com/en-xl/weather/maps/?type=", loc, "&loc=");
        } else {

            // Otherwise the page region comes from the default locale: first the country, then the
            // language where a country has more than one page.
            String lang = Locale.getDefault().getLanguage();
            String country = Locale.getDefault().getCountry();
            switch (country) {
                case "US":
                    // es_US gets the Spanish US page; any other language with country US gets the
                    // English US page.
                    if("es".equals(lang)){
                        urlBase = StringUtils.join("https://www.msn.com/es-us/el-tiempo/mapas/?type=", loc, "&loc=");
                    }else {
                        urlBase = StringUtils.join("https://www.msn.com/en-us/weather/maps/?type=", loc, "&loc=");
                    }
                    break;
                case "CN":
                    urlBase = StringUtils.join("https://www.msn.cn/zh-cn/weather/maps/?type=", loc, "&loc=");
                    break;
                case "GB":
                    urlBase = StringUtils.join("https://www.msn.com/en-gb/weather/maps/?type=", loc, "&loc=");
                    break;
                case "IN":

                    // In India, English, Telugu, Bengali and Marathi get their own pages, and
                    // every other language falls to the Hindi page; for example, ta_IN gets Hindi.
                    switch (lang) {
                        case "en":
                            urlBase = StringUtils.join("https://www.msn.com/en-in/weather/maps/?type=", loc, "&loc=");
                            break;
                        case "te":
                            urlBase = StringUtils.join("https://www.msn.com/te-in/weather/maps/?type=", loc, "&loc=");
                            break;
                        case "bn":
                            urlBase = StringUtils.join("https://www.msn.com/bn-in/weather/maps/?type=", loc, "&loc=");
                            break;
                        case "mr":
                            urlBase = StringUtils.join("https://www.msn.com/mr-in/weather/maps/?type=", loc, "&loc=");
                            break;
                        default:
                            urlBase = StringUtils.join("https://www.msn.com/hi-in/weather/maps/?type=", loc, "&loc=");
                            break;
                    }
                    break;
                case "CA":
                    // Canada, Switzerland and Belgium choose French only for language "fr"; for
                    // example, nl_BE gets the Dutch Belgian page and it_CH the German Swiss page.
                    if ("fr".equals(lang)) {
                        urlBase = StringUtils.join("https://www.msn.com/fr-ca/meteo/cartes/?type=", loc, "&loc=");
                    } else {
                        urlBase = StringUtils.join("https://www.msn.com/en-ca/weather/maps/?type=", loc, "&loc=");
                    }
                    break;
                case "AU":
                    urlBase = StringUtils.join("https://www.msn.com/en-au/weather/maps/?type=", loc, "&loc=");
                    break;
                case "NZ":
                    urlBase = StringUtils.join("https://www.msn.com/en-nz/weather/maps/?type=", loc, "&loc=");
                    break;
                case "ZA":
                    urlBase = StringUtils.join("https://www.msn.com/en-za/weather/maps/?type=", loc, "&loc=");
                    break;
                case "DE":
                    urlBase = StringUtils.join("https://www.msn.com/de-de/wetter/karten/?type=", loc, "&loc=");
                    break;
                case "CH":
                    if ("fr".equals(lang)) {
                        urlBase = StringUtils.join("https://www.msn.com/fr-ch/meteo/cartes/?type=", loc, "&loc=");
                    } else {
                        urlBase = StringUtils.join("https://www.msn.com/de-ch/wetter/karten/?type=", loc, "&loc=");
                    }
                    break;
                case "AT":
                    urlBase = StringUtils.join("https://www.msn.com/de-at/wetter/karten/?type=", loc, "&loc=");
                    break;
                case "FR":
                    urlBase = StringUtils.join("https://www.msn.com/fr-fr/meteo/cartes/?type=", loc, "&loc=");
                    break;
                case "BE":
                    if ("fr".equals(lang)) {
                        urlBase = StringUtils.join("https://www.msn.com/fr-be/meteo/cartes/?type=", loc, "&loc=");
                    } else {
                        urlBase = StringUtils.join("https://www.msn.com/nl-be/weer/kaarten/?type=", loc, "&loc=");
                    }
                    break;
                case "FI":
                    urlBase = StringUtils.join("https://www.msn.com/fi-fi/saa/kartat/?type=", loc, "&loc=");
                    break;
                case "SE":
                    urlBase = StringUtils.join("https://www.msn.com/sv-se/vader/vaderkartor/?type=", loc, "&loc=");
                    break;
                case "NO":
                    urlBase = StringUtils.join("https://www.msn.com/nb-no/weather/kart/?type=", loc, "&loc=");
                    break;
                case "DK":
                    urlBase = StringUtils.join("https://www.msn.com/da-dk/vejr/kort/?type=", loc, "&loc=");
                    break;
                case "PL":
                    urlBase = StringUtils.join("https://www.msn.com/pl-pl/pogoda/mapy-pogody/?type=", loc, "&loc=");
                    break;
                case "RU":
                    // Russia shares the international Russian page with the language fallback
                    // below.
                    urlBase = StringUtils.join("https://www.msn.com/ru-xl/weather/maps/?type=", loc, "&loc=");
                    break;
                case "CZ":
                    urlBase = StringUtils.join("https://www.msn.com/cs-cz/pocasi/mapy/?type=", loc, "&loc=");
                    break;
                case "NL":
                    urlBase = StringUtils.join("https://www.msn.com/nl-nl/weer/kaarten/?type=", loc, "&loc=");
                    break;
                case "HU":
                    urlBase = StringUtils.join("https://www.msn.com/hu-hu/idojaras/maps/?type=", loc, "&loc=");
                    break;
                case "TR":
                    urlBase = StringUtils.join("https://www.msn.com/tr-tr/havadurumu/haritalar/?type=", loc, "&loc=");
                    break;
                case "IT":
                    urlBase = StringUtils.join("https://www.msn.com/it-it/meteo/mappe/?type=", loc, "&loc=");
                    break;
                case "IL":
                    urlBase = StringUtils.join("https://www.msn.com/he-il/weather/maps/?type=", loc, "&loc=");
                    break;
                case "SA":
                    urlBase = StringUtils.join("https://www.msn.com/ar-sa/weather/maps/?type=", loc, "&loc=");
                    break;
                case "AE":
                    // In the Emirates only English gets the English page; every other language
                    // gets Arabic.
                    if ("en".equals(lang)) {
                        urlBase = StringUtils.join("https://www.msn.com/en-ae/weather/maps/?type=", loc, "&loc=");
                    } else {
                        urlBase = StringUtils.join("https://www.msn.com/ar-ae/weather/maps/?type=", loc, "&loc=");
                    }
                    break;
                case "GR":
                    urlBase = StringUtils.join("https://www.msn.com/el-gr/weather/maps/?type=", loc, "&loc=");
                    break;
                case "SG":
                    urlBase = StringUtils.join("https://www.msn.com/en-sg/weather/maps/?type=", loc, "&loc=");
                    break;
                case "MY":
                    urlBase = StringUtils.join("https://www.msn.com/en-my/weather/maps/?type=", loc, "&loc=");
                    break;
                case "ID":
                    urlBase = StringUtils.join("https://www.msn.com/id-id/cuaca/peta/?type=", loc, "&loc=");
                    break;
                case "VN":
                    urlBase = StringUtils.join("https://www.msn.com/vi-vn/weather/maps/?type=", loc, "&loc=");
                    break;
                case "PH":
                    urlBase = StringUtils.join("https://www.msn.com/en-ph/weather/maps/?type=", loc, "&loc=");
                    break;
                case "TH":
                    urlBase = StringUtils.join("https://www.msn.com/th-th/weather/maps/?type=", loc, "&loc=");
                    break;
                case "KR":
                    urlBase = StringUtils.join("https://www.msn.com/ko-kr/weather/maps/?type=", loc, "&loc=");
                    break;
                case "JP":
                    urlBase = StringUtils.join("https://www.msn.com/ja-jp/weather/maps/?type=", loc, "&loc=");
                    break;
                case "TW":
                    urlBase = StringUtils.join("https://www.msn.com/zh-tw/weather/maps/?type=", loc, "&loc=");
                    break;
                case "HK":
                    urlBase = StringUtils.join("https://www.msn.com/zh-hk/weather/maps/?type=", loc, "&loc=");
                    break;
                case "ES":
                    urlBase = StringUtils.join("https://www.msn.com/es-es/eltiempo/mapas/?type=", loc, "&loc=");
                    break;
                case "PT":
                    urlBase = StringUtils.join("https://www.msn.com/pt-pt/meteorologia/mapas/?type=", loc, "&loc=");
                    break;
                case "MX":
                    urlBase = StringUtils.join("https://www.msn.com/es-mx/el-tiempo/mapas/?type=", loc, "&loc=");
                    break;
                case "AR":
                    urlBase = StringUtils.join("https://www.msn.com/es-ar/el-tiempo/mapas/?type=", loc, "&loc=");
                    break;
                case "BR":
                    urlBase = StringUtils.join("https://www.msn.com/pt-br/clima/mapas/?type=", loc, "&loc=");
                    break;
                case "CL":
                    urlBase = StringUtils.join("https://www.msn.com/es-cl/el-tiempo/mapas/?type=", loc, "&loc=");
                    break;
                case "CO":
                    urlBase = StringUtils.join("https://www.msn.com/es-co/el-tiempo/mapas/?type=", loc, "&loc=");
                    break;
                case "PE":
                    urlBase = StringUtils.join("https://www.msn.com/es-pe/el-tiempo/mapas/?type=", loc, "&loc=");
                    break;
                case "VE":
                    urlBase = StringUtils.join("https://www.msn.com/es-ve/el-tiempo/mapas/?type=", loc, "&loc=");
                    break;
                case "IE":
                    urlBase = StringUtils.join("https://www.msn.com/en-ie/weather/maps/?type=", loc, "&loc=");
                    break;
                default:
                    // For a country with no case, only French, Spanish and Russian get language
                    // pages; for example, en_KE and sw_KE both get the international English page.
                    switch (lang) {
                        case "fr":
                            urlBase = StringUtils.join("https://www.msn.com/fr-xl/meteo/cartes/?type=", loc, "&loc=");
                            break;
                        case "es":
                            urlBase = StringUtils.join("https://www.msn.com/es-xl/el-tiempo/mapas/?type=", loc, "&loc=");
                            break;
                        case "ru":
                            urlBase = StringUtils.join("https://www.msn.com/ru-xl/weather/maps/?type=", loc, "&loc=");
                            break;
                        default:
                            urlBase = StringUtils.join("https://www.msn.com/en-xl/weather/maps/?type=", loc, "&loc=");
                            break;
                    }
                    break;
            }
        }
        // Longitude goes in x and latitude in y; for example, lat "35.68950" and lon "139.69171"
        // give {"x":"139.69171","y":"35.68950"}.
        String urlLoc = "{\"x\":\"" + lonStr + "\",\"y\":\"" + latStr + "\"}";
        // Base64.NO_WRAP adds no line breaks, and Uri.encode escapes the plus, slash and equals
        // signs for the query. getBytes() uses the platform charset, which is enough here because
        // the JSON holds only ASCII digits, signs and punctuation.
        String urlLocBase64 = Uri.encode(Base64.encodeToString(urlLoc.getBytes(), Base64.NO_WRAP));
        // The encoded location goes after the base, which always ends with the loc parameter name.
        urlBase = StringUtils.appendQuery(urlBase, urlLocBase64);
        // When the built address matches the page already shown, reload is used, since loading the
        // same URL again may not refresh the map.
        if (urlBase.equals(getCurrentUrl())) {
            reload();
        } else {
            loadUrl(urlBase);
        }
    }

    /**
     * Both progress runnables are created once per view, so onDestroyed can cancel exactly the
     * instances that may be pending.
     */
    public final Runnable interruptLoadingRunnable = new RadarProgressRunnable(this, 0);

    /**
     * Starts at 0 for each new view.
     */
    public int currentProgress = 0;

    public final Runnable onProgressRunnable = new RadarProgressRunnable(this, 1);

    /**
     * Built with this view, so dialog callbacks act on this instance and its binding.
     */
    public final RadarDialogListener radarDialogCallback = new RadarViewHolder(this);

}
