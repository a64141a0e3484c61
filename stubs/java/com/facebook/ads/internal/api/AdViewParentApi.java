// Stand-in for Facebook Audience Network: what an ad view's implementation hands back to the view.
package com.facebook.ads.internal.api;

import android.content.res.Configuration;

public interface AdViewParentApi {
    void onConfigurationChanged(Configuration configuration);
}
