/*
 * Carries one download event of a theme zip from the download thread to the main thread. The event
 * is built from a style name and either a kind or a percentage, then posted; run() calls the
 * matching WeatherCallback method on every screen listener and waiting widget. All fields are
 * final and set in the constructors, so a posted event needs no locking.
 */
package app.weather;

import java.util.ArrayList;

/**
 * Posted to the main thread to tell every theme listener and waiting widget about one download
 * event: kind 0 loading, 1 failed, 2 downloaded, 3 cancelled, 4 finished, 5 zip removed, 6
 * progress.
 */
public final class LocalTask implements Runnable {
    public final String styleName;
    public final int kind;
    public final int progress;

    /**
     * The byte argument only selects this constructor.
     */
    public LocalTask(String styleName, int kind, byte unused) {
        this.styleName = styleName;
        this.kind = kind;
        this.progress = 0;
    }

    /**
     * Progress event: kind is fixed at 6, so run() falls to the default case and calls onResult
     * with this percentage.
     */
    public LocalTask(String styleName, int progress) {
        this.styleName = styleName;
        this.kind = 6;
        this.progress = progress;
    }

    @Override
    public final void run() {
        // Copies are iterated, so a callback may unregister itself.
        ArrayList<WeatherCallback> callbacks = new ArrayList<>();
        // Each set is locked only while it is copied, so callbacks run without holding either
        // lock; screen listeners are called before waiting widgets.
        synchronized (MainHandlers.listeners) {
            callbacks.addAll(MainHandlers.listeners);
        }
        synchronized (MainHandlers.pendingCallbacks) {
            callbacks.addAll(MainHandlers.pendingCallbacks);
        }
        for (WeatherCallback callback : callbacks) {
            switch (kind) {
                case 0:
                    callback.onLoading(styleName);
                    break;
                case 1:
                    callback.onFailed(styleName);
                    break;
                case 2:
                    callback.onUpdated(styleName);
                    break;
                case 3:
                    callback.onCancelled(styleName);
                    break;
                case 4:
                    callback.onFinished(styleName);
                    break;
                case 5:
                    callback.onRefreshed(styleName);
                    break;
                default:
                    callback.onResult(progress, styleName);
                    break;
            }
        }
    }
}
