/*
 * Compares two objects of the type that kind fixes, ascending by one integer or long key.
 * Integer.compare and Long.compare give the sign without subtracting, so keys far apart can't
 * overflow. A comparator must only see the type of its kind, or the cast throws
 * ClassCastException.
 */
package androidx.coordinatorlayout.widget;

import java.util.Comparator;

import app.citymanager.CityWeatherState;
import app.model.Expirable;
import app.model.WeatherAlert;
import app.radar.layer.LayerItem;

/**
 * The app's comparator that the shrinker merged (no library class); all orders are
 * ascending: kinds 3 and 4 radar layers by position, 6 hourly entries by time, 7 cities by their
 * sort order, any other kind weather alerts by weight.
 */
public final class AscendingComparator implements Comparator<Object> {
    public final int kind;

    public AscendingComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            case 3:
            case 4:
                // Positions 2 and 5 give a negative result, so the layer at position 2 sorts
                // first.
                return Integer.compare(((LayerItem) first).position, ((LayerItem) second).position);
            case 6:
                return Long.compare(((Expirable) first).getTimestamp(), ((Expirable) second).getTimestamp());
            case 7:
                return Integer.compare(((CityWeatherState) first).cityInfo.sortOrder, ((CityWeatherState) second).cityInfo.sortOrder);
            default:
                return Integer.compare(((WeatherAlert) first).weight, ((WeatherAlert) second).weight);
        }
    }
}
