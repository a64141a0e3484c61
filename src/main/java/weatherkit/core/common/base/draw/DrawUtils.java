/*
 * A single static helper that sets a drawable's bounds and then draws it.
 */
package weatherkit.core.common.base.draw;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Drawing helpers shared by the custom views.
 */
public class DrawUtils {

    /** Draws drawable with size width x height centred on (cx, cy); a null drawable draws nothing. */
    public static void drawCentered(Canvas canvas, Drawable drawable, float cx, float cy, float width, float height) {
        if (drawable == null) {
            return;
        }
        // The casts drop fractions. For example, cx 50, cy 50, width 20 and height 10 give bounds
        // 40, 45, 60, 55.
        drawable.setBounds((int) (cx - width / 2), (int) (cy - height / 2), (int) (cx + width / 2), (int) (cy + height / 2));
        drawable.draw(canvas);
    }
}
