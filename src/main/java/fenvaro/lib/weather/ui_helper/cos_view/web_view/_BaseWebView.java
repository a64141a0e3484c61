/*
 * Abstract container that builds a TouchInterceptWebView on demand, keeps the URL to show, and can
 * move itself into a fullscreen dialog and back. create builds the web view, possibly inside a
 * subclass-supplied wrapper, registers this object in the static instances map under a generated
 * id, enables JavaScript and loads the stored URL. destroy undoes each of these steps. A heartbeat
 * runnable stays posted on the main looper only while the web view exists, the view is attached
 * and its window is visible, and each lifecycle change rechecks that.
 */
package fenvaro.lib.weather.ui_helper.cos_view.web_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import fenvaro.lib.weather.base.WeatherAppBase;

import java.util.HashMap;
import java.util.Objects;

import app.drawable.AppGlobals;

import weather.map.FullscreenWebDialog;

import task.TaskRunnable;

public abstract class _BaseWebView extends ConstraintLayout {
    private static final String TAG = "_BaseWebView";
    /**
     * Maps each instance's webViewId to itself between create and destroy; openFullscreen hands
     * that id to the dialog.
     */
    public static final HashMap<String, _BaseWebView> instances = new HashMap<>();
    private static final String ABOUT_BLANK = "about:blank";
    /**
     * Incremented under the instances lock, so each id (simple class name plus count) is distinct.
     */
    private static int initCount = 0;

    private FragmentActivity mActivity;
    private WebView mWebView;
    /**
     * False until the window reports VISIBLE, so no heartbeat is posted before the first
     * visibility callback.
     */
    boolean isWindowVisible = false;
    private final Runnable heartbeatRunnable = new TaskRunnable(this, 16);
    public final Handler heartbeatHandler = new Handler(Looper.getMainLooper());

    private String currentUrl;
    private String webViewId;

    private ViewGroup originParent;
    private ViewGroup.LayoutParams originLayoutParams;
    private int originViewIndex;

    public _BaseWebView(@NonNull Context context) {
        super(context);
        init();
    }

    public _BaseWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public _BaseWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public _BaseWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        if (getContext() instanceof FragmentActivity)
            this.mActivity = (FragmentActivity) getContext();
        synchronized (instances) {
            this.webViewId = getClass().getSimpleName() + "_" + (++initCount);
        }
    }

    /**
     * Treats the network as unusable when there is no connectivity service, no active network, no
     * capability info, or no internet capability.
     */
    private boolean isNetworkDisabled() {
        final ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return true;
        }

        Network activeNetwork = cm.getActiveNetwork();
        if (activeNetwork == null) {
            return true;
        }
        NetworkCapabilities state = cm.getNetworkCapabilities(activeNetwork);
        return state == null || !state.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    private void notifyHeartbeat() {
        // Removing before posting keeps at most one pending post from these calls; if any
        // condition fails, the pending one is only cancelled.
        if (mWebView == null || !isAttachedToWindow() || !isWindowVisible) {
            heartbeatHandler.removeCallbacks(heartbeatRunnable);
            return;
        }
        heartbeatHandler.removeCallbacks(heartbeatRunnable);
        heartbeatHandler.post(heartbeatRunnable);

    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void create() {
        if (mWebView != null) {
            return;
        }
        WebView webView = null;
        try {
            // Construction failures are swallowed and leave mWebView null, so create can be tried
            // again later.
            webView = new TouchInterceptWebView(this, getContext());
        } catch (Throwable ignore) {
        }
        if (webView == null) {
            return;
        }
        this.mWebView = webView;
        ViewGroup.MarginLayoutParams rootParams = generateDefaultLayoutParams();
        // -1 is MATCH_PARENT; index 0 places the web view, or its wrapper, beneath any other
        // children of this layout.
        rootParams.width = -1;
        rootParams.height = -1;
        ViewGroup webViewParent = webViewParent();
        if (webViewParent == null) {
            addView(mWebView, 0, rootParams);
        } else {
            addView(webViewParent, 0, rootParams);
            webViewParent.addView(mWebView, -1, -1);
        }

       instances.put(webViewId, this);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setTextZoom(100);
        webSettings.setGeolocationEnabled(true);

        // The subclass hook runs before the first load so it can configure the web view; a URL set
        // before create is loaded here.
        onCreated(mWebView);
        loadUrl();
        notifyHeartbeat();
    }

    public final void destroy() {
        if (mWebView == null) {
            return;
        }
        // The hook runs while the web view still exists. Afterwards the web view leaves its
        // holder, and a holder other than this is the webViewParent wrapper, which is removed too.
        onDestroyed(mWebView);
        
        instances.remove(webViewId);

        mWebView.stopLoading();
        ViewGroup holder = (ViewGroup) mWebView.getParent();
        if (holder != null) holder.removeView(mWebView);
        if (holder != null && holder != this) removeView(holder);
       mWebView.destroy();
        mWebView = null;

        // With mWebView now null, this cancels any pending heartbeat.
        notifyHeartbeat();
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public final WebView getWebView() {
        return mWebView;
    }

    public boolean isFullscreen() {
        // True only between _onOpenFullscreen and _onCloseFullscreen, while the original parent is
        // remembered.
        return originParent != null;
    }

    public void loadJavaScript(String jsUrl) {
        if (mWebView != null) mWebView.loadUrl(jsUrl);
    }

    public void loadUrl(String url) {
        // Empty or null becomes about:blank, and an unchanged URL is not reloaded. The URL is kept
        // even without a web view, so create loads it later.
        if (TextUtils.isEmpty(url)) {
            url = ABOUT_BLANK;
        }
        if (!Objects.equals(this.currentUrl, url)) {
            this.currentUrl = url;
            loadUrl();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        notifyHeartbeat();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        notifyHeartbeat();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        isWindowVisible = visibility == View.VISIBLE;
        notifyHeartbeat();
    }

    public final void openFullscreen() {
        if (mActivity != null) {
            FullscreenWebDialog dialog = new FullscreenWebDialog();
            Bundle bundle = new Bundle();
            bundle.putString("webViewId", webViewId);
            dialog.setArguments(bundle);
            // Tagging the dialog with webViewId lets closeFullscreen find this exact dialog again.
            dialog.show(mActivity.getSupportFragmentManager(), webViewId);
        } else {
        }
    }

    public final void closeFullscreen() {
        if (mActivity != null) {
            Fragment fragment = mActivity.getSupportFragmentManager().findFragmentByTag(webViewId);
            if (fragment instanceof FullscreenWebDialog) {
                ((FullscreenWebDialog) fragment).dismiss();
            }
        }
    }

    public void reload() {
        if (currentUrl == null || mWebView == null) {
            return;
        }
        // Reloads in place when the page still shows the stored URL; otherwise, for example after
        // navigating elsewhere, loads the stored URL again.
        if (Objects.equals(mWebView.getUrl(), currentUrl)) {
            mWebView.reload();
        } else {
            mWebView.loadUrl(currentUrl);
        }

    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private static String escapeJsString(String value) {
        // Null passes through. Backslashes are doubled first so the ones added before quotes are
        // not doubled again; it's becomes it\'s.
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    public void showHideElementById(String id, boolean isShow) {
        // Runs an immediately invoked function through a javascript: URL, setting the element's
        // display to block or none.
        String url = "javascript:(function(){ console.log('hide:" + escapeJsString(id) + "');" +
                "document.getElementById('" + escapeJsString(id) + "').style.display='" + (isShow ? "block" : "none") + "';" +
                "})();";
        loadJavaScript(url);
    }

    public void showHideElementsByClassName(String className, boolean isShow) {
        // Applies the display value to every element carrying the class, in a loop over the
        // matches.
        String url = "javascript:(function(){ console.log('hide:" + escapeJsString(className) + "');" +
                "var ele = document.getElementsByClassName('" + escapeJsString(className) + "');" +
                "for (i = 0; i < ele.length; i++) {" +
                "ele[i].style.display='" + (isShow ? "block" : "none") + "';" +
                "}})();";
        loadJavaScript(url);
    }

    public abstract void onFullscreenOpened();

    public abstract void onFullscreenClosed();

    public abstract void onCreated(@NonNull WebView webView);

    public abstract void onDestroyed(WebView webView);

    public abstract boolean closeSettings();

    public abstract void onWebViewHeartbeat();

    private void loadUrl() {
        if (currentUrl == null || mWebView == null) {
            return;
        }
        mWebView.loadUrl(currentUrl);
    }

    public boolean isNowInMap() {
        // Defaults to true; TouchInterceptWebView reads it to decide whether move events go to
        // scrolling parents.
        return true;
    }

    public ViewGroup webViewParent() {
        // Returning a group here makes create add that group in place of the bare web view and put
        // the web view inside it.
        return null;
    }

    public final void _onOpenFullscreen(ViewGroup screenParent) {
        // Ignored when already fullscreen or when there is no parent to return to.
        if (originParent != null || getParent() == null) {
            return;
        }

        // Parent, layout params and index are saved so closing can reinsert the view in the same
        // slot with the same layout.
        originParent = (ViewGroup) getParent();
        originLayoutParams = getLayoutParams();
        originViewIndex = originParent.indexOfChild(this);
        originParent.removeView(this);

        screenParent.addView(this, -1, -1);

        onFullscreenOpened();
    }

    public final void _onCloseFullscreen(ViewGroup screenParent) {
        if (originParent == null) {
            return;
        }
        screenParent.removeView(this);
        originParent.addView(this, originViewIndex, originLayoutParams);
        // Clearing originParent makes isFullscreen false again before the subclass hook runs.
        originParent = null;
        originLayoutParams = null;

        onFullscreenClosed();
    }
}
