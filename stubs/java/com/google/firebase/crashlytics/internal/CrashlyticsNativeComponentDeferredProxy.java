// Stand-in for Firebase Crashlytics internals: keeps the native crash component once its provider is available.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

public final class CrashlyticsNativeComponentDeferredProxy {
    private volatile Object availableNativeComponent;

    public static void b(CrashlyticsNativeComponentDeferredProxy proxy, Provider<?> provider) {
        proxy.availableNativeComponent = provider.get();
    }
}
