// Stand-in for Facebook Audience Network: the banner view; no ad is ever shown here.
package com.facebook.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.RelativeLayout;

public final class AdView extends RelativeLayout {
    public AdView(Context context) {
        super(context);
    }

    /** Lets the ad view's implementation hand a configuration change back to the view itself. */
    public static void access$001(AdView adView, Configuration configuration) {
        adView.onConfigurationChanged(configuration);
    }
}
