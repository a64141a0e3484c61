/*
 * Animator listener that copies each frame's interpolated fraction, from 0 to 1, into the sch
 * field of the view it was built for, then refreshes that view. Type 0 invalidates a CFSwitchView
 * so it redraws; any other type recomputes a CFTextView's alpha.
 */
package fenvaro.lib.weather.ui_component.cos_view.cf_switch_view;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    // 0: CFSwitchView, 其他: CFTextView
    public final int type;
    public final View view;

    public ViewProgressUpdateListener(int type, View view) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                float animatedFraction = valueAnimator.getAnimatedFraction();
                CFSwitchView cfSwitchView = (CFSwitchView) this.view;
                cfSwitchView.sch = animatedFraction;
                cfSwitchView.invalidate();
                return;
            default:
                float animatedFraction2 = valueAnimator.getAnimatedFraction();
                CFTextView cfTextView = (CFTextView) this.view;
                cfTextView.sch = animatedFraction2;
                cfTextView.update();
                return;
        }
    }
}
