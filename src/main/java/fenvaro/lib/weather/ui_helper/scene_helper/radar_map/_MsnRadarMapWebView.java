/*
 * Shows a hosted weather map page inside a WebView and drives it from the app. setWeatherData
 * turns a city's coordinates into an encoded loc parameter, and updateUrl joins that parameter to
 * a locale-specific page path for the saved layer. Helper methods inject JavaScript to tidy the
 * page, switch units, fly back to the city and click layer buttons. readLayerSettings makes the
 * page report its layer buttons back through submitLayers, which fills mLayers; setLayer and the
 * picker dialog then choose among those entries, and the chosen layer name is persisted in shared
 * preferences.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.RadarMapBinding2;
import app.citymanager.CityWeatherState;
import app.dispatch.MultiHandler;
import app.radar.layer.LayerClickListener;
import app.radar.layer.LayerItem;
import app.radar.layer.LayerPickerDialog;
import app.model.WeatherData;
import app.drawable.AppGlobals;
import app.drawable.DrawableResources;
import app.drawable.LayoutIds;
import app.drawable.WeatherViewIds;
import app.settings.UnitSettings;

import fenvaro.lib.weather.ui_helper.cos_view.web_view._BaseWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * View that wraps the base web view with an overlay of buttons (refresh, fullscreen, locate, layer
 * type) inflated in init, and exposes the page to JavaScript under the name "android".
 */
public class _MsnRadarMapWebView extends _BaseWebView {


    public static final String TAG = _MsnRadarMapWebView.class.getSimpleName();

    @Override
    public void onCreated(WebView webView) {
        // The client objects receive this view so their callbacks can call back into the helpers
        // below, such as readLayerSettings or hideToolbar.
        webView.setWebViewClient(new MsnRadarWebViewClient(this));
        webView.setWebChromeClient(new RadarWebChromeClient(this, 1));
        WebSettings settings = webView.getSettings();
        settings.setBlockNetworkImage(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Registers this object as window.android, which is the name the script in
        // readLayerSettings uses to call submitLayers; onDestroyed removes the same name.
        webView.addJavascriptInterface(this, "android");
    }

    @Override
    public void onWebViewHeartbeat() {

    }

    @Override
    public void onDestroyed(WebView webView) {
        webView.removeJavascriptInterface("android");
    }

    public _MsnRadarMapWebView(Context context) {
        super(context);
        init();
    }


    @Override
    public boolean closeSettings() {
        return false;
    }

    private boolean isFullscreenBtnVisible = true;
    private boolean isUnitC = true;

    /**
     * Fallback page used by url() when neither the country nor the language matches a case; its
     * path already fixes the wind layer whatever type was saved.
     */
    public static final String DEFAULT_URL = "https://www.msn.com/en-us/weather/maps/wind/in-undefined?loc=";
    public static final String CN_URL = "https://www.msn.cn/zh-cn/weather/maps/wind/in-undefined?loc=";

    /**
     * Expects locBase64 to have been set by setWeatherData, since it is appended verbatim after
     * the "loc=" query key.
     */
    final void updateUrl() {
        String url = url(getSaveType()) + locBase64;
        // Loading the same address again would add a history entry for nothing, so an unchanged
        // URL is only reloaded, and the layer listener is not notified in that case.
        if (url.equals(getCurrentUrl())) {
            reload();
        } else {
            loadUrl(url);
            if (onLayerChangedListener != null) {
                onLayerChangedListener.onSelected(getCurrentLayer());
            }
        }
    }

    /**
     * Maps the saved layer name to the numeric code that setLayer accepts, e.g. "precipitation"
     * gives 2; any other saved name, including ones reported by the page that setLayer cannot
     * produce, gives 0.
     */
    public final int getCurrentLayer() {
        switch (getSaveType()) {
            case "wind":
                return 3;
            case "precipitation":
                return 2;
            case "temperature":
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Chooses the regional page from the default Locale's country first and only then its
     * language, e.g. country CA with language fr selects the fr-ca path with the localized
     * "meteo/cartes" segments and a French layer segment.
     */
    private String url(String type) {
        String lang = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        // Countries not listed fall to the inner language switch at the end, so an unknown country
        // with language es still gets the es-xl page.
        switch (country) {
            case "AU":
                return "https://www.msn.com/en-au/weather/maps/" + computeUrlLayer("en", type) + "/in-undefined?loc=";
            case "CA":
                if ("fr".equals(lang)) {
                    return "https://www.msn.com/fr-ca/meteo/cartes/" + computeUrlLayer("fr", type) + "/in-undefined?loc=";
                } else {
                    return "https://www.msn.com/en-ca/weather/maps/" + computeUrlLayer("en", type) + "/in-undefined?loc=";
                }
            case "US":
                if ("es".equals(lang)) {
                    return "https://www.msn.com/es-us/el-tiempo/mapas/" + computeUrlLayer("es", type) + "/in-undefined?loc=";
                } else {
                    return "https://www.msn.com/en-us/weather/maps/" + computeUrlLayer("en", type) + "/in-undefined?loc=";
                }
            case "GB":
                return "https://www.msn.com/en-gb/weather/maps/" + computeUrlLayer("en", type) + "/in-undefined?loc=";
            case "IE":
                return "https://www.msn.com/en-ie/weather/maps/" + computeUrlLayer("en", type) + "/in-undefined?loc=";
            case "IN":
                // Within IN every language other than en, mr, te and bn falls back to the hi-in
                // page.
                switch (lang) {
                    case "en":
                        return "https://www.msn.com/en-in/weather/maps/" + computeUrlLayer("en", type) + "/in-undefined?loc=";
                    case "mr":
                        return "https://www.msn.com/mr-in/weather/maps/" + computeUrlLayer("en", type) + "/in-undefined?loc=";
                    case "te":
                        return "https://www.msn.com/te-in/weather/maps/" + computeUrlLayer("en", type) + "/in-undefined?loc=";
                    case "bn":
                        return "https://www.msn.com/bn-in/weather/maps/" + computeUrlLayer("en", type) + "/in-undefined?loc=";
                    default:
                        return "https://www.msn.com/hi-in/weather/maps/" + computeUrlLayer("en", type) + "/in-undefined?loc=";
                }
            case "MY":
                return "https://www.msn.com/en-my/weather/maps/" + computeUrlLayer("en", type) + "/in-undefined?loc=";
            case "NZ":
                return "https://www.msn.com/en-nz/weather/maps/" + computeUrlLayer("en", type) + "/in-undefined?loc=";
            case "PH":
                return "https://www.msn.com/en-ph/weather/maps/" + computeUrlLayer("en", type) + "/in-undefined?loc=";
            case "SG":
                return "https://www.msn.com/en-sg/weather/maps/" + computeUrlLayer("en", type) + "/in-undefined?loc=";
            case "ZA":
                return "https://www.msn.com/en-za/weather/maps/" + computeUrlLayer("en", type) + "/in-undefined?loc=";

            case "VN":
                return "https://www.msn.com/vi-vn/weather/maps/" + computeUrlLayer("vi", type) + "/in-undefined?loc=";
            case "TH":
                return "https://www.msn.com/th-th/weather/maps/" + computeUrlLayer("th", type) + "/in-undefined?loc=";
            case "TW":
                return "https://www.msn.com/zh-tw/weather/maps/" + computeUrlLayer("zh", type) + "/in-undefined?loc=";
            case "CN":
                return "https://www.msn.cn/zh-cn/weather/maps/" + computeUrlLayer("zh", type) + "/in-undefined?loc=";
            case "HK":
                return "https://www.msn.com/zh-hk/weather/maps/" + computeUrlLayer("zh", type) + "/in-undefined?loc=";
            case "AE":
                if ("en".equals(lang)) {
                    return "https://www.msn.com/en-ae/weather/maps/" + computeUrlLayer("en", type) + "/in-undefined?loc=";
                } else {
                    return "https://www.msn.com/ar-ae/weather/maps/" + computeUrlLayer("ar", type) + "/in-undefined?loc=";
                }
            case "IL":
                return "https://www.msn.com/he-il/weather/maps/" + computeUrlLayer("ru", type) + "/in-undefined?loc=";
            case "SA":
                return "https://www.msn.com/ar-sa/weather/maps/" + computeUrlLayer("ar", type) + "/in-undefined?loc=";

            case "JP":
                return "https://www.msn.com/ja-jp/weather/maps/" + computeUrlLayer("ja", type) + "/in-undefined?loc=";
            case "KR":
                return "https://www.msn.com/ko-kr/weather/maps/" + computeUrlLayer("ko", type) + "/in-undefined?loc=";
            case "ID":
                return "https://www.msn.com/id-id/cuaca/peta/" + computeUrlLayer("id", type) + "/in-undefined?loc=";

            case "BE":
                if ("fr".equals(lang)) {
                    return "https://www.msn.com/fr-be/meteo/cartes/" + computeUrlLayer("fr", type) + "/in-undefined?loc=";
                } else {
                    return "https://www.msn.com/nl-be/weer/kaarten/" + computeUrlLayer("nl", type) + "/in-undefined?loc=";
                }
            case "CH":
                if ("fr".equals(lang)) {
                    return "https://www.msn.com/fr-ch/meteo/cartes/" + computeUrlLayer("fr", type) + "/in-undefined?loc=";
                } else {
                    return "https://www.msn.com/de-ch/wetter/karten/" + computeUrlLayer("de", type) + "/in-undefined?loc=";
                }

            case "AT":
                return "https://www.msn.com/de-at/wetter/karten/" + computeUrlLayer("de", type) + "/in-undefined?loc=";
            case "CZ":
                return "https://www.msn.com/cs-cz/pocasi/mapy/" + computeUrlLayer("cs", type) + "/in-undefined?loc=";
            case "DE":
                return "https://www.msn.com/de-de/wetter/karten/" + computeUrlLayer("de", type) + "/in-undefined?loc=";
            case "DK":
                return "https://www.msn.com/da-dk/vejr/kort/" + computeUrlLayer("da", type) + "/in-undefined?loc=";
            case "ES":
                return "https://www.msn.com/es-es/eltiempo/mapas/" + computeUrlLayer("es", type) + "/in-undefined?loc=";
            case "FI":
                return "https://www.msn.com/fi-fi/saa/kartat/" + computeUrlLayer("fi", type) + "/in-undefined?loc=";
            case "FR":
                return "https://www.msn.com/fr-fr/meteo/cartes/" + computeUrlLayer("fr", type) + "/in-undefined?loc=";
            case "GR":
                return "https://www.msn.com/el-gr/weather/maps/" + computeUrlLayer("el", type) + "/in-undefined?loc=";
            case "HU":
                return "https://www.msn.com/hu-hu/idojaras/maps/" + computeUrlLayer("hu", type) + "/in-undefined?loc=";
            case "IT":
                return "https://www.msn.com/it-it/meteo/mappe/" + computeUrlLayer("it", type) + "/in-undefined?loc=";
            case "NL":
                return "https://www.msn.com/nl-nl/weer/kaarten/" + computeUrlLayer("nl", type) + "/in-undefined?loc=";
            case "NO":
                return "https://www.msn.com/nb-no/weather/kart/" + computeUrlLayer("nb", type) + "/in-undefined?loc=";
            case "PL":
                return "https://www.msn.com/pl-pl/pogoda/mapy-pogody/" + computeUrlLayer("pl", type) + "/in-undefined?loc=";
            case "PT":
                return "https://www.msn.com/pt-pt/meteorologia/mapas/" + computeUrlLayer("pt", type) + "/in-undefined?loc=";
            case "RU":
                return "https://www.msn.com/ru-xl/weather/maps/" + computeUrlLayer("ru", type) + "/in-undefined?loc=";
            case "SE":
                return "https://www.msn.com/sv-se/vader/vaderkartor/" + computeUrlLayer("sv", type) + "/in-undefined?loc=";
            case "TR":
                return "https://www.msn.com/tr-tr/havadurumu/haritalar/" + computeUrlLayer("tr", type) + "/in-undefined?loc=";

            case "AR":
                return "https://www.msn.com/es-ar/el-tiempo/mapas/" + computeUrlLayer("es", type) + "/in-undefined?loc=";
            case "BR":
                return "https://www.msn.com/pt-br/clima/mapas/" + computeUrlLayer("pt", type) + "/in-undefined?loc=";
            case "CL":
                return "https://www.msn.com/es-cl/el-tiempo/mapas/" + computeUrlLayer("es", type) + "/in-undefined?loc=";
            case "CO":
                return "https://www.msn.com/es-co/el-tiempo/mapas/" + computeUrlLayer("es", type) + "/in-undefined?loc=";
            case "MX":
                return "https://www.msn.com/es-mx/el-tiempo/mapas/" + computeUrlLayer("en", type) + "/in-undefined?loc=";
            case "PE":
                return "https://www.msn.com/es-pe/el-tiempo/mapas/" + computeUrlLayer("es", type) + "/in-undefined?loc=";
            case "VE":
                return "https://www.msn.com/es-ve/el-tiempo/mapas/" + computeUrlLayer("es", type) + "/in-undefined?loc=";
            default:
                switch (lang) {
                    case "es":
                        return "https://www.msn.com/es-xl/el-tiempo/mapas/" + computeUrlLayer("es", type) + "/in-undefined?loc=";
                    case "fr":
                        return "https://www.msn.com/fr-xl/meteo/cartes/" + computeUrlLayer("fr", type) + "/in-undefined?loc=";
                    case "ru":
                        return "https://www.msn.com/ru-xl/weather/maps/" + computeUrlLayer("ru", type) + "/in-undefined?loc=";
                    default:
                        return DEFAULT_URL;
                }
        }
    }

    /**
     * English pages use the stored type unchanged, e.g. ("en", "precipitation") gives
     * "precipitation"; other languages look up "lang-type", e.g. ("pl", "wind") gives "wiatr" and
     * ("sv", "wind") gives "vind".
     */
    private String computeUrlLayer(String lang, String type) {
        if (lang.equals("en")) {
            return type;
        }
        switch (lang + "-" + type) {
            case "it-wind":
            case "pt-wind":
                return "vento";
            case "es-wind":
                return "viento";
            case "fr-wind":
                return "vent";
            case "pl-wind":
                return "wiatr";
            case "id-wind":
                return "angin";
            case "nb-wind":
            case "da-wind":
            case "sv-wind":
                return "vind";
            case "cs-wind":
                return "vitr";
            case "tr-wind":
                return "ruzgar";
            case "fi-wind":
                return "tuuli";
            default:
                return "wind";
        }
    }

    /**
     * latStr and lonStr hold five-decimal strings built in setWeatherData and are spliced directly
     * into the script in returnToOriginLocation.
     */
    private String latStr;
    private String lonStr;
    /**
     * Package-private so other classes in this package can read the encoded location; it stays
     * null until setWeatherData runs.
     */
    String locBase64;
    /**
     * Doubles as the flag that setWeatherData has run; returnToOriginLocation does nothing while
     * it is null.
     */
    private String cityName;

    private void init() {
        // i always holds the ID of the view being looked up, so if a lookup fails the exception
        // after the nested checks names exactly that resource.
        int i;
        ConstraintLayout constraintLayout;
        AppCompatImageView fullscreenBtn;
        AppCompatImageView locateBtn;
        AppCompatImageView typeBtn;
        ConstraintLayout divBtn;
        AppCompatTextView tvDebugUrl;
        AppCompatTextView tvFailed;
        // Inflated with attachToRoot false and then added explicitly, so the overlay becomes a
        // child of this view on top of whatever the base class holds.
        View inflate = LayoutInflater.from(getContext()).inflate(LayoutIds._base_view_msn_radar_map_widget, this, false);
        addView(inflate);
        i = WeatherViewIds.base_jma_web_btn_loading;
        constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, i);
        if (constraintLayout != null) {
            i = WeatherViewIds.base_jma_web_btn_refresh;
            AppCompatImageView refreshBtn = (AppCompatImageView) ViewBindings.findChildViewById(inflate, i);
            if (refreshBtn != null) {
                i = WeatherViewIds.base_radar_map_btn_fullscreen;
                fullscreenBtn = (AppCompatImageView) ViewBindings.findChildViewById(inflate, i);
                if (fullscreenBtn != null) {
                    i = WeatherViewIds.base_radar_map_btn_locate;
                    locateBtn = (AppCompatImageView) ViewBindings.findChildViewById(inflate, i);
                    if (locateBtn != null) {
                        i = WeatherViewIds.base_radar_map_btn_type;
                        typeBtn = (AppCompatImageView) ViewBindings.findChildViewById(inflate, i);
                        if (typeBtn != null) {
                            i = WeatherViewIds.base_radar_map_div_btn;
                            divBtn = (ConstraintLayout) ViewBindings.findChildViewById(inflate, i);
                            if (divBtn != null) {
                                i = WeatherViewIds.base_radar_map_iv_thumb;
                                AppCompatImageView ivThumb = (AppCompatImageView) ViewBindings.findChildViewById(inflate, i);
                                if (ivThumb != null) {
                                    i = WeatherViewIds.base_radar_map_tv_debug_url;
                                    tvDebugUrl = (AppCompatTextView) ViewBindings.findChildViewById(inflate, i);
                                    if (tvDebugUrl != null) {
                                        i = WeatherViewIds.base_radar_map_tv_failed;
                                        tvFailed = (AppCompatTextView) ViewBindings.findChildViewById(inflate, i);
                                        if (tvFailed != null) {
                                            // The binding is only created once every required
                                            // child is found; each click handler receives a
                                            // distinct integer code and this view.
                                            mViewBinding = new RadarMapBinding2(constraintLayout,
                                                    refreshBtn, fullscreenBtn, locateBtn, typeBtn, divBtn, ivThumb, tvDebugUrl,
                                                    tvFailed);
                                            fullscreenBtn.setOnClickListener(new RadarButtonClickListener(this, 0));
                                            mViewBinding.btnFullscreen.setImageResource(DrawableResources._base_radar_function_fullscreen);
                                            // Follows the isFullscreenBtnVisible flag, which is
                                            // true at construction; setFullscreenBtnVisible can
                                            // change it later.
                                            mViewBinding.btnFullscreen.setVisibility(isFullscreenBtnVisible ? View.VISIBLE : View.GONE);
                                            mViewBinding.btnType.setOnClickListener(new RadarButtonClickListener(this, 1));
                                            mViewBinding.btnLocate.setOnClickListener(new RadarButtonClickListener(this, 2));
                                            mViewBinding.btnRefresh.setOnClickListener(new RadarButtonClickListener(this, 3));
                                            mViewBinding.urlTextView.setOnClickListener(new RadarButtonClickListener(this, 4));
                                            // Returning here skips the throw below, which is
                                            // reached only when one of the nested lookups returned
                                            // null.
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
        throw new NullPointerException("Missing required view with ID: "
                .concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Set once by init during construction; the fullscreen and visibility methods below rely on it
     * being non-null.
     */
    RadarMapBinding2 mViewBinding;

    @Override
    public void onFullscreenOpened() {
        // While fullscreen the button always shows, with the exit icon and a different click code,
        // regardless of isFullscreenBtnVisible.
        mViewBinding.btnFullscreen.setOnClickListener(new RadarButtonClickListener(this, 5));
        mViewBinding.btnFullscreen.setImageResource(DrawableResources._base_radar_function_fullscreen_exit);
        mViewBinding.btnFullscreen.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFullscreenClosed() {
        // Leaving fullscreen restores the enter icon and click code and reapplies the stored
        // visibility flag.
        mViewBinding.btnFullscreen.setOnClickListener(new RadarButtonClickListener(this, 6));
        mViewBinding.btnFullscreen.setImageResource(DrawableResources._base_radar_function_fullscreen);
        mViewBinding.btnFullscreen.setVisibility(isFullscreenBtnVisible ? View.VISIBLE : View.GONE);
    }


    /**
     * Called from page script (see readLayerSettings) on the WebView's JavaScript bridge thread
     * rather than the UI thread, which is why mLayers is only touched inside synchronized blocks.
     */
    @JavascriptInterface
    public void submitLayers(int position, String dy, String type, String img, boolean selected) {
        // Keys are lowercased with a fixed locale so that matching in setLayer against "wind",
        // "precipitation" and "temperature" does not depend on the device locale.
        type = type.toLowerCase(Locale.US);
        // Strips the CSS wrapper from the background-image value, e.g. url("a/b.png") becomes
        // a/b.png.
        img = img.replace("url(\"", "").replace("\")", "");
        synchronized (mLayers) {
            // Removes any earlier entry with the same key before adding, so running
            // readLayerSettings again replaces entries instead of duplicating them.
            for (int i = 0; i < mLayers.size(); i++) {
                LayerItem item = mLayers.get(i);
                if (item.key.equals(type)) {
                    mLayers.remove(i);
                    break;
                }
            }
            LayerItem item = new LayerItem(position, dy, type, img);
            mLayers.add(item);
            // The page marks the active button, so the layer reported as selected becomes
            // currentType, which the picker dialog highlights.
            if (selected) {
                currentType = item.key;
            }
        }
    }

    /**
     * Shared listener for layer picks from both the dialog and setLayer, so both paths handle a
     * chosen LayerItem the same way.
     */
    private final LayerClickListener callback = new MultiHandler(this, 15);

    /**
     * Filled asynchronously by submitLayers; it stays empty until readLayerSettings has run on a
     * loaded page.
     */
    private final ArrayList<LayerItem> mLayers = new ArrayList<>();

    /**
     * Reads the persisted layer name from the app-wide preferences, defaulting to "wind" when none
     * is stored.
     */
    private static String getSaveType() {
        return AppGlobals.preferences.getString("_MsnMap_layer", "wind");
    }

    public static void setSaveType(String id) {
        // Null or empty names are ignored so the stored layer is never blanked out.
        if (!TextUtils.isEmpty(id)) {
            AppGlobals.preferences.edit()
                    .putString("_MsnMap_layer", id)
                    .apply();
        }
    }

    /**
     * Starts from the persisted layer at construction and is later overwritten whenever the page
     * reports a selected layer.
     */
    public String currentType = getSaveType();

    public void returnToOriginLocation() {
        if (cityName != null) {
            // Uses the coordinates stored by setWeatherData as [lat, lon] and asks the page to
            // refresh its current time after moving the map.
            loadJavaScript("javascript:(function(){ " +
                    "this.map.weatherMap.flyToLocation([" + latStr + "," + lonStr + "],false,true,null);" +
                    "this.map.weatherMap.props.handlers.retrieveCurTime();" +
                    "})();");
        }
    }

    public void setOnLayerChangedListener(RadarSelectionListener onLayerChangedListener) {
        this.onLayerChangedListener = onLayerChangedListener;
    }

    public RadarSelectionListener onLayerChangedListener;

    /**
     * Accepts the codes returned by getCurrentLayer; 0 and any other value are ignored.
     */
    public void setLayer(int layer) {
        String type = null;
        switch (layer) {
            case 3:
                type = "wind";
                break;
            case 2:
                type = "precipitation";
                break;
            case 1:
                type = "temperature";
                break;
        }
        if (type != null) {
            LayerItem target = null;
            synchronized (mLayers) {
                for (LayerItem item : mLayers) {
                    if (item.key.equals(type)) {
                        target = item;
                        break;
                    }
                }
            }
            // If the page already reported a button for this layer, it is picked through the same
            // listener as the dialog; otherwise the name is saved and the page is reloaded with
            // the new path.
            if (target != null) {
                callback.onLayerPicked(target);
            } else {
                setSaveType(type);
                updateUrl();
            }
        }
    }

    public _MsnRadarMapWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public _MsnRadarMapWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public _MsnRadarMapWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * i indexes the page's layer buttons in document order, the same index submitLayers receives
     * as position.
     */
    public final void applyLayer(int i) {
        loadJavaScript("javascript:(function(){" +
                "var layerItems = document.getElementsByClassName('groupButton-DS-EntryPoint1-1');" +
                "layerItems[" + i + "].click();" +
                "})();");
    }

    /**
     * Each button's data-t attribute is parsed as an object literal and its n field is taken as
     * the layer key; the label comes from the next sibling's text. Results arrive one by one
     * through window.android.submitLayers.
     */
    final void readLayerSettings() {
        loadJavaScript("javascript:(function(){ " +
                "var layerItems = document.getElementsByClassName('groupButton-DS-EntryPoint1-1');" +
                "for (let index = 0; index < layerItems.length; index++) {" +
                "    var layerItem = layerItems[index];" +
                "    var dataT = layerItem.getAttribute('data-t');" +
                "    var layerType = eval('('+dataT+')').n;" +
                "    var layerName = layerItem.nextSibling.textContent;" +
                "    var bg = layerItem.style.backgroundImage;" +
                "    var selected = layerItem.classList.contains('active');" +
                "    window.android.submitLayers(index, layerName, layerType, bg, selected);" +
                "}" +
                "})();");
    }

    final void showRadarLayerSettings() {
        LayerPickerDialog dialog = new LayerPickerDialog();
        synchronized (mLayers) {
            // Sorted under the lock because submitLayers may still be adding entries; the dialog
            // receives its own list with the entries copied in.
            Collections.sort(mLayers, new androidx.coordinatorlayout.widget.AscendingComparator(4));
            dialog.items.addAll(mLayers);
            dialog.selectedLayer = currentType;
            dialog.listener = callback;
        }
        // The context must be an AppCompatActivity; any other context makes this cast throw
        // ClassCastException.
        dialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "_RadarWebViewLayerDialog");
    }

    /**
     * Clicks the accept button of the page's consent banner, found by its element id.
     */
    public void hidePrivacy() {
        loadJavaScript("javascript:(function(){ " +
                "document.getElementById('onetrust-accept-btn-handler').click();" +
                "})();");
    }

    final void hideToolbar() {
        // Targets two alternative sets of class names for the same page parts, so the content
        // margin is removed and the carousel hidden under either naming.
        loadJavaScript("javascript:(function(){ " +
                "document.getElementsByClassName('content-DS-EntryPoint1-1')[0].style.marginTop ='0px';" +
                "document.getElementsByClassName('weatherCarouselFixedContainer-DS-EntryPoint1-1')[0].style.visibility ='hidden';" +
                "document.getElementsByClassName('content-E1_1')[0].style.marginTop ='0px';" +
                "document.getElementsByClassName('weatherCarouselFixedContainer-E1_1')[0].style.visibility ='hidden';" +
                "})();");
    }

    public void hideSeekbar() {
        loadJavaScript("javascript:(function(){ " +
                "document.getElementsByClassName('timelineMain-DS-EntryPoint1-1')[0].style.display='none';" +
                "})();");
    }

    /**
     * Acts only when exactly one timeline container exists, and checks its div descendants from
     * the third one onward, hiding those whose class marks the current-time item.
     */
    final void fixSeekbarTime() {
        loadJavaScript("javascript:(function(){ " +
                "var el = document.getElementsByClassName('timelineContent-DS-EntryPoint1-2');" +
                "var count = el.length;" +
                "if(count==1){" +
                "var children = el[0].getElementsByTagName('div');" +
                "var childCount = children.length;" +
                "for(let i = 2;i < childCount;i++){" +
                "if(children[i].className == 'timelineNowItem-DS-EntryPoint1-2'){" +
                "children[i].style.display = 'none';" +
                "}" +
                "}" +
                "}" +
                "})();");
    }

    final void hideMenu() {
        loadJavaScript("javascript:(function(){ " +
                "document.getElementsByClassName('buttonsContainer-DS-EntryPoint1-1')[0].style.visibility='hidden';" +
                "})();");
    }

    /*
     * Switches the page's unit toggle to match the app's unit setting for the layer in the current URL.
     */
    final void resetUnits() {
        // The layer is read from the URL path, so a new layer only gets its units corrected after
        // it has loaded.
        WebView webView = getWebView();
        if (webView != null) {
            String url = webView.getUrl();
            if (!TextUtils.isEmpty(url)) {
                // Layers not listed below keep the current state, so no click is injected for
                // them.
                boolean isC = isUnitC;
                if (url.contains("/temperature/") || url.contains("/dewpoint/")) {
                    isC = UnitSettings.isCelsius();
                } else if (url.contains("/wind/") || url.contains("/hurricane/")) {
                    // The unit codes are compared with fixed values from UnitSettings; for example
                    // on a wind page, a speed unit of 1 gives isC false.
                    isC = UnitSettings.getSpeedUnit() != 1;
                } else if (url.contains("/visibility/")) {
                    isC = UnitSettings.getDistanceUnit() != 1;
                } else if (url.contains("/pressure/")) {
                    isC = UnitSettings.getPressureUnit() != 3;
                } else if (url.contains("/precipitation/") || url.contains("/winterstorm/")) {
                    isC = UnitSettings.getPrecipUnit() != 1;
                }
                // isUnitC records the last state applied to the page and starts as true, so a
                // click is injected only on a change; in the wind example above with isUnitC true,
                // button 0 is clicked and isUnitC becomes false.
                if (isC != isUnitC) {
                    isUnitC = isC;
                    loadJavaScript(isC ?
                            "javascript:(function(){ " +
                                    "var el = document.getElementsByClassName('unitSwitchContainer-DS-EntryPoint1-1 unitSwitchContainer_mobile-DS-EntryPoint1-1')[0];" +
                                    "var cBtn = el.getElementsByTagName('button')[1];" +
                                    "cBtn.click();" +
                                    "})();" :
                            "javascript:(function(){ " +
                                    "var el = document.getElementsByClassName('unitSwitchContainer-DS-EntryPoint1-1 unitSwitchContainer_mobile-DS-EntryPoint1-1')[0];" +
                                    "var fBtn = el.getElementsByTagName('button')[0];" +
                                    "fBtn.click();" +
                                    "})();");
                }
            }
        }
    }

    public void setFullscreenBtnVisible(boolean visible) {
        isFullscreenBtnVisible = visible;
        // While fullscreen the button must stay visible for exiting, so the new flag is only
        // stored and takes effect in onFullscreenClosed.
        if (!isFullscreen()) {
            mViewBinding.btnFullscreen.setVisibility(isFullscreenBtnVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setWeatherData(WeatherData weatherData) {
        if (weatherData == null) return;
        // The cast throws ClassCastException if the data is not a CityWeatherState.
        CityWeatherState model = (CityWeatherState) weatherData;
        cityName = model.cityInfo.cityName;
        // Locale.US keeps a dot as the decimal separator, e.g. 51.5 becomes "51.50000"; a comma
        // would break both the JSON below and the script array in returnToOriginLocation.
        latStr = String.format(Locale.US, "%.5f", model.cityInfo.latitude);
        lonStr = String.format(Locale.US, "%.5f", model.cityInfo.longitude);
        // Builds {"x":lon,"y":lat}, encodes it with NO_WRAP so no newline enters the query, and
        // URI-escapes the Base64 characters such as '+', '/' and '=' before updateUrl appends it.
        locBase64 = Uri.encode(Base64.encodeToString(("{\"x\":\"" + lonStr + "\",\"y\":\"" + latStr + "\"}").getBytes(), Base64.NO_WRAP));
        updateUrl();
    }

}
