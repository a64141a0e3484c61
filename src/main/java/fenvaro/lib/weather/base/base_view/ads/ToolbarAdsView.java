/*
 * A toolbar view that centers an inflated gift item and drives its GiftSwitchView from the
 * promotion state. On attach it schedules gift setup if promotion is allowed, and it registers a
 * PremiumStateDispatcher in PrivacyPolicyManager.shownActivities so later refreshes can start or
 * stop the gift. On detach it stops the gift and unregisters. Scheduling cancels any pending setup
 * before posting it one second later.
 */
package fenvaro.lib.weather.base.base_view.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.utils.Refreshable;
import fenvaro.lib.weather.base.utils.PrivacyPolicyManager;
import fenvaro.lib.weather.base.utils.PromotionFunctionManager;

import app.ids.LayoutIds;
import app.ids.ViewIds;
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;
import task.SwitchRunnable;

public class ToolbarAdsView extends RelativeLayout {
    // region===================================GiftSwitchAd=======================================

    public GiftSwitchView iv_gift_cover;
    /**
     * A single instance is kept so that removeCallbacks in both create and destroy can cancel an
     * earlier post.
     */
    private final Runnable setupToolbarGiftRunnable = new SwitchRunnable(this, 12);

    /**
     * The same instance is added to and removed from shownActivities; a new object would leave the
     * registered listener behind.
     */
    private final Refreshable onPremiumStateChangeListener = new PremiumStateDispatcher(this, 0);

    // endregion

    public ToolbarAdsView(Context context) {
        super(context);
        init();
    }

    public ToolbarAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ToolbarAdsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ToolbarAdsView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    private void init() {
        // Called only for its side effect: it throws a NullPointerException at once if the
        // application instance is not set yet.
        WeatherAppBase.instance.getClass();
        View giftLayout = LayoutInflater.from(getContext()).inflate(LayoutIds.layout_toolbar_gift_item, this, false);
        // For a RelativeLayout, generateDefaultLayoutParams returns RelativeLayout.LayoutParams,
        // so the cast holds and addRule can center the gift item.
        LayoutParams giftLp = (LayoutParams) generateDefaultLayoutParams();
        giftLp.addRule(CENTER_IN_PARENT);
        addView(giftLayout, giftLp);
        // find Views
        iv_gift_cover = giftLayout.findViewById(ViewIds.iv_gift_cover);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // iv_gift_cover is null when the inflated layout lacks that id. In that case the view
        // neither schedules the gift nor registers for refreshes.
        if (iv_gift_cover != null) {
            if (PromotionFunctionManager.canShowPromotion()) {
                createAdsInternal();
            }
            PrivacyPolicyManager.shownActivities.add(onPremiumStateChangeListener);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (iv_gift_cover != null) {
            destroyAdsInternal();
            PrivacyPolicyManager.shownActivities.remove(onPremiumStateChangeListener);
        }
    }

    final void createAdsInternal() {
        // start play gift animation
        removeCallbacks(setupToolbarGiftRunnable);
        // Calling this again within the 1000 ms window restarts the delay rather than queuing a
        // second run.
        postDelayed(setupToolbarGiftRunnable, 1000);
    }

    final void destroyAdsInternal() {
        // stop gift resource
        removeCallbacks(setupToolbarGiftRunnable);
        // iv_gift_cover is non-null here, because onDetachedFromWindow checks it and the
        // dispatcher is registered only behind the same check.
        iv_gift_cover.stop();
    }
}
