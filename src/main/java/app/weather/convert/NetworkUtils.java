/*
 * Holds a shared click-throttle timestamp and a one-line inflate helper.
 */
package app.weather.convert;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Click guard shared by the app's click listeners, and inflating a layout for a parent without
 * attaching it.
 */
public abstract class NetworkUtils {

    public static long lastClickTime;

    /**
     * True when this click comes less than 500 ms after the last accepted one; such a click is
     * ignored by its caller and does not move the time.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // e.g. with the last click accepted at 1,000 ms, a click at 1,300 is rejected and one at
        // 1,600 is accepted and becomes the new mark. A mark of 0 means no click yet, and a time
        // earlier than the mark is accepted.
        if (lastClickTime != 0L && now - lastClickTime < 500L && now >= lastClickTime) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static View inflate(ViewGroup parent, LayoutInflater inflater, int layoutId) {
        return inflater.inflate(layoutId, parent, false);
    }
}
