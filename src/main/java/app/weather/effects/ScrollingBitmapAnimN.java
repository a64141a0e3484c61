/*
 * Concrete ScrollingBitmapAnim layer forwarding its context and drawable id array as given.
 */
package app.weather.effects;

import android.content.Context;

public final class ScrollingBitmapAnimN extends ScrollingBitmapAnim {

    public ScrollingBitmapAnimN(Context ctx, int[] drawableIds) {
        super(ctx, drawableIds);
    }
}
