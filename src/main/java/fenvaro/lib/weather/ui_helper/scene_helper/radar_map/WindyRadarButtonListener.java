/*
 * Click listener whose actionIndex picks what a click does on a _WindyRadarMapWebView. Indexes 0
 * and 1 open fullscreen, 2 shows layer settings, 3 and 4 call updateUrl, and 5 opens the shown URL
 * in another app. Any other index closes fullscreen. Every action runs only when
 * AppGlobals.isRepeatedCall() returns false.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.drawable.AppGlobals;

public final class WindyRadarButtonListener implements View.OnClickListener {
    public final int actionIndex;
    public final _WindyRadarMapWebView webView;

    public WindyRadarButtonListener(_WindyRadarMapWebView webView, int actionIndex) {
        this.actionIndex = actionIndex;
        this.webView = webView;
    }

    @Override
    public final void onClick(View v) {
        switch (actionIndex) {
            case 0:
                // When AppGlobals.isRepeatedCall() returns true, the click does nothing.
                if (!AppGlobals.isRepeatedCall()) {
                    webView.openFullscreen();
                }
                return;

            case 1:
                if (!AppGlobals.isRepeatedCall()) {
                    webView.openFullscreen();
                }
                return;

            case 2:
                if (!AppGlobals.isRepeatedCall()) {
                    webView.showRadarLayerSettings();
                }
                return;

            case 3:
                if (!AppGlobals.isRepeatedCall()) {
                    webView.updateUrl();
                }
                return;

            case 4:
                if (!AppGlobals.isRepeatedCall()) {
                    webView.updateUrl();
                }
                return;

            case 5:
                if (!AppGlobals.isRepeatedCall()) {
                    // The URL is the one WindyRadarWebViewClient.onPageStarted last wrote into
                    // urlTextView; an ACTION_VIEW intent passes it to whatever activity handles
                    // that URI.
                    Uri uri = Uri.parse(webView.mViewBinding.urlTextView.getText().toString());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                    webView.getContext().startActivity(intent);
                }
                return;

            default:
                if (!AppGlobals.isRepeatedCall()) {
                    webView.closeFullscreen();
                }
        }
    }

}
