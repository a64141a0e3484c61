/*
 * Image view that skips reloading when asked for the resource id it already shows, and otherwise
 * prefers a drawable from DrawableCache. It falls back to the normal resource load in the layout
 * editor or when the cache returns null.
 */
package fenvaro.lib.weather.ui_component.cos_view.image_view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import fenvaro.lib.weather.base.WeatherAppBase;

import app.res.drawable.DrawableCache;
import app.res.drawable.UiComponentState;

public class CachedImageView extends AppCompatImageView {
    private static final String TAG = "CachedImageView";
    /**
     * Last id applied through setImageResource; 0 means the image came from elsewhere, and a resId
     * of 0 is ignored while this is 0.
     */
    private int lastId = 0;

    public CachedImageView(Context context) {
        super(context);
    }

    public CachedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CachedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageResource(int resId) {
        if (resId == lastId) {
            return;
        }
        Drawable drawable = DrawableCache.getDrawable(resId);
        if (isInEditMode() || drawable == null) {
            super.setImageResource(resId);
            lastId = resId;
            return;
        }
        // Calls the superclass directly so the override below does not reset lastId.
        super.setImageDrawable(drawable);
        lastId = resId;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Reset so that a later setImageResource with the old id loads again instead of being
        // skipped.
        lastId = 0;
        super.setImageDrawable(drawable);
    }
}
