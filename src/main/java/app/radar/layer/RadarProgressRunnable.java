/*
 * A runnable posted on the radar view, with its type picking one action: 0 reloads the URL, 1
 * re-runs page scripts every 200 ms, and any other value applies updateLayerIndex.
 */
package app.radar.layer;

import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;

public final class RadarProgressRunnable implements Runnable {
    public final int type;
    public final _RadarWebView radarView;

    public RadarProgressRunnable(_RadarWebView radarView, int type) {
        this.type = type;
        this.radarView = radarView;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                radarView.updateUrl();
                break;
            }
            case 1: {
                ((RadarLayerController) radarView.currentHelper).injectPageScripts();
                // Reposting this same instance makes type 1 repeat until it is removed with
                // removeCallbacks.
                radarView.postDelayed(this, 200);
                break;
            }
            default: {
                radarView.updateLayer(radarView.updateLayerIndex);
            }
        }
    }
}
