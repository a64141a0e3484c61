/*
 * Clears, on release, the resource reference of every entry held in a SparseArray, while the
 * entries and their keys stay in the array.
 */
package app.promo;

import android.util.SparseArray;

import ads.WeatherAdManager;

import app.release.Releasable;

public final class ResourcePool implements Releasable {
    public final SparseArray entries;

    public ResourcePool() {
        SparseArray array = new SparseArray();
        this.entries = array;
    }

    @Override
    public final void release() {
        final SparseArray array = this.entries;
        int i = 0;
        int size = array.size();
        while (i < size) {
            WeatherAdManager adController = (WeatherAdManager) array.valueAt(i);
            ((PoolEntry) adController).resource = null;
            i++;
        }
    }
}
