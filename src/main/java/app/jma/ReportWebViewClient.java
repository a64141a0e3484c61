/*
 * Switches the report web view between its progress bar and its content while a page loads. It
 * opens every non-null link in an outside app through an ACTION_VIEW intent instead of navigating
 * inside the view.
 */
package app.jma;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaReportWebView;

public final class ReportWebViewClient extends WebViewClient {
    public final _JmaReportWebView webView;
    public ReportWebViewClient(_JmaReportWebView _jmaReportWebView) {
        super();
        this.webView = _jmaReportWebView;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String str = _JmaReportWebView.TAG;
        this.webView.mViewBinding.contentView.setVisibility(View.VISIBLE);
        this.webView.mViewBinding.progressBar.setVisibility(View.GONE);
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        String str2 = _JmaReportWebView.TAG;
        // Content stays hidden while a page loads; onPageFinished reverses both visibilities.
        this.webView.mViewBinding.contentView.setVisibility(View.GONE);
        this.webView.mViewBinding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        String str2 = _JmaReportWebView.TAG;
        // A null URL uses default handling. For any other URL, startActivity is called on the
        // view's context, and returning true stops the WebView from loading the URL itself.
        if (str == null) {
            return super.shouldOverrideUrlLoading(webView, str);
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(str));
        this.webView.getContext().startActivity(intent);
        return true;
    }
}
