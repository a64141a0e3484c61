/*
 * Holds a lifecycle observer; postDelayedRefresh schedules the observer's startup task on the
 * observer's handler to run 200 ms later.
 */
package fenvaro.lib.weather.base.utils;

public final class DelayedRefreshPoster {
    public final PromotionFunctionManager.LocalLifecycleEventObserver observer;

    public DelayedRefreshPoster(PromotionFunctionManager.LocalLifecycleEventObserver value) {
        this.observer = value;
    }

    public final void postDelayedRefresh() {
        observer.getHandler().postDelayed(observer.getStartupTask(), 200L);
    }
}
