/*
 * Centers an inflated gift item inside a RelativeLayout and ties the GiftSwitchView it contains to
 * the window. Attaching hands the view to AdUtils.bindGiftView when the context is an Activity,
 * and detaching calls stop on it.
 */
package fenvaro.lib.weather.wwo.cos_view.ads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import d.b.a.b.IdRes;
import d.b.a.b.LayoutRes;

import i.a.a.a.AdUtils;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

public class GiftSwitchAdLayout extends RelativeLayout {
    private GiftSwitchView iv_gift_cover;

    public GiftSwitchAdLayout(Context context) {
        super(context);
        init();
    }

    public GiftSwitchAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GiftSwitchAdLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public GiftSwitchAdLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflated without attaching so the child can be added below with params built here, which
        // replace any params set on the layout's root.
        View rootView = LayoutInflater.from(getContext()).inflate(LayoutRes.layout_toolbar_gift_item, this, false);
        LayoutParams layoutParams = (LayoutParams) this.generateDefaultLayoutParams();
        // The default params are wrap-content, so with this rule the item sits centered at its own
        // size.
        layoutParams.addRule(CENTER_IN_PARENT);
        this.addView(rootView, layoutParams);
        iv_gift_cover = (GiftSwitchView) rootView.findViewById(IdRes.iv_gift_cover);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A context that is not itself an Activity, such as a wrapper around one, skips binding,
        // while detach still calls stop.
        if (getContext() instanceof Activity) {
            AdUtils.bindGiftView((Activity) getContext(), iv_gift_cover);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        iv_gift_cover.stop();
    }
}
