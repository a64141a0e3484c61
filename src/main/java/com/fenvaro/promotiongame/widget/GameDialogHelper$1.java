/*
 * Binds a dialog layout that hosts a shared WebView between an exit button and a keep-playing
 * button. The caller sets webView, and optionally clickListener, before the dialog binds. bindView
 * then moves the WebView into the dialog's container, loads one of two pages depending on the
 * application's debug flag, and wires both buttons. Either button empties the container, dismisses
 * the dialog and reports the clicked view id.
 */
package com.fenvaro.promotiongame.widget;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;

import net.fenvaro.android.xmlparser.application.AbstractApplication;
import net.fenvaro.android.xmlparser.widget.dialog.CommonDialog;
import net.fenvaro.android.xmlparser.widget.dialog.OnDialogClickListener;
import net.fenvaro.promotiongame.R;

public final class GameDialogHelper$1 extends CommonDialog.DialogViewBinder {

    public WebView webView;
    public OnDialogClickListener clickListener;

    @Override
    public void bindView(CommonDialog dialog, View convertView) {
        FrameLayout layoutWebView = convertView.findViewById(R.id.layout_web_view);
        AppCompatButton btnExit = convertView.findViewById(R.id.btn_exit);
        AppCompatButton btnKeepPlaying = convertView.findViewById(R.id.btn_keep_playing);

        // A view can have only one parent, so the WebView is detached from wherever it was last
        // added; this clears every child of that old parent, not just the WebView.
        if (webView.getParent() != null)
            ((ViewGroup) webView.getParent()).removeAllViews();

        // Clears the container so that repeated binds never stack views.
        layoutWebView.removeAllViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutWebView.addView(webView, params);
        // Debug builds load the development page, all others the release page.
        AbstractApplication application = (AbstractApplication) AbstractApplication.getApplication();
        boolean debug = application.isDebug();
        String webUrl = debug ? "http://mini.gamehost.example/h5dev/mini.html" : "http://games.gamehost.example/h5game/mini/v1/index.html";
        webView.loadUrl(webUrl);

        // the listener set at bind time is the one notified
        final OnDialogClickListener listener = clickListener;
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.btn_exit) {
                    // Removing the WebView here frees it to be added again on the next bind.
                    layoutWebView.removeAllViews();
                    dialog.dismiss();
                    if (listener != null)
                        listener.onClick(v.getId());
                } else if (id == R.id.btn_keep_playing) {
                    layoutWebView.removeAllViews();
                    dialog.dismiss();
                    if (listener != null)
                        listener.onClick(v.getId());
                }
            }
        };

        btnExit.setOnClickListener(onClickListener);
        btnKeepPlaying.setOnClickListener(onClickListener);
    }
}
