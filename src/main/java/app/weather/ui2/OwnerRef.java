/*
 * Tab callback that keeps a reference to its tabbed weather fragment.
 */
package app.weather.ui2;

import indicator.TabCallback;

public final class OwnerRef extends TabCallback {
    public final TabbedWeatherFragment owner;

    public OwnerRef(TabbedWeatherFragment owner) {
        this.owner = owner;
    }
}
