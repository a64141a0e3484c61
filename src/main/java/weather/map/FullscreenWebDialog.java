/*
 * Shows a shared web view fullscreen by handing it an empty frame as its new parent while the
 * dialog's view exists, and handing the frame back when that view is torn down. Each time, the web
 * view is looked up by the id in the arguments in a shared map of instances, so the dialog holds
 * no reference to it.
 */
package weather.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import fenvaro.lib.weather.ui_helper.cos_view.web_view._BaseWebView;

/**
 * Fullscreen dialog that borrows the _BaseWebView named by the "webViewId" argument while shown
 * and puts it back in its own place when closed.
 */
public final class FullscreenWebDialog extends DialogFragment {
    private FrameLayout screenParent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A bare frame the web view moves into; it is kept in a field so the same parent is passed
        // to both the open and the close call.
        screenParent = new FrameLayout(inflater.getContext());
        return screenParent;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _BaseWebView webView = findWebView();
        if (webView != null) {
            webView._onOpenFullscreen(screenParent);
        } else {
            // The web view is gone (for example after a process restart), so there is nothing to show.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        _BaseWebView webView = findWebView();
        if (webView != null) {
            // If the web view was removed from the map meanwhile, nothing is handed back.
            webView._onCloseFullscreen(screenParent);
        }
        super.onDestroyView();
    }

    private _BaseWebView findWebView() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return null;
        }
        // Locks the shared map while reading it; missing arguments or an unknown id give null.
        synchronized (_BaseWebView.instances) {
            return _BaseWebView.instances.get(arguments.getString("webViewId"));
        }
    }
}
