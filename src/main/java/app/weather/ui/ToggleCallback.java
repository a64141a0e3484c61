/*
 * The page calls onExpandChanged around its details animation and syncState after changes without
 * animation. While the callback is enabled, a back press is consumed here and reverses the page's
 * animator. target is cast to the type kind picks on each use, so a wrong pairing throws
 * ClassCastException.
 */
package app.weather.ui;

import androidx.activity.OnBackPressedCallback;

import app.jma.EarthquakePageHolder;
import app.jma.ReportPageHolder;

/**
 * Back-press callback of a page that can slide a details view over its list: it is enabled only
 * while the details show, and a back press slides them away again. kind picks the page: 0 life
 * index and 2 alerts (CardHost), 3 JMA reports, 4 JMA earthquakes and volcanoes.
 */
public final class ToggleCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    public ToggleCallback(Object target, int kind) {
        super(false);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Called when a details animation starts (false) and ends (whether the details now show).
     */
    public final void onExpandChanged(boolean expanded) {
        setEnabled(expanded);
    }

    /**
     * Follows the page's state after it changed without animation; while running, it stays off.
     */
    public final void syncState(boolean running) {
        setEnabled(!running && isExpanded());
    }

    private boolean isExpanded() {
        switch (kind) {
            case 3:
                // For the JMA pages the animating flag is what records that the details show.
                return ((ReportPageHolder) target).animating;
            case 4:
                return ((EarthquakePageHolder) target).animating;
            default:
                return ((CardHost) target).detailsShown;
        }
    }

    @Override
    public final void handleOnBackPressed() {
        // Disabled first, so the next back press goes past this callback. The page flag is cleared
        // before reverse, so state already reads hidden while the animation plays.
        setEnabled(false);
        switch (kind) {
            case 3: {
                ReportPageHolder holder = (ReportPageHolder) target;
                holder.animating = false;
                holder.transition.animator.reverse();
                break;
            }
            case 4: {
                EarthquakePageHolder holder = (EarthquakePageHolder) target;
                holder.animating = false;
                holder.transition.animator.reverse();
                break;
            }
            default: {
                CardHost host = (CardHost) target;
                host.detailsShown = false;
                host.animator.animator.reverse();
                break;
            }
        }
    }
}
