/*
 * Concrete ScrollingBitmapAnim whose constructor passes the context and resource ids straight
 * through.
 */
package app.weather.effects;

import android.content.Context;

public final class ScrollingBitmapAnimG extends ScrollingBitmapAnim {

    public ScrollingBitmapAnimG(Context context, int[] resIds) {
        super(context, resIds);
    }
}
