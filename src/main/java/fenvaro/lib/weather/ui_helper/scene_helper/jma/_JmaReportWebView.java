/*
 * Shows a report web page with zoom enabled and a single action button from its inflated layout.
 * The base class calls onCreated once the web view exists to attach the report client and zoom
 * settings, and calls onWebViewHeartbeat repeatedly to hide the page's header, footer and
 * navigation parts. It has no settings panel and does nothing when fullscreen opens or closes.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.jma;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.WebView;

import androidx.appcompat.app.ViewClickAction;

import app.jma.ReportWebViewClient;

import fenvaro.lib.weather.ui_helper.cos_view.web_view._BaseWebView;

import databinding.JmaReportViewBinding;

public class _JmaReportWebView extends _BaseWebView {

    public static final String TAG = _JmaReportWebView.class.getSimpleName();

    public _JmaReportWebView(Context context) {
        super(context);
        init();
    }

    public _JmaReportWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public _JmaReportWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public _JmaReportWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public JmaReportViewBinding mViewBinding;

    private void init() {
        // Inflates the layout with this view as parent and keeps the binding so the action button
        // can be reached.
        mViewBinding = JmaReportViewBinding.inflate(LayoutInflater.from(getContext()), this);

        // The click action is built with this view and code 27.
        mViewBinding.actionButton.setOnClickListener(new ViewClickAction(this, 27));
    }

    @Override
    public void onCreated(WebView webView) {
        webView.setWebViewClient(new ReportWebViewClient(this));

        // Turns on pinch zoom with the built-in zoom controls for the page.
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
    }

    @Override
    public void onFullscreenOpened() {

    }

    @Override
    public void onFullscreenClosed() {

    }

    @Override
    public void onDestroyed(WebView webView) {

    }

    @Override
    public void onWebViewHeartbeat() {
        // Hidden again on every heartbeat, so parts the page adds back after loading are hidden
        // once more.
        showHideElementById("header_area", false);
        showHideElementsByClassName("breadcrumb2", false);
        showHideElementsByClassName("plugin clr", false);
        showHideElementsByClassName("totop", false);
        showHideElementById("footer_area", false);
    }

    @Override
    public boolean closeSettings() {
        // There is no settings panel here, so this always reports that nothing was closed.
        return false;
    }
}
