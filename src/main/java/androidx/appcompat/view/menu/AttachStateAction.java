/*
 * Starts work when a view is attached to a window and stops it when the view is detached.
 * Depending on kind, the work is the map's progress animation, a city row's observer on
 * SharedStore.sharedStore, or a weather page's scroll runnable. Each attach branch has a matching
 * detach branch, so the work runs only while the view is attached.
 */
package androidx.appcompat.view.menu;

import android.view.View;

import app.citymanager.SharedStore;
import app.forecast.WeatherPagePresenter;
import app.weather.cityui.CityItemViewHolder;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

/**
 * The app's attach-state listener that the shrinker merged (no library class): kind 2
 * runs the radar map's loading spinner while it is attached, 3 follows the locate state for a city
 * row, any other kind runs a weather page's quarter-hour refresh while its list is attached.
 */
public final class AttachStateAction implements View.OnAttachStateChangeListener {
    public final Object target;
    public final int kind;

    public AttachStateAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch (kind) {
            case 2:
                ((_GoWeatherMapView) target).progressAnim.start();
                return;
            case 3:
                // The observer is added without an owner, so the detach branch has to remove it
                // again or it would keep the holder reachable.
                SharedStore.sharedStore.observeForever(((CityItemViewHolder) target).attachListener);
                return;
            default: {
                WeatherPagePresenter presenter = (WeatherPagePresenter) target;
                // The page is bound to its city before its list is attached.
                if (presenter.weatherModel != null) {
                    // The runnable runs at once on attach. A page not yet bound to a city starts
                    // nothing.
                    presenter.scrollRunnable.run();
                }
            }
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (kind) {
            case 2:
                ((_GoWeatherMapView) target).progressAnim.cancel();
                return;
            case 3: {
                CityItemViewHolder holder = (CityItemViewHolder) target;
                SharedStore.sharedStore.removeObserver(holder.attachListener);
                // Also cancels any running row animation so it does not go on for a detached view.
                if (holder.animator != null) {
                    holder.animator.cancel();
                }
                return;
            }
            default: {
                WeatherPagePresenter presenter = (WeatherPagePresenter) target;
                // Removes any pending posts of scrollRunnable from the list, so nothing of it runs
                // while detached. The next attach starts it again.
                presenter.recyclerView.removeCallbacks(presenter.scrollRunnable);
            }
        }
    }
}
