/*
 * Routes a click to its target by kind; each case casts target to the type its kind needs, and an
 * unknown kind ignores the click.
 */
package com.bytedance.sdk.openadsdk.activity.single;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.guide.GuideFragment;
import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import promotion.ads.util.AdsRenderCallback;

/**
 * Click listener shared by several views (not part of the Pangle SDK); kind picks the target:
 * <pre>
 * 2  GuideFragment next button: shows the next guide page; on the last page closes the guide
 *    and lets the activity go on (WeatherActivityBase.onMainPageShown, e.g. the location wizard)
 * 6  native ad close button: tells the AdsRenderCallback that the ad was hidden
 * </pre>
 */
public final class SharedClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SharedClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 2: {
                GuideFragment fragment = (GuideFragment) target;
                ViewPager2 pager = fragment.viewPager;
                int next = pager.getCurrentItem() + 1;
                // A null adapter and the last page both end the guide: with three pages, a click
                // on index 2 gives next 3, which is not below the count.
                if (pager.getAdapter() != null && next < pager.getAdapter().getItemCount()) {
                    pager.setCurrentItem(next);
                } else {
                    // The pop request takes the guide off the back stack; onMainPageShown then
                    // lets the activity continue from the main page.
                    fragment.getParentFragmentManager().popBackStack();
                    fragment.activity.onMainPageShown();
                }
                return;
            }
            case 6:
                ((AdsRenderCallback) target).onHide();
                return;
            default:
        }
    }
}
