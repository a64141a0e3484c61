/*
 * Looks up a drawable by resource id in a shared SparseArray under that array's lock. On a miss it
 * loads the drawable through ContextCompat with UiComponentState.app as context, and does not
 * store it.
 */
package app.res.drawable;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

public abstract class DrawableCache {
    public static final SparseArray drawableCache = new SparseArray();

    public static Drawable getDrawable(int id) {
        Drawable cached;
        SparseArray sparseArray = drawableCache;
        synchronized (sparseArray) {
            cached = (Drawable) sparseArray.get(id);
        }
        return cached != null ? cached : ContextCompat.getDrawable(UiComponentState.app, id);
    }
}
