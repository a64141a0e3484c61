/*
 * Base for radar layer helpers: it holds the radar view, forwards script strings to it through
 * runScript, and leaves layer switching to subclasses.
 */
package app.radar.layer;

import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;

public abstract class RadarLayerHelper {

    public final _RadarWebView webView;

    public RadarLayerHelper(_RadarWebView webView) {
        this.webView = webView;
    }

    public final void runScript(String script) {
        webView.loadJavaScript(script);
    }

    public abstract void setLayer(int layer);
}
