/*
 * Concrete ScrollingBitmapAnim that forwards its context and drawable ids to the base unchanged.
 */
package app.weather.effects;

import android.content.Context;

public final class ScrollingBitmapAnimF extends ScrollingBitmapAnim {

    public ScrollingBitmapAnimF(Context ctx, int[] drawableIds) {
        super(ctx, drawableIds);
    }
}
