/*
 * Draws two unit icons that trade places as the inherited switch progress sch moves. One icon is
 * drawn with progress sch and the other with 1 - sch. As one grows toward the large top-left
 * rectangle and turns opaque, the other shrinks toward the small bottom-right rectangle and fades.
 * The inherited isTempC flag decides which drawable follows sch. Both target rectangles are
 * derived from the view size and rebuilt only when that size changes.
 */
package fenvaro.app.weather.weather_04.cos_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.CallbackBase;

import fenvaro.lib.weather.ui_component.cos_view.cf_switch_view.CFSwitchView;

import app.res.drawable.DrawableCache;

import app.resources.DrawableIds;

public class CFIconSwitchView extends CFSwitchView {

    private int width, height;
    private final RectF fontPosition = new RectF();
    private final RectF backPosition = new RectF();
    private Drawable CDrawable;
    private Drawable FDrawable;

    public CFIconSwitchView(Context context) {
        super(context);
        init();
    }

    public CFIconSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CFIconSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CFIconSwitchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Moves each edge in a straight line from backPosition at progress 0 to fontPosition at
     * progress 1, and maps alpha from 76 up to 255. For a 100x60 view at progress 0.5 the
     * rectangle is (25, 15, 95, 57) and alpha is 165.
     */
    private void drawIcon(Canvas canvas, Drawable drawable, float progress) {
        float left = (fontPosition.left - backPosition.left) * progress + backPosition.left;
        float top = (fontPosition.top - backPosition.top) * progress + backPosition.top;
        float right = (fontPosition.right - backPosition.right) * progress + backPosition.right;
        float bottom = (fontPosition.bottom - backPosition.bottom) * progress + backPosition.bottom;
        drawable.setAlpha((int) (255 * (0.3f + 0.7f * progress)));
        CallbackBase.drawInRect(canvas, drawable, left, top, right, bottom);
    }

    /**
     * The layout editor loads both icons straight from resources, while at runtime they come from
     * DrawableCache.
     */
    private void init() {
        if (isInEditMode()) {
            CDrawable = ContextCompat.getDrawable(getContext(), DrawableIds.ic_ac_main_menu_unit_c);
            FDrawable = ContextCompat.getDrawable(getContext(), DrawableIds.ic_ac_main_menu_unit_f);
        } else {
            CDrawable = DrawableCache.getDrawable(DrawableIds.ic_ac_main_menu_unit_c);
            FDrawable = DrawableCache.getDrawable(DrawableIds.ic_ac_main_menu_unit_f);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // width and height start at 0, so the first draw with a real size fills both rectangles.
        // Later draws skip this work unless the size changes.
        if (width != getWidth() || height != getHeight()) {
            width = getWidth();
            height = getHeight();
            backPosition.set(width * 0.5f, height * 0.5f, width, height);
            fontPosition.set(0, 0, width * 0.9f, height * 0.9f);
        }

        Drawable frontDrawable;
        Drawable backDrawable;
        if (isTempC) {
            frontDrawable = CDrawable;
            backDrawable = FDrawable;
        } else {
            frontDrawable = FDrawable;
            backDrawable = CDrawable;
        }

        // The second call paints over the first wherever the two rectangles overlap, and the two
        // progress values always add up to 1.
        drawIcon(canvas, frontDrawable, sch);
        drawIcon(canvas, backDrawable, 1 - sch);
    }
}
