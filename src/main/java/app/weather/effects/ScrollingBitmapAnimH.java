/*
 * Concrete ScrollingBitmapAnim layer; the context and drawable ids go to the base unchanged.
 */
package app.weather.effects;

import android.content.Context;

public final class ScrollingBitmapAnimH extends ScrollingBitmapAnim {

    public ScrollingBitmapAnimH(Context ctx, int[] drawables) {
        super(ctx, drawables);
    }
}
