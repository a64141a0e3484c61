// Stand-in for Firebase Crashlytics internals: hears of remote config rollouts; there are none here.
package com.google.firebase.crashlytics.internal;

public interface CrashlyticsRemoteConfigListener {
}
