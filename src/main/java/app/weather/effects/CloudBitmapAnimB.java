/*
 * Scrolling bitmap layer that hands its context and drawable ids unchanged to ScrollingBitmapAnim.
 */
package app.weather.effects;

import android.content.Context;

public final class CloudBitmapAnimB extends ScrollingBitmapAnim {

    public CloudBitmapAnimB(Context ctx, int[] drawables) {
        super(ctx, drawables);
    }
}
