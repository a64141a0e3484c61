/*
 * Carries the outcome of one locating round from LocationFinder to the finder's listener: a
 * non-null location is reported as found, a null one as a failure.
 */
package relay;

import android.location.Location;

import app.location.LocationFinder;
import app.location.LocationProvider;
import app.location.ProviderListener;

/**
 * Posted by LocationFinder once a locating round has ended: hands the chosen fix (or, when every
 * provider failed, the failure) to the finder's own listener on the main thread. The provider that
 * gave the fix, the kind and the flag are kept as the finder passes them.
 */
public final class RelayRunnable implements Runnable {
    public final LocationFinder finder;
    public final Location location;
    public final LocationProvider provider;
    public final int kind;
    public final boolean flag;

    public RelayRunnable(LocationFinder finder, Location location, LocationProvider provider, int kind, boolean flag) {
        this.finder = finder;
        this.location = location;
        this.provider = provider;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // The listener is read when the runnable runs, not when it is posted, so one cleared in
        // between gets nothing and one swapped in gets the result.
        ProviderListener listener = finder.listener;
        if (listener == null) {
            return;
        }
        if (location != null) {
            listener.onLocationFound(finder, location);
        } else {
            listener.onProviderFailed(finder);
        }
    }
}
