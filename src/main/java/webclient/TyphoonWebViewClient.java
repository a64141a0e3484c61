/*
 * WebViewClient bound to a _JpTyphoonWebView's view binding. Each page start hides the content and
 * shows the progress bar. Each page finish reverses that. Every non-null navigated URL is handed
 * to the system as an ACTION_VIEW intent.
 */
package webclient;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import fenvaro.lib.weather.ui_helper.scene_helper.typhoon._JpTyphoonWebView;

/**
 * Web client of the JMA typhoon map: the loading indicator shows while a page loads, and links
 * open outside the app.
 */
public final class TyphoonWebViewClient extends WebViewClient {
    public final _JpTyphoonWebView webView;

    public TyphoonWebViewClient(_JpTyphoonWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Content and progress bar are always swapped together, so exactly one of them is visible
        // after each callback.
        this.webView.mViewBinding.contentView.setVisibility(View.VISIBLE);
        this.webView.mViewBinding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.webView.mViewBinding.contentView.setVisibility(View.GONE);
        this.webView.mViewBinding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Only a null URL goes to the default handling. Every other URL leaves the WebView.
        if (url == null) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        this.webView.getContext().startActivity(intent);
        // Returning true tells the WebView not to load the URL itself, since the intent has taken
        // it.
        return true;
    }
}
