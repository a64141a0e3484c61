/*
 * Concrete ScrollingBitmapAnim whose constructor passes the context and drawable ids straight
 * through.
 */
package app.weather.effects;

import android.content.Context;

public final class ScrollingBitmapAnimO extends ScrollingBitmapAnim {

    public ScrollingBitmapAnimO(Context context, int[] drawableIds) {
        super(context, drawableIds);
    }
}
