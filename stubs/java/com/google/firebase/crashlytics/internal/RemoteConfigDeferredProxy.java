// Stand-in for Firebase Crashlytics internals: would subscribe a listener to remote config; there is no remote config here.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

public final class RemoteConfigDeferredProxy {
    private RemoteConfigDeferredProxy() {
    }

    /** No remote config component exists, so there is nothing to subscribe the listener to. */
    public static void a(CrashlyticsRemoteConfigListener listener, Provider<?> provider) {
    }
}
