/*
 * Concrete ScrollingBitmapAnim that hands its context and drawable ids to the base unchanged.
 */
package app.weather.effects;

import android.content.Context;

public final class ScrollingBitmapAnimQ extends ScrollingBitmapAnim {

    public ScrollingBitmapAnimQ(Context context, int[] drawableIds) {
        super(context, drawableIds);
    }
}
