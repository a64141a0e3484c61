/*
 * Holds a reference to a MapSearchActivityBase and has no behaviour of its own.
 */
package weather.map;

import fenvaro.lib.weather.ui_helper.activity.MapSearchActivityBase;

public final class MapSearchHolder {
    public final MapSearchActivityBase activity;

    public MapSearchHolder(MapSearchActivityBase mapSearchActivityBase) {
        this.activity = mapSearchActivityBase;
    }
}
