/*
 * Chains two animations on one view. The enlarging animation's end starts the shrinking one.
 */
package moreapps;

import android.view.View;
import android.view.animation.Animation;

/**
 * Second half of the play icon's bounce: when the enlarging animation ends, the view runs the
 * shrinking one.
 */
public final class ScaleBackAnimationListener implements Animation.AnimationListener {
    public final View view;
    public final Animation next;

    public ScaleBackAnimationListener(View view, Animation next) {
        this.view = view;
        this.next = next;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Ending is the only event handled. Because next is a different animation, this listener
        // does not run again unless next has it too.
        view.startAnimation(next);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
