/*
 * Runs a deferred call on a target whose type is fixed by kind, so each creator must pass the
 * matching pair. Kinds 0, 1 and the default bind a page's or card's lifecycle helper to its owner,
 * for when construction happens off the main thread. Kinds 2 and 3 retry the earthquake and report
 * loaders.
 */
package app.jma;

import app.radar.layer.WeatherViewLifecycleHelper;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 1:
                 InfoCardHolder holder = (InfoCardHolder) target;
                ((WeatherViewLifecycleHelper) holder.updater).bindLifecycle(holder.owner);
                break;
            case 2:
                EarthquakeFeedLoader loader = (EarthquakeFeedLoader) target;
                // Retries only while someone observes the state.
                if (loader.state.hasObservers()) {
                    // fetchIfStale still applies its loading and two-hour checks, so a retry may
                    // do nothing.
                    loader.fetchIfStale();
                }
                break;
            case 3: {
                ReportFeedLoader reportLoader = (ReportFeedLoader) target;
                // Retries only while someone observes the state.
                if (reportLoader.state.hasObservers()) {
                    reportLoader.fetchIfStale();
                }
                break;
            }
            case 0: {
                ReportPageHolder holder3 = (ReportPageHolder) target;
                holder3.startRunnable.bindLifecycle(holder3.owner);
                break;
            }
            default: {
                EarthquakePageHolder pageHolder = (EarthquakePageHolder) target;
                pageHolder.startRunnable.bindLifecycle(pageHolder.owner);
            }
        }
    }
}
