/*
 * Returns a context whose configuration carries the font scale from the settings, made by copying
 * the base configuration and overriding only fontScale.
 */
package weatherbase.context;

import android.content.Context;
import android.content.res.Configuration;

import weatherlib.core.app.common.prefs.Preferences;

/**
 * Wraps the base context of the weather4 activities so their resources use the font size chosen in
 * the settings; a recreated activity picks up a changed size this way.
 */
public final class ContextHelper {

    private ContextHelper() {
    }

    /**
     * Returns newBase itself when its font scale already matches the setting. The name identifies
     * the activity the context is made for.
     */
    public static Context wrapContext(Context newBase, String name) {
        float scale = Preferences.FontScale.getScale();
        Configuration current = newBase.getResources().getConfiguration();
        // Compares the floats exactly, and when they are equal no new context is made. For
        // example, a setting of 1.4 over a base of 1.0 gives a copy with fontScale 1.4 and all
        // other fields unchanged.
        if (current.fontScale == scale) {
            return newBase;
        }
        Configuration configuration = new Configuration(current);
        configuration.fontScale = scale;
        return newBase.createConfigurationContext(configuration);
    }
}
