/*
 * Wraps a final reference to a city search activity, set once in the constructor.
 */
package app.weather.ui2;

import fenvaro.lib.weather.base.base_activity.CitySearchActivityBase;

public final class CitySearchActivityHolder {
    public final CitySearchActivityBase activity;

    public CitySearchActivityHolder(CitySearchActivityBase activity) {
        this.activity = activity;
    }
}
