/*
 * A WebView that settles touch conflicts with scrolling ancestors for its host _BaseWebView. On a
 * press it asks parents not to intercept when it sits inside a ViewPager or ScrollingView. On a
 * later move inside such a container, in map mode and not fullscreen, it lets parents intercept
 * again and declines the event, so the enclosing pager or list scrolls.
 */
package fenvaro.lib.weather.ui_helper.cos_view.web_view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import androidx.core.view.ScrollingView;
import androidx.viewpager.widget.ViewPager;

public final class TouchInterceptWebView extends WebView {
    public final _BaseWebView host;

    public TouchInterceptWebView(_BaseWebView host, Context context) {
        super(context);
        this.host = host;
    }

    /**
     * Walks up the parents recursively and returns false at the first parent that is not a
     * ViewGroup, such as the view root or null.
     */
    public static boolean isInScrollContainer(final View view) {
        final ViewParent parent = view.getParent();
        if (parent instanceof ViewPager || parent instanceof ScrollingView) {
            return true;
        } else if (parent instanceof ViewGroup) {
            return isInScrollContainer((View) parent);
        } else return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            requestDisallowInterceptTouchEvent(isInScrollContainer(this));
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE && host.isNowInMap() && isInScrollContainer(this)) {
            if (!host.isFullscreen()) {
                requestDisallowInterceptTouchEvent(false);
                return false;
            }
        }

        return super.onTouchEvent(event);
    }
}
