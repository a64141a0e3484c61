/*
 * Mutable holder for one migrated city; toString reads cityInfo.name, so cityInfo must be set
 * first.
 */
package app.citymanager;

import app.model.CityInfo;

public final class CityUnit {
    public CityInfo cityInfo;
    public int cityId;
    public int order;
    public boolean isCurrent;

    public CityUnit() {
    }

    public final String toString() {
        return "unit:" + this.cityId + "-" + this.cityInfo.name;
    }
}
