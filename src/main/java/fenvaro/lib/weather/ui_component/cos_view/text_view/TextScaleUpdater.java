/*
 * Runs on the main thread because applyScale changes view text sizes.
 */
package fenvaro.lib.weather.ui_component.cos_view.text_view;

import android.os.Handler;
import android.os.Looper;

import app.settings.FontScaleSettings;

import java.util.ArrayList;

/**
 * Re-applies the font size setting to every attached FontScaleTextView; FontScaleSettings posts
 * updateTask on the main thread after each change.
 */
public abstract class TextScaleUpdater {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Runnable updateTask = () -> {
        ArrayList views;
        synchronized (FontScaleSettings.fontScaleListeners) {
            // Copied under the lock so views attaching or detaching during the loop cannot change
            // the set being iterated, and applyScale runs without holding the lock.
            views = new ArrayList(FontScaleSettings.fontScaleListeners);
        }
        for (Object view : views) {
            ((FontScaleTextView) view).applyScale();
        }
    };
}
