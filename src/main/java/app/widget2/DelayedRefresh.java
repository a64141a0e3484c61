/*
 * Runs one of two widget jobs on a background thread: mode 0 redraws a widget through
 * WidgetBase.updateWidget, and mode 1 asks the owner to show its refreshing state. The constructor
 * used fixes the mode. Mode 0 coordinates with other runs through a per-widget lock kept in the
 * owner's widgetStates map.
 */
package app.widget2;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Mode 0 redraws a widget instance under its per-widget lock; mode 1 shows the refreshing state.
 */
public final class DelayedRefresh implements Runnable {
    public final int mode;
    public final WidgetBase owner;
    public final int widgetId;

    /**
     * The boolean is ignored; only this constructor's signature selects mode 0.
     */
    public DelayedRefresh(WidgetBase owner, int widgetId, boolean dummy) {
        this.mode = 0;
        this.owner = owner;
        this.widgetId = widgetId;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            ReentrantLock lock;
            // Synchronizing on the map stops two threads from each creating a lock for the same
            // widget.
            synchronized (owner.widgetStates) {
                lock = (ReentrantLock) owner.widgetStates.get(widgetId);
                if (lock == null) {
                    lock = new ReentrantLock();
                    owner.widgetStates.put(widgetId, lock);
                }
            }
            if (lock.tryLock()) {
                // The monitor of this object is held through the redraw and the one-second sleep,
                // so another mode-0 run for the same widget waits here and redraws of one widget
                // are at least a second apart.
                synchronized (lock) {
                    lock.unlock();
                    WidgetBase.updateWidget(owner, widgetId);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                }
            }
        } else {
            owner.showRefreshing(widgetId);
        }
    }

    public DelayedRefresh(WidgetBase owner, int widgetId) {
        this.mode = 1;
        this.owner = owner;
        this.widgetId = widgetId;
    }
}
