// Stand-in for Play Core in-app updates: what the store knows of an update of the app (here: none).
package com.google.android.play.core.appupdate;

public final class AppUpdateInfo {
    private final int updateAvailability;

    AppUpdateInfo(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    /**
     * The library's AppUpdateInfo also reports the version code and the allowed update types.
     */
    public int updateAvailability() {
        return updateAvailability;
    }
}
