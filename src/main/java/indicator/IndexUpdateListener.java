/*
 * Updates the indicator view's animation fields on each frame and redraws it. The kind chosen at
 * construction decides which field changes.
 */
package indicator;

import android.animation.ValueAnimator;

import fenvaro.lib.weather.ui_helper.cos_view._RadarLayerIndicatorView;

/**
 * Drives the highlight of a _RadarLayerIndicatorView: kind 0 slides it from animStartIndex to
 * animEndIndex, kind 1 fades it in when a slot is selected and out when none is.
 */
public final class IndexUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final _RadarLayerIndicatorView view;
    public final int kind;

    public IndexUpdateListener(_RadarLayerIndicatorView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float fraction = animator.getAnimatedFraction();
        switch (kind) {
            case 0:
                // Moves linearly between the two indices: with start 1, end 3 and fraction 0.25
                // this gives 1 + 2 × 0.25 = 1.5.
                view.animIndex = view.animStartIndex + (view.animEndIndex - view.animStartIndex) * fraction;
                break;
            default:
                // A currentIndex of -1 means no slot is selected, so alpha runs from 1 down to 0.
                view.animAlpha = view.currentIndex >= 0 ? fraction : 1 - fraction;
                break;
        }
        // Asks for a redraw so the next draw reads the new values.
        view.invalidate();
    }
}
