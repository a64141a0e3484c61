/*
 * Concrete ScrollingBitmapAnim that passes its context and drawable ids to the base unchanged.
 */
package app.weather.effects;

import android.content.Context;

public final class ScrollingBitmapAnimL extends ScrollingBitmapAnim {

    public ScrollingBitmapAnimL(Context ctx, int[] drawableIds) {
        super(ctx, drawableIds);
    }
}
