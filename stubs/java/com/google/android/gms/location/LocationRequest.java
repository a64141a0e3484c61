// Stand-in for Play services location: how precise and how often location updates are wanted.
package com.google.android.gms.location;

public final class LocationRequest {
    /** 100 high accuracy, 102 balanced (the default), 104 low power, 105 passive. */
    int priority = 102;
    /** The SDK's default interval: one hour. */
    long intervalMillis = 60L * 60L * 1000L;
    boolean waitForAccurateLocation;

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setWaitForAccurateLocation(boolean waitForAccurateLocation) {
        this.waitForAccurateLocation = waitForAccurateLocation;
        return this;
    }

    public int getPriority() {
        return priority;
    }
}
