/*
 * Carries a target object and a kind value across a delay; when run, it treats the target as a
 * ToolbarAdsView and, if the view's context is an Activity, passes that Activity and the view's
 * gift cover image to PromotionUtils.setupGiftSwitch.
 */
package task;

import android.app.Activity;

import fenvaro.lib.weather.base.base_view.ads.ToolbarAdsView;

import net.fenvaro.android.xmlparser.utils.PromotionUtils;

/**
 * The delayed start of a toolbar gift icon (kind 12): once the ToolbarAdsView is still attached,
 * its gift icon starts playing the promoted apps.
 */
public final class SwitchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public SwitchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The cast throws ClassCastException if target holds anything other than a ToolbarAdsView.
        ToolbarAdsView view = (ToolbarAdsView) target;
        // The start is skipped if the view was detached during the delay.
        if (view.getContext() instanceof Activity && view.isAttachedToWindow()) {
            PromotionUtils.setupGiftSwitch((Activity) view.getContext(), view.iv_gift_cover);
        }
    }
}
