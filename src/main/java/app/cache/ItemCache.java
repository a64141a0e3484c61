/*
 * Base for caches that keep views in a SparseArray, with subclasses supplying a view for each view
 * type.
 */
package app.cache;

import android.util.SparseArray;

import app.release.Releasable;

public abstract class ItemCache {
    public final SparseArray viewCache = new SparseArray();
    public abstract Releasable getItemView(int viewType);
}
