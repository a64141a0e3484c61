// Stand-in for Facebook Audience Network: what a MediaView was made with.
package com.facebook.ads.internal.api;

import android.content.Context;

public final class MediaViewConstructorParams {
    private final Context context;

    public MediaViewConstructorParams(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
