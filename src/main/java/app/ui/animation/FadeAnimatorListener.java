/*
 * Drives a PullRefreshAnimator's header progress from a ValueAnimator, with the behavior fixed by
 * the mode given at construction.
 */
package app.ui.animation;

import android.animation.ValueAnimator;

import app.forecast.PullRefreshAnimator;

public final class FadeAnimatorListener implements ValueAnimator.AnimatorUpdateListener{
    public final int mode;
    public final PullRefreshAnimator target;

    public FadeAnimatorListener(PullRefreshAnimator target, int mode) {
        this.mode = mode;
        this.target = target;
    }
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Mode 0 holds progress at 1.0 on every frame; any other mode tracks the fraction in
        // reverse, so fraction 0.25 gives 0.75.
        switch(mode) {
            case 0:
                animator.getAnimatedFraction();
                target.updateHeaderProgress(1.0F);
                return;

            default:
                // Fades from 1 to 0.
                final float v = 1.0F - animator.getAnimatedFraction();
                target.updateHeaderProgress(v);
                return;

        }
    }
}
