// Stand-in for Play services common: reports the services as available, as the stand-ins in stubs/ serve them.
package com.google.android.gms.common;

import android.content.Context;

public final class GoogleApiAvailability {
    private static final GoogleApiAvailability instance = new GoogleApiAvailability();

    private GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return instance;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        // This value is fixed here, whereas the library inspects the installed services.
        return ConnectionResult.SUCCESS;
    }
}
