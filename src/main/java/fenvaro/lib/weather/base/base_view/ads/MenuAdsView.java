/*
 * A menu view that inflates a hidden promotion play-icon layout when it is constructed. Each time
 * it is attached to an Activity window while promotion is allowed, it may bind the next promoted
 * app into that layout and play a grow-then-shrink animation on the icon. A global counter in
 * PromotionSdk lets only every other eligible attach show an item, and a second counter cycles
 * through the gift list.
 */
package fenvaro.lib.weather.base.base_view.ads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import fenvaro.lib.weather.base.utils.PromotionFunctionManager;

import app.ids.LayoutIds;
import app.ids.ViewIds;

import java.util.ArrayList;

import moreapps.MoreAppItem;
import moreapps.ScaleBackAnimationListener;

public class MenuAdsView extends FrameLayout {

    public MenuAdsView(Context context) {
        super(context);
        init();
    }

    public MenuAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MenuAdsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public MenuAdsView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    private void init() {
        // The layout is inflated with attachToRoot false and then added explicitly below, so the
        // MATCH_PARENT by WRAP_CONTENT params passed to addView are the ones used.
        play_icon_layout = LayoutInflater.from(getContext()).inflate(LayoutIds._base_view_play_icon, this, false);
        // The layout starts GONE, and this class never sets play_icon_layout visible again itself.
        play_icon_layout.setVisibility(View.GONE);
        play_icon_root = play_icon_layout.findViewById(ViewIds.base_play_icon_root);
        play_icon_iv_icon = play_icon_layout.findViewById(ViewIds.base_play_icon_iv_icon);
        play_icon_tv_title = play_icon_layout.findViewById(ViewIds.base_play_icon_tv_title);
        addView(play_icon_layout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshPlayIcon();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private View play_icon_layout;
    private View play_icon_root;
    private ImageView play_icon_iv_icon;
    private TextView play_icon_tv_title;

    public void refreshPlayIcon() {
        // 在Edit模式，直接忽略
        if (isInEditMode() || !(getContext() instanceof Activity) || !PromotionFunctionManager.canShowPromotion()) {
            return;
        }

        final Activity context = (Activity) getContext();
        final View play_icon_root = this.play_icon_root;
        final ImageView play_icon_iv_icon = this.play_icon_iv_icon;
        final TextView play_icon_tv_title = this.play_icon_tv_title;


        // 每两次才显示一次
        if (promotion.PromotionSdk.giftIndex++ % 2 == 0) {
            ArrayList<MoreAppItem> list = promotion.PromotionSdk.giftList;
            if (list != null && !list.isEmpty()) {
                // playIconIndex advances only when an item is actually shown, and the modulo wraps
                // it around the list. For example, index 5 with 3 items picks item 2.
                MoreAppItem next = list.get(promotion.PromotionSdk.playIconIndex++ % list.size());
                promotion.PromotionSdk.bindPlayIcon(context, next, play_icon_root, play_icon_iv_icon, play_icon_tv_title);
                // 首先，放大；之后，缩小
                Animation anim0 = new ScaleAnimation(1, 1.8f, 1, 1.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                anim0.setDuration(200);
                anim0.setFillAfter(true);
                // 缩小
                ScaleAnimation anim1 = new ScaleAnimation(1.8f, 1, 1.8f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                anim1.setDuration(200);
                anim1.setFillAfter(true);
                // 监听并执行动画
                anim0.setAnimationListener(new ScaleBackAnimationListener(play_icon_iv_icon, anim1));
                play_icon_iv_icon.startAnimation(anim0);
            } else {
                // A null or empty gift list hides the root instead, but only on the turns that
                // pass the every-other check.
                play_icon_root.setVisibility(GONE);
            }
        }
    }
}
