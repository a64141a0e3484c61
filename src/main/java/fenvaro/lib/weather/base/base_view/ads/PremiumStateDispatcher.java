/*
 * A Refreshable that routes each refresh by kind. With kind 0, target is treated as a
 * ToolbarAdsView, and its gift animation is started or stopped according to the current promotion
 * switch. With any other value, target is treated as a WeatherPagePresenter and its daily items
 * are reloaded.
 */
package fenvaro.lib.weather.base.base_view.ads;

import fenvaro.lib.weather.base.utils.Refreshable;
import fenvaro.lib.weather.base.utils.PromotionFunctionManager;

import app.forecast.WeatherPagePresenter;

public final class PremiumStateDispatcher implements Refreshable {
    public final int kind;
    public final Object target;

    public PremiumStateDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void refresh() {
        switch (this.kind) {
            case 0: {
                boolean isPrivacyRequired = PromotionFunctionManager.canShowPromotion();
                // The cast relies on the constructor pairing; a target that does not match its
                // kind throws ClassCastException when refresh runs.
                ToolbarAdsView ref = (ToolbarAdsView) target;
                if (isPrivacyRequired) {
                    ref.createAdsInternal();
                } else {
                    ref.destroyAdsInternal();
                }
                break;
            }
            default: {
                WeatherPagePresenter ref = (WeatherPagePresenter) target;
                ref.loadDailyItems();
                break;
            }
        }
    }
}
