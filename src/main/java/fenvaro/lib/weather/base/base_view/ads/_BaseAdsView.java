/*
 * A base class for ad views that allows ad creation only when privacy consent is given, the user
 * is not VIP, and the is_remove_ads preference is off. A static set tracks which views currently
 * hold ads. createAdsInternal and destroyAdsInternal, which the lifecycle base calls, wrap the
 * createAds and destroyAds hooks so that each runs at most once per create and destroy pair. They
 * also update global counters and register or unregister listeners with PrivacyPolicyManager.
 * While consent is missing, the view leaves a GmsAdsInitListener in registeredObservers.
 */
package fenvaro.lib.weather.base.base_view.ads;

import android.content.Context;
import android.util.AttributeSet;

import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.utils.WeatherMarker;
import fenvaro.lib.weather.base.utils.Refreshable;
import fenvaro.lib.weather.base.utils.PrivacyPolicyManager;

import java.util.HashSet;

public abstract class _BaseAdsView extends _LifecycleAdsView {
    private static final String TAG = "_BaseAdsView";

    /**
     * Membership in this set is the created flag that isCreatedAds reads. Because the set is
     * static, it keeps strong references to views until destroyAdsInternal removes them.
     */
    public static final HashSet<_BaseAdsView> ATTACHED_SET = new HashSet<>();

    /**
     * These counters are bumped only when createAds or destroyAds actually runs, not when a call
     * is skipped.
     */
    public static int createCount;
    public static int destroyCount;

    public _BaseAdsView(Context context) {
        super(context);
    }

    public _BaseAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public _BaseAdsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public _BaseAdsView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    // region===================================Premium Check=======================================

    private final Refreshable onPremiumStateChangeListener = new NoOpPremiumStateListener(this);
    private final WeatherMarker onGmsAdsInitListener = new GmsAdsInitListener(this);

    // endregion

    // region======================================Ads=============================================

    public abstract void createAds();

    public abstract void destroyAds();

    @Override
    public void createAdsInternal() {
        if (isInEditMode()) {
            return;
        }

        // All three conditions must hold. The preference reads as FALSE when it is unset.
        if (PrivacyPolicyManager.adsAllowed && !promotion.PromotionSdk.isVip(WeatherAppBase.instance)
                && !(Boolean) promotion.SharedPrefsUtils.get(WeatherAppBase.instance, "is_remove_ads", Boolean.FALSE)) {
            // This guard turns repeated calls into no-ops while the view already holds ads.
            if (!isCreatedAds()) {
                ++createCount;
                createAds();
                ATTACHED_SET.add(this);
                PrivacyPolicyManager.shownActivities.add(onPremiumStateChangeListener);
            }
        } else {
            // Only missing consent registers the waiting listener; a VIP user or one with ads
            // removed is not registered.
            if (!PrivacyPolicyManager.adsAllowed) {
                PrivacyPolicyManager.registeredObservers.add(onGmsAdsInitListener);
            }
        }
    }

    @Override
    public void destroyAdsInternal() {
        if (isInEditMode()) {
            return;
        }
        if (isCreatedAds()) {
            ++destroyCount;
            destroyAds();
            ATTACHED_SET.remove(this);
            PrivacyPolicyManager.shownActivities.remove(onPremiumStateChangeListener);
        }
        // This runs even when no ads were created, so a view still waiting for consent stops
        // waiting once it is destroyed.
        PrivacyPolicyManager.registeredObservers.remove(onGmsAdsInitListener);
    }

    public boolean isCreatedAds() {
        // Relies on View keeping identity-based equals and hashCode.
        return ATTACHED_SET.contains(this);
    }
    // endregion

}
