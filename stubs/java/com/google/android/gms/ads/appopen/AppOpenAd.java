// Stand-in for Google Mobile Ads: a loaded app-open ad; no instance exists here, as no ad loads.
package com.google.android.gms.ads.appopen;

import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public abstract class AppOpenAd {
    public abstract String getAdUnitId();

    public abstract ResponseInfo getResponseInfo();

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);
}
