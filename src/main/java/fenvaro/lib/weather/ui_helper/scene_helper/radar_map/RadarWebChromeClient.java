/*
 * Chrome client shared by two radar map views, with actionIndex deciding which type the
 * _BaseWebView is cast to. On every progress update it switches between the loading and content
 * views. It then runs the host's page-cleanup methods, so these run many times during one load,
 * not just once. The Windy branch delays the loading indicator through a posted runnable, while
 * the MSN branch shows it right away.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import fenvaro.lib.weather.ui_helper.cos_view.web_view._BaseWebView;

public final class RadarWebChromeClient extends WebChromeClient {
    /**
     * 0 selects _WindyRadarMapWebView handling and any other value selects _MsnRadarMapWebView; a
     * value that doesn't match webView's real type makes the cast throw ClassCastException.
     */
    public final int actionIndex;
    public final _BaseWebView webView;

    public RadarWebChromeClient(_BaseWebView webView, int actionIndex) {
        this.actionIndex = actionIndex;
        this.webView = webView;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        switch (actionIndex) {
            case 0: // WindyRadar
                super.onProgressChanged(view, newProgress);
                _WindyRadarMapWebView w1 = (_WindyRadarMapWebView) this.webView;
                if (newProgress == 100) {
                    w1.mViewBinding.contentView.setVisibility(View.VISIBLE);
                    w1.mViewBinding.loadingView.setVisibility(View.GONE);
                    // At 100 percent, any setLoadingRunnable still waiting from an earlier update
                    // is cancelled, so it can't run after the content is shown.
                    w1.removeCallbacks(w1.setLoadingRunnable);
                } else {
                    // The runnable waits 750 ms, so a load that completes quickly never reaches
                    // it; each update below 100 posts it again.
                    w1.postDelayed(w1.setLoadingRunnable, 750L);
                }
                w1.removeLogo();
                w1.removeBtn();
                w1.removeDownload();
                w1.removeSeekbar();
                w1.recordLayers2();

                // Particles are removed only when the view is neither fullscreen nor a page, which
                // keeps them in those two modes.
                if (!w1.isFullscreen() && !w1.isPage) {
                    w1.removeParticles();
                }
                return;

            default: // MsnRadar
                super.onProgressChanged(view, newProgress);
                _MsnRadarMapWebView w2 = (_MsnRadarMapWebView) this.webView;
                if (newProgress == 100) {
                    w2.mViewBinding.contentView.setVisibility(View.VISIBLE);
                    w2.mViewBinding.loadingView.setVisibility(View.GONE);
                } else {
                    // Unlike the Windy branch, MSN shows the loading view at once for any progress
                    // below 100.
                    w2.mViewBinding.contentView.setVisibility(View.GONE);
                    w2.mViewBinding.loadingView.setVisibility(View.VISIBLE);
                }
                w2.hidePrivacy();
                w2.hideSeekbar();
                w2.hideMenu();
                w2.hideToolbar();
                w2.fixSeekbarTime();
                w2.resetUnits();
                w2.readLayerSettings();
        }
    }

}
