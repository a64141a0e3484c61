// Stand-in for Google Mobile Ads: told the value of a paid ad; never called here, as no ad loads.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
