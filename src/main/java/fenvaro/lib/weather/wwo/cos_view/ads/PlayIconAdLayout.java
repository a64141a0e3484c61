/*
 * Hosts a play icon promotion row. The row is inflated once, starts hidden, and is added at full
 * width with wrapped height. Each time the view is attached, it passes the row's root, icon and
 * title views to PromotionUtils.setupPlayIcon, but only when the context is an Activity.
 */
package fenvaro.lib.weather.wwo.cos_view.ads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import weather.lib.base.app.LayoutIds;
import weather.lib.base.app.ViewIds;

import promotion.lib.core.utils.PromotionUtils;

public class PlayIconAdLayout extends FrameLayout {
    private View play_icon_layout;
    private View play_icon_root;
    private ImageView play_icon_iv_icon;
    private TextView play_icon_tv_title;

    public PlayIconAdLayout(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Inflated without attaching so that addView below can set the size: -1 is MATCH_PARENT
        // width and -2 is WRAP_CONTENT height.
        play_icon_layout = LayoutInflater.from(getContext()).inflate(LayoutIds.base_view_play_icon, this, false);
        play_icon_layout.setVisibility(GONE); // 初始必定是隐藏的
        play_icon_root = play_icon_layout.findViewById(ViewIds.base_play_icon_root);
        play_icon_iv_icon = play_icon_layout.findViewById(ViewIds.base_play_icon_iv_icon);
        play_icon_tv_title = play_icon_layout.findViewById(ViewIds.base_play_icon_tv_title);
        addView(play_icon_layout, -1, -2);
    }

    public PlayIconAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayIconAdLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PlayIconAdLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so the row is set up again after the view is reattached.
        refreshPlayIcon();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void refreshPlayIcon() {
        // With a non-Activity context, such as an application context, nothing is set up and the
        // row stays as it was, hidden at first.
        if (getContext() instanceof Activity) {
            PromotionUtils.setupPlayIcon((Activity) getContext(), play_icon_root, play_icon_iv_icon, play_icon_tv_title);
        }
    }

}
