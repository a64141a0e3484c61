/*
 * Identifies a city's location sample by city, source code, time and coordinates, and reports
 * itself expired one hour after its fetch time. The hash is computed once in each constructor,
 * which works because all fields are final.
 */
package app.citymanager;

import app.model.DailyForecast;
import app.model.Expirable;

import java.util.Objects;

public final class LocationKey implements Expirable {
    public final long timestamp;
    public final int cityId;
    public final int sourceId;
    public final long fetchTime;
    public final double latitude;
    public final double longitude;
    public final int hash;

    // Interpolates the position between two samples at the given time
    public LocationKey(DailyForecast latestTitle, DailyForecast latestItem, long timestamp, int cityId) {
        this.cityId = cityId;
        this.sourceId = latestTitle.code;
        this.timestamp = timestamp;
        this.fetchTime = latestTitle.timestamp;

        // The factor is the hours elapsed since latestTitle's timestamp. Latitude 10 in
        // latestTitle and 8 in latestItem give 8 at factor 0 and 12 one hour later, so the value
        // is extrapolated along the line through the two samples.
        double timeFactor = (float) (this.timestamp - this.fetchTime) / 3600000f;
        this.latitude = (latestTitle.latitude - latestItem.latitude) * timeFactor + latestItem.latitude;
        this.longitude = (latestTitle.longitude - latestItem.longitude) * timeFactor + latestItem.longitude;

        this.hash = Objects.hash(cityId, sourceId, timestamp, this.latitude, this.longitude);
    }

    // Constructor for general location-based key
    public LocationKey(long currentTime, int cityId) {
        this.timestamp = currentTime;
        this.cityId = cityId;
        this.sourceId = 0;
        this.fetchTime = 0;
        this.latitude = 0;
        this.longitude = 0;
        this.hash = Objects.hash(cityId, sourceId, currentTime, (Double) this.latitude, (Double) this.longitude);
    }

    @Override
    public final boolean isExpired() {
        // A key from the two-argument constructor has fetchTime 0, so isExpired returns true for
        // any current clock later than one hour after the epoch.
        return System.currentTimeMillis() > this.fetchTime + 60 * 60000;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj != null) {
            Class cls = obj.getClass();
            if (LocationKey.class == cls) {
                LocationKey objLocationKey = (LocationKey) obj;
                // Only an exact LocationKey class matches; Double.compare treats NaN as equal to
                // itself and 0.0 as unequal to -0.0, which agrees with the Double hashes in
                // Objects.hash.
                if (this.cityId == objLocationKey.cityId && this.sourceId == objLocationKey.sourceId && this.timestamp == objLocationKey.timestamp && Double.compare(objLocationKey.latitude, this.latitude) == 0 && Double.compare(objLocationKey.longitude, this.longitude) == 0) {
                    return true;
                }

            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
