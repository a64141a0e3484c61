/*
 * Adjusts how an _MsnRadarMapWebView loads pages and reports load failures. When a page starts
 * loading, it hides the error views and puts the URL into urlTextView. It cancels some link
 * targets and sends MSN weather pages that have no location back to a wind map built from
 * webView.locBase64. If the main page fails to load, it first retries the msn.com wind map and
 * shows the error views only when that fallback page is the one failing.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Objects;

public final class MsnRadarWebViewClient extends WebViewClient {
    /**
     * Host view whose mViewBinding views and locBase64 value these callbacks read and change.
     */
    public final _MsnRadarMapWebView webView;

    public MsnRadarWebViewClient(_MsnRadarMapWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Clears any error shown for the previous page so each new load starts with no error
        // visible.
        webView.mViewBinding.errorView.setVisibility(View.GONE);
        webView.mViewBinding.urlTextView.setVisibility(View.GONE);
        // The URL is stored while the view stays hidden, so urlTextView always holds the page most
        // recently started.
        webView.mViewBinding.urlTextView.setText(url);
        webView.mViewBinding.errorActionView.setVisibility(View.GONE);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null) {
            // Returning true cancels the navigation outright, so links matching any of these three
            // fragments load nothing.
            if (url.contains("leafletjs.com") || url.contains("data-providers") || url.contains("/weather/forecast/")) {
                return true;
            }
            // Pages without a location are redirected back to the wind map of the current location
            if (!url.contains("loc=")) {
                // For example, a link to an msn.cn weather page with no "loc=" is replaced by the
                // zh-cn wind map for the current location, and the original link is dropped.
                if (url.contains("msn.cn")) {
                    webView.loadUrl("https://www.msn.cn/zh-cn/weather/maps/wind/in-undefined?loc=" + webView.locBase64);
                    return true;
                }
                if (url.contains("msn.com")) {
                    webView.loadUrl("https://www.msn.com/en-us/weather/maps/wind/in-undefined?loc=" + webView.locBase64);
                    return true;
                }
            }
        }
        // Any URL not handled above, including a null one, gets the default handling.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // When the current URL is empty, the error is ignored and no error view appears.
        String currentUrl = webView.getCurrentUrl();
        if (!TextUtils.isEmpty(currentUrl)) {
            // Errors from sub-resources such as images or scripts are ignored; only a failed main
            // page triggers the fallback.
            if (request.isForMainFrame()) {
                // Fall back to the default map first, show the error only if that fails too
                if (!Objects.equals(currentUrl, "https://www.msn.com/en-us/weather/maps/wind/in-undefined?loc=" + webView.locBase64)) {
                    webView.loadUrl("https://www.msn.com/en-us/weather/maps/wind/in-undefined?loc=" + webView.locBase64);
                    return;
                }
                // Reached only when the failing page is the fallback wind map itself, so the retry
                // above cannot repeat forever.
                webView.mViewBinding.errorView.setVisibility(View.VISIBLE);
                webView.mViewBinding.errorActionView.setVisibility(View.VISIBLE);
            }
        }
    }
}
