/*
 * Keeps the radar view's error and URL views in step with page loads and filters in-page
 * navigation. When a page starts it hides the error views and the URL view, but still records the
 * URL text. A failed main-frame request shows the error views. Links to some hosts or paths are
 * dropped. Any other link without a loc= parameter marks the layer as changed and reloads through
 * updateUrl instead of navigating.
 */
package app.radar.layer;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.drawable.AppGlobals;
import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;

import java.util.Objects;

public final class RadarWebViewClient extends WebViewClient {

    public final _RadarWebView webView;

    public RadarWebViewClient(_RadarWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        webView.mViewBinding.errorView.setVisibility(View.GONE);
        webView.mViewBinding.urlView.setVisibility(View.GONE);
        // The URL view stays hidden but its text is updated, so the open-in-browser click later
        // reads the page that last started loading.
        webView.mViewBinding.urlView.setText(url);
        webView.mViewBinding.errorHintView.setVisibility(View.GONE);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Errors are ignored while the radar view has no current URL, so the error views stay
        // hidden in that state.
        if (TextUtils.isEmpty(webView.getCurrentUrl())) {
            return;
        }
        Objects.toString(request.getUrl());
        // Failures of sub-resources are not shown; only a failed main-frame load reveals the error
        // views.
        if (request.isForMainFrame()) {
            webView.mViewBinding.errorView.setVisibility(View.VISIBLE);
            webView.mViewBinding.errorHintView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        RadarLayerController helper = (RadarLayerController) webView.currentHelper;
        if (url != null) {
            // Returning true cancels the navigation. For example, a link containing
            // "/weather/forecast/" is dropped silently, while a link with none of these markers
            // and no "loc=" triggers a reload of the radar URL.
            if ((url.contains("leafletjs.com")) || (url.contains("data-providers")) || (url.contains("/weather/forecast/"))) {
                return true;
            } else if (!url.contains("loc=")) {
                helper.layerChanged = true;
                helper.webView.updateUrl();
                return true;
            }
        }
        // A null url, or one that carries "loc=", falls through to the default WebViewClient
        // decision.
        boolean overrideUrlLoading = super.shouldOverrideUrlLoading(view, url);
        if (overrideUrlLoading) {
            return true;
        }
        return false;
    }
}
