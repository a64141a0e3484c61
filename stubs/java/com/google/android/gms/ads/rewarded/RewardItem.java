// Stand-in for Google Mobile Ads: the reward a rewarded ad grants; never granted here, as no rewarded ad loads.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
