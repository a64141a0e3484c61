/*
 * Contract for a file cache keyed by CacheKey, with lookup and store.
 */
package app.diskcache;

import app.encode.CacheKey;
import app.work.db.NativeLog;

import java.io.File;

public interface DiskCache {
    File getFile(CacheKey key);

    void put2(CacheKey key, NativeLog nativeLog);
}
