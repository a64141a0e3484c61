/*
 * Concrete ScrollingBitmapAnim whose constructor hands the context and drawable ids straight up.
 */
package app.weather.effects;

import android.content.Context;

public final class ScrollingBitmapAnimK extends ScrollingBitmapAnim {

    public ScrollingBitmapAnimK(Context ctx, int[] trgDrawables) {
        super(ctx, trgDrawables);
    }
}
