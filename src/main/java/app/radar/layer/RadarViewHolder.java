/*
 * Holds the radar web view for a page card. The two-argument constructor ignores its root view, so
 * both constructors produce the same single-field holder.
 */
package app.radar.layer;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;

public final class RadarViewHolder implements RadarDialogListener {
    public final _RadarWebView webView;

    public RadarViewHolder(_HelperRootView rootView, _RadarWebView radarWebView) {
        this.webView = radarWebView;
    }

    public RadarViewHolder(_RadarWebView radarWebView) {
        this.webView = radarWebView;
    }
}
