/*
 * Runs a download queue for theme zips. download() appends a theme and marks it downloading; when
 * the queue was empty, it starts a daemon thread running runQueue. That thread fetches the head
 * into a temporary file and removes it from the queue only afterwards. It then sets the theme's
 * final state and posts a result event and a finished event through the shared main-thread
 * handler. The queue list is the lock for every read and change of it, and retryCount 3 is the
 * signal that stops the copy loop.
 */
package app.weather;

import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.zip.ZipFile;

import app.res.RetryEntry;
import app.res.WidgetRuntime;
import app.res.WidgetStyle;
import app.widget2.WidgetListener;
import weather.proxy.ClosingInputStream;
import weather.proxy.WeatherApi;

/**
 * Downloads the zips of the downloadable widget themes, one at a time in queue order, into the
 * wrv_download cache folder, and reports each step to the registered listeners on the main thread.
 * A theme's download.retryCount holds its state as the theme list shows it: 0 not present, 1
 * downloading (failCount holds the percentage), 2 present, 3 cancel requested, -1 failed.
 */
public final class MainHandlers {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Theme screens listening for download events.
     */
    public static final HashSet<WeatherCallback> listeners = new HashSet<>();
    /**
     * Widgets waiting for their theme's zip; one per widget id.
     */
    public static final HashSet<WidgetListener> pendingCallbacks = new HashSet<>();
    /**
     * Themes to download; the head is the one downloading now.
     */
    public static final ArrayList<WidgetStyle> downloadQueue = new ArrayList<>();

    private MainHandlers() {
    }

    /**
     * True only when the zip's cache path names an existing regular file; its contents are not
     * checked.
     */
    public static boolean isDownloaded(WidgetStyle style) {
        // Styles are built before the application sets the widget context; nothing is known then.
        if (WidgetRuntime.appContext == null) {
            return false;
        }
        return new File(WeatherUtils.getCacheFilePath(style.zipName)).isFile();
    }

    /**
     * Whether the theme's zip is on the device and opens as a zip: a widget draws a present theme
     * (state 2) only then, and has a missing or broken zip deleted and fetched again.
     */
    public static boolean isDownloading(WidgetStyle style) {
        if (!isDownloaded(style)) {
            return false;
        }
        // Opening the file as a ZipFile reads its central directory, so a truncated or non-zip
        // file throws here and counts as absent; the zip is closed right away.
        try (ZipFile zip = new ZipFile(WeatherUtils.getCacheFilePath(style.zipName))) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Queues the theme's zip; false when it is already queued or has nothing to download.
     */
    public static boolean download(WidgetStyle style) {
        if (style.download == null) {
            return false;
        }
        boolean start;
        synchronized (downloadQueue) {
            // A theme already queued is not queued twice, and that includes the one being fetched,
            // which stays at the head until fetch returns.
            if (downloadQueue.contains(style)) {
                return false;
            }
            downloadQueue.add(style);
            // Only the call that takes the queue from empty to one entry starts a thread; later
            // calls just append, and the running loop picks them up.
            start = downloadQueue.size() == 1;
        }
        style.download.retryCount = 1;
        style.download.failCount = 0;
        handler.post(new LocalTask(style.styleName, 0, (byte) 0));
        if (start) {
            Thread thread = new Thread(MainHandlers::runQueue, "wrv_download");
            thread.setDaemon(true);
            thread.start();
        }
        return true;
    }

    /**
     * A widget's theme changed on disk: its zip is fetched again if it is gone.
     */
    public static void applyStyle(WidgetStyle style) {
        if (style.download != null && !isDownloaded(style)) {
            download(style);
        }
    }

    private static void runQueue() {
        while (true) {
            WidgetStyle style;
            synchronized (downloadQueue) {
                if (downloadQueue.isEmpty()) {
                    return;
                }
                style = downloadQueue.get(0);
            }
            boolean ok = fetch(style);
            synchronized (downloadQueue) {
                downloadQueue.remove(style);
            }
            RetryEntry entry = style.download;
            if (entry.retryCount == 3) {
                // Cancelled: the cancelling side already told the listeners.
                entry.retryCount = 0;
            } else if (ok) {
                entry.retryCount = 2;
                handler.post(new LocalTask(style.styleName, 2, (byte) 0));
            } else {
                entry.retryCount = -1;
                handler.post(new LocalTask(style.styleName, 1, (byte) 0));
            }
            // Every fetched theme ends with a finished event, whether it succeeded, failed or was
            // cancelled. It comes after the result event because the handler runs posts in order.
            handler.post(new LocalTask(style.styleName, 4, (byte) 0));
        }
    }

    /**
     * Writes the zip to a temporary file first, so a broken download never replaces a good zip.
     */
    private static boolean fetch(WidgetStyle style) {
        RetryEntry entry = style.download;
        File target = new File(WeatherUtils.getCacheFilePath(style.zipName));
        File temp = new File(target.getPath() + ".tmp");
        File dir = target.getParentFile();
        // The cache folder is created on first use; failing to create it counts as a failed
        // download.
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        // The entry's title holds the zip URL and its timestamp the expected size. The
        // "WidgetThemeHost" setting, when set, takes the place of the themes' host.
        String host = PreferenceManager.getDefaultSharedPreferences(WidgetRuntime.appContext).getString("WidgetThemeHost", null);
        ClosingInputStream stream = WeatherApi.fetchStream(host == null ? entry.title : entry.title.replace("https://themes.example", host));
        // No stream means the request failed before any byte arrived; the theme ends as failed and
        // no temp file is written.
        if (stream == null) {
            return false;
        }
        long total = 0;
        int lastPercent = -1;
        try (InputStream in = stream; OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                // Cancel is checked after each read and before writing, so the chunk read when it
                // is seen is dropped.
                if (entry.retryCount == 3) {
                    break;
                }
                out.write(buffer, 0, read);
                total += read;
                if (entry.timestamp > 0) {
                    // timestamp holds the expected size: e.g. 50,000 of 200,000 bytes gives 25,
                    // and the value is capped at 100 if more arrives than expected. Only a change
                    // in whole percent posts an event.
                    int percent = (int) Math.min(100, total * 100 / entry.timestamp);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        entry.failCount = percent;
                        handler.post(new LocalTask(style.styleName, percent));
                    }
                }
            }
        } catch (IOException e) {
            temp.delete();
            return false;
        }
        // A cancelled copy or an empty body leaves nothing behind and reports false; runQueue then
        // tells a cancel (state 3) from a failure.
        if (entry.retryCount == 3 || total == 0) {
            temp.delete();
            return false;
        }
        return temp.renameTo(target);
    }
}
