/*
 * LRU cache of ResourceHolder values keyed by CacheKey, weighted by each holder's size, which
 * releases evicted holders and shrinks on trim requests.
 */
package app.diskcache;

import app.encode.CacheKey;
import app.lru.SizedCache;
import app.util2.ResourceHolder;
import app.util2.ResourceListener;

public final class ResourceLruCache extends SizedCache {
    public ResourceListener listener;

    @Override
    public final int getSize(Object obj) {
        ResourceHolder resourceHolder = (ResourceHolder) obj;
        // A null holder still counts as size 1.
        return resourceHolder == null ? 1 : resourceHolder.getSize();
    }

    @Override
    public final void onItemEvicted(Object obj, Object obj2) {
        CacheKey cacheKey = (CacheKey) obj;
        ResourceHolder resourceHolder = (ResourceHolder) obj2;
        if (this.listener == null || resourceHolder == null) {
            return;
        }
        // Without a listener, an evicted holder is simply dropped.
        this.listener.releaser.release(resourceHolder, true);
    }

    public final void onTrim(int level) {
        // Level 40 or above empties the cache; levels 20 to 39 and exactly 15 halve it, so a max
        // size of 1000 trims to 500; other levels do nothing.
        if (level >= 40) {
            trimToSize(0L);
        } else if (level >= 20 || level == 15) {
            long currentMaxSize;
            synchronized (this) {
                currentMaxSize = this.maxSize;
            }
            trimToSize(currentMaxSize / 2);
        }
    }

    public ResourceLruCache(long j) {
        super(j);
    }
}
