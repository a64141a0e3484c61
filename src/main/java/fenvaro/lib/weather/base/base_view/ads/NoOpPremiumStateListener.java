/*
 * A Refreshable that _BaseAdsView registers in PrivacyPolicyManager.shownActivities. Its refresh
 * ignores the change, and the constructor does not keep the view.
 */
package fenvaro.lib.weather.base.base_view.ads;

import fenvaro.lib.weather.base.utils.Refreshable;

public final class NoOpPremiumStateListener implements Refreshable {

    public NoOpPremiumStateListener(_BaseAdsView baseAdsView) {
    }

    @Override
    public void refresh() {
        // Premium State Changed
        // Do nothing
    }
}
