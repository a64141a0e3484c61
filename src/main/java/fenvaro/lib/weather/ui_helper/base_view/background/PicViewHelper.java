/*
 * Passes placeholder, fade duration and raw resource ids to BackgroundManager using the view's
 * context, and keeps the view itself.
 */
package fenvaro.lib.weather.ui_helper.base_view.background;

import android.view.View;

/**
 * Background manager that paints into one view: each refresh redraws the view.
 */
public class PicViewHelper extends BackgroundManager {
    public final View view;

    public PicViewHelper(View view, int placeholderResId, long durationMillis, int rawResId) {
        super(view.getContext(), placeholderResId, durationMillis, rawResId);
        this.view = view;
    }
}
