/*
 * Toolbar gift button: the gift layout is inflated once and centered. While the view is attached
 * and ads are not removed, PromotionUtils.setupGiftSwitch runs one second after attach. Detaching
 * cancels any pending setup and stops the gift view.
 */
package fenvaro.lib.weather.wwo.cos_view.ads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import weather.lib.base.app.LayoutIds;
import weather.lib.base.app.ViewIds;

import promotion.lib.core.utils.PromotionUtils;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

public class ToolbarAdsView extends RelativeLayout {
    private GiftSwitchView iv_gift_cover;

    public ToolbarAdsView(Context context) {
        super(context);
        init();
    }

    public ToolbarAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ToolbarAdsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ToolbarAdsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.layout_toolbar_gift_item, this, false);
        LayoutParams params = (LayoutParams) generateDefaultLayoutParams();
        params.addRule(CENTER_IN_PARENT);
        addView(view, params);
        // This may be null if the inflated layout lacks this id; then attach and detach do nothing
        // with ads.
        iv_gift_cover = view.findViewById(ViewIds.iv_gift_cover);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The ads-removed check is made on each attach, so a change takes effect the next time the
        // view is attached.
        if (iv_gift_cover != null && !PromotionUtils.isAdsRemoved(getContext()))
            createAdsInternal();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (iv_gift_cover != null) {
            destroyAdsInternal();
        }
    }

    private void createAdsInternal() {
        // Removing first keeps repeated attaches from queueing more than one setup.
        removeCallbacks(setupToolbarGiftRunnable);
        // 延时 1 秒再加载礼物盒
        postDelayed(setupToolbarGiftRunnable, 1000);
    }

    private void destroyAdsInternal() {
        removeCallbacks(setupToolbarGiftRunnable);
        // stop is called on every detach that has a gift view, even when the setup never ran.
        iv_gift_cover.stop();
    }

    private final Runnable setupToolbarGiftRunnable = new Runnable() {
        @Override
        public void run() {
            if (getContext() instanceof Activity) {
                // The delayed run checks that the view is still attached, as well as that the
                // context is an Activity.
                if (isAttachedToWindow())
                    PromotionUtils.setupGiftSwitch((Activity) getContext(), iv_gift_cover);
            }
        }
    };
}
