/*
 * The factor is divided by the system font scale because sp sizes already include it.
 */
package fenvaro.lib.weather.ui_component.cos_view.text_view;

import android.content.res.Resources;

import app.settings.FontScaleSettings;

/**
 * Turns the font size setting into the factor applied to text sizes given in sp.
 */
public abstract class FontScaleHelper {
    // Font scales of the fixed levels 1 (normal) to 4 (extra extra large).
    private static final float[] LEVEL_SCALES = {1.0f, 1.2f, 1.4f, 1.6f};

    /**
     * Level 0 follows the system, whose scale the sp sizes already carry, so the factor is 1. A
     * fixed level replaces the system scale, e.g. level 2 with a system scale of 1.0 gives 1.2.
     */
    public static float getScale() {
        int level = FontScaleSettings.getFontScale();
        // Level 0 and any value outside 1 to 4 give 1.
        if (level < 1 || level > LEVEL_SCALES.length) {
            return 1f;
        }
        // E.g. level 4 with a system scale of 1.3 gives 1.6 / 1.3 ≈ 1.23, so the text ends at 1.6
        // times its unscaled sp size.
        return LEVEL_SCALES[level - 1] / Resources.getSystem().getConfiguration().fontScale;
    }
}
