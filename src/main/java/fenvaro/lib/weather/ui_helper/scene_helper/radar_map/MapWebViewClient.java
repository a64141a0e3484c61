/*
 * Connects a _GoWeatherMapView to its WebView's page events: a finished page is handed to
 * checkPage while the view is still loading, and a main-frame error ends the load exactly as
 * MapRunnable's failure branch does, by clearing isLoading, dropping the queued retry and showing
 * the failure state.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Checks the GoWeatherRadar page once it has finished loading, and shows the failure state when the
 * main page can't be loaded.
 */
public final class MapWebViewClient extends WebViewClient {
    public final _GoWeatherMapView mapView;

    public MapWebViewClient(_GoWeatherMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Pages that finish after the load has already ended, whether it succeeded or failed, are
        // not checked again.
        if (mapView.isLoading) {
            mapView.checkPage();
        }
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Errors from subresources such as images or scripts are ignored; only a failed main
        // document counts as a failed load.
        if (request.isForMainFrame()) {
            mapView.isLoading = false;
            mapView.removeCallbacks(mapView.reTryLoadingRunnable);
            mapView.onShowLoadingFailed();
        }
    }
}
