// Stand-in for Google Mobile Ads: SDK start-up; nothing to start, only the app-muted flag is kept.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private static boolean appMuted;

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }

    public static void setAppMuted(boolean muted) {
        appMuted = muted;
    }
}
