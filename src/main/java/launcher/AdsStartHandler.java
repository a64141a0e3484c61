/*
 * Holds an activity and a start callback until onAdsReady is called. That call turns on both ad
 * flags, asks each GmsAdsInitListener in PrivacyPolicyManager's observer set to create its ads,
 * and then tells the callback.
 */
package launcher;

import android.app.Activity;

import java.util.ArrayList;

import callback.ViewAction;
import fenvaro.lib.weather.base.base_view.ads.GmsAdsInitListener;
import fenvaro.lib.weather.base.utils.PrivacyPolicyManager;
import fenvaro.lib.weather.base.utils.PromotionFunctionManager;

/**
 * Goes on with the start once the ads SDK may be used (consent given or not needed, or the consent
 * status could not be had): ads are allowed from now on, the ad views that waited for this load
 * their ads, and the start's callback is told.
 */
public final class AdsStartHandler {
    public final Activity activity;
    public final ViewAction callback;

    public AdsStartHandler(Activity activity, ViewAction callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void onAdsReady() {
        // Both flags are set before any view runs createAdsInternal, so code run from there
        // already sees them set.
        PrivacyPolicyManager.adsAllowed = true;
        PromotionFunctionManager.adsEnabled = true;
        // A copy, as a view may change the set while it creates its ads.
        for (Object listener : new ArrayList<Object>(PrivacyPolicyManager.registeredObservers)) {
            // Observers of any other type in the set are skipped.
            if (listener instanceof GmsAdsInitListener) {
                ((GmsAdsInitListener) listener).adsView.createAdsInternal();
            }
        }
        // callback may be null, and the ads still start without it.
        if (callback != null) {
            callback.onShow();
        }
    }
}
