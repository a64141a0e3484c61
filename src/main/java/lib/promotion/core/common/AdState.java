/*
 * Answers two separate questions from consent and purchase state. Callers combine them as they
 * need.
 */
package lib.promotion.core.common;

import android.content.Context;

import com.google.android.ump.UserMessagingPlatform;

import promotion.PromotionSdk;
import promotion.SharedPrefsUtils;

/**
 * The ad state of the app: blocked while consent does not allow ad requests, ad-free for a user
 * who paid or removed the ads.
 */
public final class AdState {

    private AdState() {
    }

    public static boolean isBlocked(Context context) {
        // The ad state is blocked whenever the consent information does not allow ad requests.
        return !UserMessagingPlatform.getConsentInformation(context).canRequestAds();
    }

    public static boolean isAdFree(Context context) {
        // Either being a VIP or the stored is_remove_ads flag alone makes the app ad-free.
        return PromotionSdk.isVip(context) || (Boolean) SharedPrefsUtils.get(context, "is_remove_ads", Boolean.FALSE);
    }
}
