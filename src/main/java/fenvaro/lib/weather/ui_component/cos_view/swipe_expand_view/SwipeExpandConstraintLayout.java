/*
 * Turns the base class's drag deltas and fling velocities into an expand distance,
 * mCurrentDistance, along one configured direction toward mMaxDistance. setExpandDirection picks
 * the axis, negative constants vertical and positive horizontal, and resolves START and END to
 * LEFT or RIGHT from the layout direction. handleSwipe, setExpandSch, setDoExpandOrCollapse and
 * startFlipping work with progress, the current distance as a fraction of the maximum, and each
 * assigns mMaxDistance zero, then clears the distance or returns when it is zero. Settling uses
 * one lazily built ValueAnimator, cancelled by resetSnapAnimator before each drag step and each
 * run.
 */
package fenvaro.lib.weather.ui_component.cos_view.swipe_expand_view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.airbnb.lottie.AnimatorUpdateAction;

public class SwipeExpandConstraintLayout extends SwipeConstraintLayoutBase {
    private static final String TAG = "SwipeExpandConstraintLayout";

    /**
     * Full-range settle time in milliseconds; setDoExpandOrCollapse scales it by the fraction left
     * to travel, so expanding from progress 0.25 gives 500 * 0.75 = 375 ms.
     */
    public static final int SNAP_DURATION = 500;

    /**
     * The sign picks the axis: canSwipeVertically tests below zero and canSwipeHorizontally above
     * zero. setExpandDirection resolves START and END to LEFT or RIGHT before storing.
     */
    public static final int EXPAND_SWIPE_DIRECTION_UP = -1;
    public static final int EXPAND_SWIPE_DIRECTION_DOWN = -2;
    public static final int EXPAND_SWIPE_DIRECTION_START = 1;
    public static final int EXPAND_SWIPE_DIRECTION_END = 2;
    public static final int EXPAND_SWIPE_DIRECTION_LEFT = 3;
    public static final int EXPAND_SWIPE_DIRECTION_RIGHT = 4;


    public static final int EXPAND_STATE_COLLAPSED = 0;
    public static final int EXPAND_STATE_EXPANDED = 1;
    public static final int EXPAND_STATE_EXPANDING = 2;
    public static final int EXPAND_STATE_COLLAPSING = 3;

    protected OnExpandChangeListener mOnExpandChangeListener;
    protected CalculateExpandDistanceCallback mCalculateExpandDistanceCallback;

    private int mExpandDirection;
    /**
     * -1000 marks the layout direction as not yet read; the first setExpandDirection call, made
     * from the constructors, reads it and keeps it.
     */
    private int layoutDirection = -1000;
    private float mMaxDistance;

    /**
     * Distance expanded so far; progress is this divided by mMaxDistance.
     */
    public float mCurrentDistance;

    /**
     * Returning false keeps overDistance at 0, so drags past either end add no overshoot;
     * returning true allows up to half of mMaxDistance.
     */
    public boolean canOverExpand() {
        return false;
    }


    public void setOnExpandChangeListener(OnExpandChangeListener l) {
    }

    public void setCalculateExpandDistanceCallback(CalculateExpandDistanceCallback callback) {
    }

    /**
     * Default direction START becomes LEFT in left-to-right layouts and RIGHT in right-to-left
     * ones.
     */
    private void init() {
        setExpandDirection(EXPAND_SWIPE_DIRECTION_START);
    }

    private ValueAnimator mSnapAnimator;

    /**
     * Builds the animator once, 500 ms with a decelerate factor of 2; each caller then sets its
     * own values and duration. Cancelling every time stops a running settle before a drag or
     * another settle takes over.
     */
    private void resetSnapAnimator() {
        if (mSnapAnimator == null) {
            mSnapAnimator = ValueAnimator.ofFloat(mCurrentDistance, mMaxDistance);
            mSnapAnimator.setDuration(SNAP_DURATION);
            mSnapAnimator.setInterpolator(new DecelerateInterpolator(2f));
            mSnapAnimator.addUpdateListener(new AnimatorUpdateAction(this, 2));
        }
        mSnapAnimator.cancel();
    }

    public SwipeExpandConstraintLayout(Context context) {
        super(context);
        init();
    }

    public SwipeExpandConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeExpandConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void callback() {
    }

    @Override
    public boolean canSwipeHorizontally() {
        return mExpandDirection > 0;
    }

    @Override
    public boolean canSwipeVertically() {
        return mExpandDirection < 0;
    }

    @Override
    public void handleSwipe(int dx, int dy, int[] consumed) {
        resetSnapAnimator();
        // Progress is taken before mMaxDistance is reassigned so the same fraction can be
        // reapplied: current 30 of 120 gives 0.25.
        float progress = mMaxDistance > 0 ? mCurrentDistance / mMaxDistance : 0;

        mMaxDistance = 0;

        if (mMaxDistance == 0) {
            mCurrentDistance = 0;
            callback();
            return;
        }

        mCurrentDistance = mMaxDistance * progress;

        float overDistance = 0;
        if (canOverExpand()) {
            overDistance = mMaxDistance * 0.5f;
        }

        if (canSwipeVertically()) {
            // Base deltas are positive for upward finger movement, so UP keeps dy as growth and
            // DOWN flips it.
            float newDy = mExpandDirection == EXPAND_SWIPE_DIRECTION_UP ? dy : -dy;
            float nextDistance = mCurrentDistance + newDy;
            float addDistance = 0;
            float storeDistance = 0;
            // Past the maximum, addDistance fills up to the end and storeDistance holds the
            // overshoot, capped at overDistance: max 100, current 90, newDy 20 gives add 10 and
            // store 10, cut to 0 when over-expansion is off.
            if (nextDistance > mMaxDistance) {
                addDistance = progress < 1 ? (mMaxDistance - mCurrentDistance) : 0;
                storeDistance = newDy - addDistance;
                if (storeDistance > overDistance) {
                    storeDistance = overDistance;
                }
            } else {
                addDistance = newDy;
                storeDistance = 0;
            }


            if (nextDistance < 0) {
                addDistance = progress > 0 ? mCurrentDistance : 0;
                storeDistance = newDy - addDistance;
                if (storeDistance < -overDistance) {
                    storeDistance = -overDistance;
                }
            }

            // Overshoot moves at a fifth of the finger's distance: a store of 10 adds 2.
            mCurrentDistance += addDistance + storeDistance * 0.2f;
            newDy = addDistance + storeDistance;

            consumed[1] = (int) (dy - (mExpandDirection == EXPAND_SWIPE_DIRECTION_UP ? newDy : -newDy));
        } else {
            // LEFT grows with leftward finger movement, which gives positive dx; RIGHT flips it.
            float newDx = mExpandDirection == EXPAND_SWIPE_DIRECTION_LEFT ? dx : -dx;
            float nextDistance =  mCurrentDistance + newDx;
            float addDistance = 0;
            float storeDistance = 0;
            if (nextDistance > mMaxDistance) {
                addDistance = progress < 1 ? (mMaxDistance - mCurrentDistance) : 0;
                storeDistance = newDx - addDistance;
                if (storeDistance > overDistance) {
                    storeDistance = overDistance;
                }
            } else {
                addDistance = newDx;
                storeDistance = 0;
            }

            if (nextDistance < 0) {
                addDistance = progress > 0 ? mCurrentDistance : 0;
                storeDistance = newDx - addDistance;
                if (storeDistance < -overDistance) {
                    storeDistance = -overDistance;
                }
            }

            mCurrentDistance += addDistance + storeDistance * 0.2f;
            newDx = addDistance + storeDistance;

            consumed[0] = (int) (dx - (mExpandDirection == EXPAND_SWIPE_DIRECTION_LEFT ? newDx : -newDx));
        }
        callback();
    }

    /**
     * Animates to mMaxDistance when doExpand is true or to 0 otherwise, returning first if already
     * at that end.
     */
    public void setDoExpandOrCollapse(boolean doExpand) {
        mMaxDistance = 0;

        if (mMaxDistance == 0) {
            return;
        }

        float progress = mMaxDistance > 0 ? mCurrentDistance / mMaxDistance : 0;
        if ((doExpand && progress == 1) || (!doExpand && progress == 0)) {
            return;
        }

        mCurrentDistance = mMaxDistance * progress;
        float distance = doExpand ? (1 - progress) : progress;
        int duration = (int) (SNAP_DURATION * distance);
        resetSnapAnimator();
        mSnapAnimator.setFloatValues(mCurrentDistance, doExpand ? mMaxDistance : 0);
        mSnapAnimator.setDuration(duration);
        mSnapAnimator.start();
    }

    /**
     * In RTL, START becomes RIGHT and END becomes LEFT; in LTR the reverse. UP, DOWN, LEFT and
     * RIGHT are stored as given.
     */
    public void setExpandDirection(int direction) {
        if (layoutDirection == -1000) {
            layoutDirection = getResources().getConfiguration().getLayoutDirection();
        }
        if (direction == EXPAND_SWIPE_DIRECTION_START) {
            direction = layoutDirection == View.LAYOUT_DIRECTION_RTL ? EXPAND_SWIPE_DIRECTION_RIGHT : EXPAND_SWIPE_DIRECTION_LEFT;
        } else if (direction == EXPAND_SWIPE_DIRECTION_END) {
            direction = layoutDirection == View.LAYOUT_DIRECTION_RTL ? EXPAND_SWIPE_DIRECTION_LEFT : EXPAND_SWIPE_DIRECTION_RIGHT;
        }
        mExpandDirection = direction;
    }

    /**
     * sch is a fraction of the full distance: 0.5 of 200 gives 100. A zero maximum sets the
     * distance to 0.
     */
    public void setExpandSch(float sch) {
        mMaxDistance = 0;

        if (mMaxDistance == 0) {
            mCurrentDistance = 0;
        } else {
            mCurrentDistance = mMaxDistance * sch;
        }
        callback();
    }

    @Override
    public void startFlipping(float vx, float vy) {
        float progress = mMaxDistance > 0 ? mCurrentDistance / mMaxDistance : 0;
        mMaxDistance = 0;

        if (mMaxDistance == 0) {
            return;
        }

        mCurrentDistance = mMaxDistance * progress;

        // With threshold t = max / 500 / 5, a speed under t becomes 5t toward the nearer end by
        // progress, a speed under 5t is raised to 5t in its own direction, and a faster one is
        // kept; for max 500, t is 0.2 and 5t is 1 px/ms.
        float velocityThreshold = mMaxDistance / SNAP_DURATION / 5;
        if (Math.abs(vx) < velocityThreshold) {
            vx = progress >= 0.5f ? velocityThreshold * 5 : -velocityThreshold * 5;
        } else if (Math.abs(vx) < velocityThreshold * 5) {
            vx = vx > 0 ? velocityThreshold * 5 : -velocityThreshold * 5;
        }

        if (Math.abs(vy) < velocityThreshold) {
            vy = progress >= 0.5f ? velocityThreshold * 5 : -velocityThreshold * 5;
        } else if (Math.abs(vy) < velocityThreshold * 5) {
            vy = vy > 0 ? velocityThreshold * 5 : -velocityThreshold * 5;
        }

        float distance;
        int duration;
        if (canSwipeVertically()) {
            // UP expands on positive vy and DOWN on negative; the target is the full distance or
            // 0.
            distance = mExpandDirection == EXPAND_SWIPE_DIRECTION_UP ?
                    (vy > 0 ? mMaxDistance : 0) :
                    (vy < 0 ? mMaxDistance : 0);
            // Time is remaining distance over speed, rounded: from 200 to 500 at 1 px/ms takes 300
            // ms.
            duration = (int) (Math.abs((distance - mCurrentDistance) / (vy)) + 0.5f);
        } else {
            distance = mExpandDirection == EXPAND_SWIPE_DIRECTION_LEFT ?
                    (vx > 0 ? mMaxDistance : 0) :
                    (vx < 0 ? mMaxDistance : 0);
            duration = (int) (Math.abs((distance - mCurrentDistance) / (vx)) + 0.5f);
        }

        resetSnapAnimator();
        // Runs from the current distance to the chosen end; the update listener added in
        // resetSnapAnimator receives each animated value.
        mSnapAnimator.setFloatValues(mCurrentDistance, distance);
        mSnapAnimator.setDuration(duration);
        mSnapAnimator.start();
    }
}
