/*
 * Concrete ScrollingBitmapAnim that forwards its context and id array to the base as given.
 */
package app.weather.effects;

import android.content.Context;

public final class ScrollingBitmapAnimI extends ScrollingBitmapAnim {

    public ScrollingBitmapAnimI(Context ctx, int[] bitmaps) {
        super(ctx, bitmaps);
    }
}
