/*
 * Turns WebView load progress into the radar view's loading state. Below 100 it shows the loading
 * view, hides refresh and restarts a ten-second interrupt timer. At 100 it reverses both views and
 * cancels the timer. Each report also stores the progress, runs the controller's page scripts, and
 * keeps a 200 ms progress callback pending until loading completes.
 */
package app.radar.layer;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;

public final class RadarChromeClient extends WebChromeClient {

    public final _RadarWebView webView;

    public RadarChromeClient(_RadarWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100) {
            webView.mViewBinding.btnRefresh.setVisibility(View.VISIBLE);
            webView.mViewBinding.loadingView.setVisibility(View.GONE);
            webView.removeCallbacks(webView.interruptLoadingRunnable);
        } else {
            // Removing before posting keeps a single pending interrupt, so each report restarts
            // the 10 000 ms countdown rather than adding another timer.
            webView.removeCallbacks(webView.interruptLoadingRunnable);
            webView.postDelayed(webView.interruptLoadingRunnable, 10 * 1000);
            webView.mViewBinding.btnRefresh.setVisibility(View.GONE);
            webView.mViewBinding.loadingView.setVisibility(View.VISIBLE);
        }

        webView.currentProgress = newProgress;
        ((RadarLayerController) webView.currentHelper).injectPageScripts();

        webView.removeCallbacks(webView.onProgressRunnable);
        if (newProgress != 100) {
            webView.postDelayed(webView.onProgressRunnable, 200);
        }
    }
}
