/*
 * Maps an index fixed at construction onto one _MsnRadarMapWebView action, so each button gets its
 * own listener instance and all of them share one debounce check. Indices 0 and 6 lead to the same
 * action, and any index not listed falls to closing fullscreen.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.drawable.AppGlobals;

/**
 * One click handler for the buttons of the MSN radar map; actionIndex picks the action, and each
 * action runs only when AppGlobals does not report a repeated call.
 */
public final class RadarButtonClickListener implements View.OnClickListener {
    public final int actionIndex;
    public final _MsnRadarMapWebView webView;

    public RadarButtonClickListener(_MsnRadarMapWebView webView, int actionIndex) {
        this.actionIndex = actionIndex;
        this.webView = webView;
    }

    @Override
    public final void onClick(View v) {
        if (AppGlobals.isRepeatedCall()) {
            return;
        }
        switch (actionIndex) {
            // Index 6 shares the open-fullscreen action with index 0.
            case 0:
            case 6:
                webView.openFullscreen();
                return;
            case 1:
                webView.showRadarLayerSettings();
                return;
            case 2:
                webView.returnToOriginLocation();
                return;
            case 3:
                webView.updateUrl();
                return;
            case 4:
                // Opens the URL of the page last started in an external viewer.
                Uri uri = Uri.parse(webView.mViewBinding.urlTextView.getText().toString());
                // The intent is started from the view's own context, so the viewer opens on top of
                // whatever hosts this map.
                webView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return;
            // Index 5, and any other index without a case, closes fullscreen.
            default:
                webView.closeFullscreen();
        }
    }
}
