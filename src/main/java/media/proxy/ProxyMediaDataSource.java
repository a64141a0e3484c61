/*
 * Feeds Android media playback from a cache file that a download fills in the background. readAt
 * polls the shared ProxyCache under its lock until the requested byte is on disk, and getSize
 * waits for the total length to be reported. close releases the file and ends both waits. The
 * cache's closed flag, totalLength, files and lock are the state shared with the writing side, and
 * waitingPosition exposes which offset a reader is blocked on.
 */
package media.proxy;

import android.content.Context;
import android.media.MediaDataSource;
import android.text.TextUtils;

import com.bykv.vk.openvk.sw.sw.sw.ggv.ggv;

import cache.ProxyCache;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.ConcurrentHashMap;

public final class ProxyMediaDataSource extends MediaDataSource implements AutoCloseable {
    public final ggv task;
    public final ProxyCache proxyCache;
    public final Context context;
    /**
     * Shared by every instance; close removes the entry keyed by task.xg().
     */
    public static final ConcurrentHashMap activeSources = new ConcurrentHashMap();
    /**
     * Integer.MIN_VALUE marks the size as not yet computed; once getSize stores a real value,
     * including -1, later calls return it without waiting again.
     */
    public long cachedSize = Integer.MIN_VALUE;

    public ProxyMediaDataSource(Context context, ggv task) {
        this.context = context;
        this.task = task;
        this.proxyCache = new ProxyCache(task);
    }

    @Override
    public final void close() {
        this.task.dzi();
        ProxyCache cache = this.proxyCache;
        if (cache != null) {
            try {
                if (!cache.closed) {
                    cache.randomAccessFile.close();
                }
                File tempFile = cache.tempFile;
                if (tempFile != null) {
                    // Both files get their modification time set to now; any failure here is
                    // ignored, along with close errors.
                    tempFile.setLastModified(System.currentTimeMillis());
                }
                File cacheFile = cache.cacheFile;
                if (cacheFile != null) {
                    cacheFile.setLastModified(System.currentTimeMillis());
                }
            } catch (Throwable ignored) {
            }
            // Set even when closing failed, so the wait loops in getSize and readAt stop at their
            // next check.
            cache.closed = true;
        }

        activeSources.remove(this.task.xg());
    }

    @Override
    public final long getSize() throws IOException {
        if (cachedSize == Integer.MIN_VALUE) {
            long size = -1L;
            // With no context or an empty task.dzi() value the size is reported as -1 without
            // caching it, so a later call tries again.
            if (this.context == null || TextUtils.isEmpty(task.dzi())) {
                return -1L;
            }
            ProxyCache cache = proxyCache;
            // An existing cache file already gives the length; otherwise wait for the writer to
            // set totalLength.
            boolean lengthKnown = cache.cacheFile.exists();
            if (lengthKnown) {
                cache.totalLength = cache.cacheFile.length();
            } else {
                synchronized (cache.lock) {
                    // poll until the total length is reported or the cache is closed, for a bounded number of rounds
                    int waited = 0;
                    // waited grows by 15 per round while each wait is 5 ms, so the loop ends after
                    // at most 1334 rounds (15 × 1334 = 20010 > 20000); if neither condition held
                    // by then, lengthKnown stays false and -1 is cached.
                    do {
                        if (cache.totalLength != Integer.MIN_VALUE || cache.closed) {
                            lengthKnown = true;
                            break;
                        }
                        waited += 15;
                        try {
                            cache.lock.wait(5L);
                        } catch (InterruptedException e) {
                            throw new IOException("total length InterruptException");
                        }
                    } while (waited <= 20000);
                }
            }
            // If the cache closed first, whatever totalLength holds is taken; if that is still
            // Integer.MIN_VALUE, the next call computes the size again.
            if (lengthKnown) {
                size = cache.totalLength;
            }
            cachedSize = size;
        }
        return cachedSize;
    }

    @Override
    public final int readAt(long pos, byte[] buffer, int offset, int size) throws IOException {
        ProxyCache cache = proxyCache;
        try {
            // A read starting exactly at the known end reports end of stream at once.
            if (pos == cache.totalLength) {
                return -1;
            }
            int waited = 0;
            int read = 0;
            while (!cache.closed) {
                synchronized (cache.lock) {
                    File cacheFile = cache.cacheFile;
                    // Bytes below the current file length are on disk: the cache file if it
                    // exists, otherwise the temp file still being written.
                    if (pos < (cacheFile.exists() ? cacheFile.length() : cache.tempFile.length())) {
                        cache.randomAccessFile.seek(pos);
                        read = cache.randomAccessFile.read(buffer, offset, size);
                    } else {
                        // data not written yet: wait for the downloader
                        waited += 33;
                        // waitingPosition holds the blocked offset only during the 33 ms wait and
                        // is reset to -1 afterwards.
                        cache.waitingPosition = pos;
                        cache.lock.wait(33L);
                        cache.waitingPosition = -1L;
                    }
                }
                if (read > 0) {
                    return read;
                }
                // Gives up with an IOException when cache.downloader.sw() is true, errorCode is
                // not -100, and the length was either never resolved or resolved to -1.
                if (cache.downloader.sw() && cache.errorCode != -100
                        && (!cache.lengthResolved || cache.totalLength == -1L)) {
                    throw new IOException();
                }
                // With 33 added per wait, the timeout fires after 607 waits (33 × 607 = 20031).
                if (waited >= 20000) {
                    throw new SocketTimeoutException();
                }
            }
            // Reached when the cache is closed before any bytes were read, including a close that
            // happens while waiting.
            return -1;
        } catch (Throwable e) {
            // IOExceptions, SocketTimeoutException among them, pass through unchanged; any other
            // Throwable, such as an InterruptedException from the wait, becomes a plain
            // IOException.
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            throw new IOException();
        }
    }
}
