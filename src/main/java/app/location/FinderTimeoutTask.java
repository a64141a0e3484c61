/*
 * Runs on the main thread as GeocodeTask's end-of-run callback, with kind 0 on its failure path
 * and 1 on success. Unless that task is cancelled, it publishes state 4 (kind 0) or 3 (other
 * kinds), stops and clears the shared LocationFinder, and releases the geocode task.
 */
package app.location;

public final class FinderTimeoutTask implements Runnable {
    public final int kind;
    public final GeocodeTask finder;

    public FinderTimeoutTask(GeocodeTask finder, int kind) {
        this.kind = kind;
        this.finder = finder;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // The flag is read when this runs, not when it was posted, so a cancel that
                // arrives after the post still suppresses the update.
                if (!this.finder.cancelled) {
                    FormatRefreshTask.updateState(4);
                    if (FormatRefreshTask.finder != null) {
                        FormatRefreshTask.finder.stopLocked();
                        FormatRefreshTask.finder = null;
                    }
                    FormatRefreshTask.releaseTask();
                    return;
                }
                return;
            }
            default: {
                if (!this.finder.cancelled) {
                    FormatRefreshTask.updateState(3);
                    if (FormatRefreshTask.finder != null) {
                        FormatRefreshTask.finder.stopLocked();
                        FormatRefreshTask.finder = null;
                    }
                    FormatRefreshTask.releaseTask();
                    return;
                }
                return;
            }
        }
    }
}
