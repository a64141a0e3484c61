/*
 * Shows the map page's loading state and sends link clicks out of the WebView. Page start swaps
 * the refresh button for a loading indicator, and page finish swaps them back. Any non-null URL
 * the page navigates to is opened as an ACTION_VIEW intent.
 */
package app.jma;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView;

public final class MapWebViewClient extends WebViewClient {
    public final _JmaMapWebView mapView;

    public MapWebViewClient(_JmaMapWebView _jmaMapWebView) {
        super();
        this.mapView = _jmaMapWebView;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        String str2 = _JmaMapWebView.TAG;
        this.mapView.mViewBinding.btnRefresh.setVisibility(View.VISIBLE);
        this.mapView.mViewBinding.btnLoading.setVisibility(View.GONE);
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        String str2 = _JmaMapWebView.TAG;
        this.mapView.mViewBinding.btnRefresh.setVisibility(View.GONE);
        this.mapView.mViewBinding.btnLoading.setVisibility(View.VISIBLE);
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        String str2 = _JmaMapWebView.TAG;
        // A null URL falls back to default WebView handling. For any other URL, returning true
        // below stops the WebView from loading it itself, whether or not an app accepted the
        // intent.
        if (str == null) {
            return super.shouldOverrideUrlLoading(webView, str);
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(str));
        try {
            mapView.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app can open this link; stay on the current page.
        }
        return true;
    }
}
