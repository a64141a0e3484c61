/*
 * Keeps the unscaled size in baseTextSize and always derives the shown size from it, so scaling
 * never compounds. Attached views sit in FontScaleSettings.fontScaleListeners, each change guarded
 * by that set's lock, so TextScaleUpdater can call applyScale on each of them.
 */
package fenvaro.lib.weather.ui_component.cos_view.text_view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import app.settings.FontScaleSettings;

/**
 * Text view whose text size follows the app's font size setting: the size given by the layout or
 * by setTextSize is multiplied by FontScaleHelper.getScale(), and again whenever the setting
 * changes while the view is attached.
 */
public class FontScaleTextView extends AppCompatTextView {
    // Unscaled size in px; 0 until the constructor has finished.
    private float baseTextSize;

    public FontScaleTextView(Context context) {
        super(context);
        init();
    }

    public FontScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FontScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Takes the size set by the layout attributes as the base.
        baseTextSize = getTextSize();
        applyScale();
    }

    @Override
    public void setTextSize(int unit, float size) {
        // Also covers setTextSize(float), which TextView routes here with the sp unit.
        super.setTextSize(unit, size);
        // Calls made by the super constructor come before init() and are picked up there.
        if (baseTextSize != 0f) {
            // The base becomes the new unscaled size in px, e.g. 14sp at 3 px per sp gives 42, and
            // scaling is then applied to it.
            baseTextSize = getTextSize();
            applyScale();
        }
    }

    /**
     * Sets the text size to the base size times the current scale; the layout editor shows the
     * base size.
     */
    public final void applyScale() {
        float scale = isInEditMode() ? 1f : FontScaleHelper.getScale();
        // Calls the super method so the override does not take the scaled size as a new base.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize * scale);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Same lock TextScaleUpdater holds while copying the set.
        synchronized (FontScaleSettings.fontScaleListeners) {
            FontScaleSettings.fontScaleListeners.add(this);
        }
        // The setting may have changed while the view was detached.
        applyScale();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        synchronized (FontScaleSettings.fontScaleListeners) {
            FontScaleSettings.fontScaleListeners.remove(this);
        }
    }
}
