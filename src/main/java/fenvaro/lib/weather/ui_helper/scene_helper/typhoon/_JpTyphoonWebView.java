/*
 * Web view showing the JMA typhoon map around a city. setWeatherData builds the map URL from the
 * city's coordinates, and onCreated installs a TyphoonWebViewClient. On each heartbeat it hides
 * the page's ad and header elements by id and adjusts map element positions through injected
 * JavaScript. The destroy and fullscreen hooks do nothing, and closeSettings returns false.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.typhoon;

import app.util.StringUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.WebView;

import androidx.appcompat.app.ViewClickAction;

import webclient.TyphoonWebViewClient;

import fenvaro.lib.weather.ui_helper.cos_view.web_view._BaseWebView;

import app.citymanager.CityWeatherState;

import java.util.Locale;

import app.model.WeatherData;

import databinding.JmaReportViewBinding;

/**
 * 台风视图
 */
public class _JpTyphoonWebView extends _BaseWebView {
    public static final String TAG = "_JpTyphoonWebView";

    /**
     * Inflated in init, which every constructor calls, so it is set before any other method uses
     * it.
     */
    public JmaReportViewBinding mViewBinding;

    public _JpTyphoonWebView(Context context) {
        super(context);
        init();
    }

    public _JpTyphoonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public _JpTyphoonWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public _JpTyphoonWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Passing this as the parent attaches the inflated layout straight into this view.
        mViewBinding = JmaReportViewBinding.inflate(LayoutInflater.from(getContext()), this);
        // The action button is wired through ViewClickAction with index 3.
        mViewBinding.actionButton.setOnClickListener(new ViewClickAction(this, 3));
    }


    @Override
    public void onCreated(WebView webView) {
        // Every WebView this base class reports as created gets a new TyphoonWebViewClient bound
        // to this view.
        webView.setWebViewClient(new TyphoonWebViewClient(this));
    }

    @Override
    public void onDestroyed(WebView webView) {

    }

    @Override
    public void onWebViewHeartbeat() {
        // Called on every heartbeat rather than once, so the two elements are hidden again and
        // sizes reset each time.
        showHideElementById("unitmap-adsarea", false);
        showHideElementById("unitmap-header", false);
        resetElementsSize();
    }

    @Override
    public void onFullscreenOpened() {

    }

    @Override
    public boolean closeSettings() {
        // Returns false because this view keeps no settings state to close.
        return false;
    }

    @Override
    public void onFullscreenClosed() {

    }

    private void resetElementsSize() {
        // Each lookup is guarded by if(e), so elements missing from the page are skipped. The
        // content info panel is capped at 80% height, the time label sits 5px from the top, the
        // map and background are pinned to the top, and every unitmap-information-space element is
        // placed 35px down.
        String jsFunc = "javascript:(function(){ console.log('resetElementsSize:');" +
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
        loadJavaScript(jsFunc);
    }

    public void setWeatherData(WeatherData weatherData) {
        // A null value loads nothing, so the page already shown stays.
        if (weatherData != null) {
            // Locale.US keeps the decimal point a dot; 35.68123 and 139.76712 give
            // map.html#4/35.6812/139.7671/. The cast assumes the data is a CityWeatherState.
            String url = StringUtils.join
                    (
                            "https://www.jma.go.jp/bosai/map.html#4/",
                            String.format(Locale.US, "%.4f", ((CityWeatherState) weatherData).cityInfo.latitude), "/",
                            String.format(Locale.US, "%.4f", ((CityWeatherState) weatherData).cityInfo.longitude),
                            "/&elem=root&typhoon=all&contents=typhoon"
                    );
            // Each call loads the page again, even if the coordinates haven't changed.
            loadUrl(url);
        }
    }

}
