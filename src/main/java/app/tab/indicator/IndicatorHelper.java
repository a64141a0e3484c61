/*
 * Draws a tab indicator from the selected tab's bounds, or null, and the app bar offset.
 */
package app.tab.indicator;

import android.graphics.Canvas;
import android.graphics.RectF;

public abstract class IndicatorHelper {
    public abstract void drawIndicator(Canvas canvas, RectF rectF, int appBarOffset);
}
