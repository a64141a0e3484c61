/*
 * Another ScrollingBitmapAnim layer; its constructor forwards the context and id array as given.
 */
package app.weather.effects;

import android.content.Context;

public final class CloudBitmapAnimC extends ScrollingBitmapAnim {

    public CloudBitmapAnimC(Context ctx, int[] bm) {
        super(ctx, bm);
    }
}
