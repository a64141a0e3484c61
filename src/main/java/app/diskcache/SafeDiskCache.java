/*
 * Disk-backed DiskCache that turns each CacheKey into a string through CurveView and keeps entries
 * in an LruDiskStore in cacheDir with a fixed size limit. put2 serializes writes per string key
 * with a KeyLock from keyLocker, runs the entry's encoder into an editor file, and commits or
 * aborts the edit. getFile returns the first file of a stored entry, or null when the entry is
 * absent or the store cannot be opened. IOExceptions are swallowed on both paths.
 */
package app.diskcache;

import android.util.Log;

import app.dispatch.MultiHandler;
import app.dispatch.MultiTypeHandler;
import app.disklru.LruDiskStore;
import app.disklru.StoreEditor;
import app.encode.CacheKey;
import app.encode.EncodeOptions;
import app.encode.ResourceEncoder;
import app.work.db.CurveView;
import app.work.db.KeyLocker;
import app.work.db.NativeLog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;

public final class SafeDiskCache implements DiskCache {
    public LruDiskStore diskLruCache;
    public final KeyLocker keyLocker = new KeyLocker(6);
    public final File cacheDir;
    public final long maxSize;
    public final CurveView keyGenerator;

    public SafeDiskCache(File directory) {
        this.cacheDir = directory;
        this.maxSize = 262144000L;
        this.keyGenerator = new CurveView(7);
    }

    /**
     * Synchronized so that all callers share one store. A failed open throws and leaves the field
     * null, so the next call tries again.
     */
    public final synchronized LruDiskStore getDiskCache() throws IOException {
        if (this.diskLruCache == null) {
            this.diskLruCache = LruDiskStore.open(this.cacheDir, this.maxSize);
        }
        return this.diskLruCache;
    }

    @Override
    public final void put2(CacheKey key, NativeLog nativeLog) {
        String cacheKey = this.keyGenerator.generateKey(key);
        KeyLocker locker = this.keyLocker;
        KeyLock keyLock;
        // Finds or creates the KeyLock for this string key and counts this caller while holding
        // the locker's monitor, so threads using the same key get the same lock.
        synchronized (locker) {
            keyLock = (KeyLock) ((HashMap) locker.locks).get(cacheKey);
            if (keyLock == null) {
                keyLock = ((MultiHandler) locker.pool).obtainBuffer();
                ((HashMap) locker.locks).put(cacheKey, keyLock);
            }
            keyLock.holdCount++;
        }
        // Blocking happens outside the monitor, so different keys can write in parallel while
        // writes to the same key wait.
        keyLock.lock.lock();
        try {
            if (Log.isLoggable("DiskLruCacheWrapper", 2)) {
                Objects.toString(key);
            }
            try {
                LruDiskStore diskCache = getDiskCache();
                // If an entry already exists, an earlier put finished first and nothing is
                // written.
                if (diskCache.get(cacheKey) != null) {
                    return;
                }
                StoreEditor editor = diskCache.edit(cacheKey);
                if (editor == null) {
                    throw new IllegalStateException("Had two simultaneous puts for: ".concat(cacheKey));
                }
                try {
                    File file = editor.getFile();
                    Object data = nativeLog.data;
                    Object options = nativeLog.options;
                    // The edit is committed only when encode returns true; setting committed keeps
                    // the finally block from aborting it.
                    if (((ResourceEncoder) nativeLog.encoder).encode(data, file, (EncodeOptions) options)) {
                        LruDiskStore.completeEdit((LruDiskStore) editor.store, editor, true);
                        editor.committed = true;
                    }
                } finally {
                    // Any path that did not commit, whether encode returned false or threw, aborts
                    // the edit, and abort failures are ignored.
                    if (!editor.committed) {
                        try {
                            editor.abort();
                        } catch (IOException unused) {
                        }
                    }
                }
            } catch (IOException unused2) {
            }
        } finally {
            // Runs on every exit, including the early return for an existing entry, so the key's
            // lock is handed back to keyLocker.
            this.keyLocker.unlock(cacheKey);
        }
    }

    @Override
    public final File getFile(CacheKey key) {
        String cacheKey = this.keyGenerator.generateKey(key);
        if (Log.isLoggable("DiskLruCacheWrapper", 2)) {
            Objects.toString(key);
        }
        try {
            MultiTypeHandler entry = getDiskCache().get(cacheKey);
            if (entry != null) {
                return ((File[]) entry.target)[0];
            }
            return null;
        } catch (IOException unused) {
            return null;
        }
    }
}
