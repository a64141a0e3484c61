/*
 * Updates the error and URL views of a _WindyRadarMapWebView as its pages load. Each page start
 * hides the error views and stores the URL in urlTextView. A failed main page shows the error
 * views directly, with no fallback page as the MSN client has.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WindyRadarWebViewClient extends WebViewClient {
    public final _WindyRadarMapWebView webView;

    public WindyRadarWebViewClient(_WindyRadarMapWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Clears the previous page's error before the new load begins.
        webView.mViewBinding.errorView.setVisibility(View.GONE);
        webView.mViewBinding.urlTextView.setVisibility(View.GONE);
        webView.mViewBinding.urlTextView.setText(url);
        webView.mViewBinding.errorActionView.setVisibility(View.GONE);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        String currentUrl = webView.getCurrentUrl();
        if (!TextUtils.isEmpty(currentUrl)) {
            // Only a failed main page shows the error; failed sub-resources leave the map as it
            // is.
            if (request.isForMainFrame()) {
                webView.mViewBinding.errorView.setVisibility(View.VISIBLE);
                webView.mViewBinding.errorActionView.setVisibility(View.VISIBLE);
            }
        }
    }
}
