// Stand-in for Google Mobile Ads: the older native ad frame; never filled here, as no ad loads.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

public final class UnifiedNativeAdView extends FrameLayout {
    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public void destroy() {
        removeAllViews();
    }
}
