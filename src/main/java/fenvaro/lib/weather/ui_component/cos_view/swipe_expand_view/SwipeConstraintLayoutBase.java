/*
 * Lays out children as a ConstraintLayout while acting as a nested-scrolling child that turns
 * touch drags into swipe deltas for a subclass. A drag starts once movement passes the touch slop
 * on an axis the subclass allows; each later move is offered to the nested-scrolling parent first,
 * then the rest to handleSwipe, then the leftover back to the parent. When a drag ends,
 * startFlipping receives the tracked velocity, or zero if the gesture ends while intercepting.
 * onInterceptTouchEvent and onTouchEvent share the pointer id, touch points, velocity tracker and
 * swipe state, so a drag detected while intercepting carries into touch handling.
 */
package fenvaro.lib.weather.ui_component.cos_view.swipe_expand_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.NestedScrollingChild3;
import androidx.core.view.NestedScrollingChildHelper;

/**
 * Subclasses decide which axes respond, consume deltas in handleSwipe and settle the view in
 * startFlipping; if both axis checks return false, no drag ever starts.
 */
public abstract class SwipeConstraintLayoutBase extends ConstraintLayout implements NestedScrollingChild3 {

    private static final String TAG = "SwipeConstraintLayoutBase";
    /**
     * Values of mScrollState, readable through getSwipeState; this class assigns only IDLE and
     * DRAGGING.
     */
    public static final int SWIPE_STATE_IDLE = 0;
    public static final int SWIPE_STATE_DRAGGING = 1;
    public static final int SWIPE_STATE_FLIPPING = 2;

    private int mScrollState = SWIPE_STATE_IDLE;

    private int mMinFlingVelocity;

    private int mMaxFlingVelocity;

    /**
     * Created in init; every nested-scrolling call in this class delegates to it.
     */
    NestedScrollingChildHelper mNestedScrollingChildHelper;

    private void init() {
        mNestedScrollingChildHelper = new NestedScrollingChildHelper(this);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Integer division then +1 keeps each value at least 1; a scaled maximum of 8000 gives
        // 8000 / 10 + 1 = 801.
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity() / 10 + 1;
        mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity() / 10 + 1;
        // Distance in pixels a pointer must move on an allowed axis before a drag starts.
        mTouchSlop = vc.getScaledTouchSlop();
    }

    /**
     * Ends a gesture: drops velocity samples, ends the touch nested scroll and returns the state
     * to IDLE.
     */
    private void resetScroll() {
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
        }
        // nested scroll type 0 is touch input
        stopNestedScroll(0);
        setScrollState(SWIPE_STATE_IDLE);
    }

    public SwipeConstraintLayoutBase(Context context) {
        super(context);
        init();
    }

    public SwipeConstraintLayoutBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeConstraintLayoutBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Gets the deltas left after the parent's pre-scroll, positive dx when the finger moves left
     * and positive dy when it moves up, and writes what it used into consumed[0] and consumed[1],
     * which arrive as zero.
     */
    public abstract void handleSwipe(int dx, int dy, int[] consumed);

    public abstract boolean canSwipeHorizontally();

    public abstract boolean canSwipeVertically();

    /**
     * Receives velocities in pixels per millisecond with the same sign convention as the deltas,
     * or zero on an axis the subclass does not allow.
     */
    public abstract void startFlipping(float vx, float vy);

    private void setScrollState(int state) {
        if (state == mScrollState) {
            return;
        }
        mScrollState = state;
    }

    /**
     * Offers a delta to the parent before this view uses it; the helper returns true when the
     * parent consumed any of it and fills consumed with the amounts.
     */
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed,
                                           int[] offsetInWindow, int type) {
        return mNestedScrollingChildHelper.dispatchNestedPreScroll(dx, dy,
                consumed, offsetInWindow, type);
    }

    /**
     * Reports what handleSwipe used and what is left; the parent adds any part of the leftover it
     * takes into consumed.
     */
    public void dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                     int[] offsetInWindow, int type, int[] consumed) {
        mNestedScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed);
    }


    public int getSwipeState(){
        return mScrollState;
    }


    public boolean hasNestedScrollingParent(int type) {
        return mNestedScrollingChildHelper.hasNestedScrollingParent(type);
    }

    private static final int INVALID_POINTER = -1;

    /**
     * Id of the pointer whose movement drives the drag; set on DOWN and moved to another pointer
     * on POINTER_DOWN and POINTER_UP.
     */
    private int mScrollPointerId = INVALID_POINTER;

    private int mTouchSlop;

    /**
     * Down position of the tracking pointer; onInterceptTouchEvent measures the slop from it.
     */
    private int mInitialTouchX;

    private int mInitialTouchY;

    /**
     * Position at the last handled move; onTouchEvent takes each delta from it. Plain moves before
     * a drag do not shift it, so the first delta counts from the down point or from where
     * interception detected the drag.
     */
    private int mLastTouchX;

    private int mLastTouchY;

    /**
     * Shared output pair for pre-scroll, handleSwipe and nested scroll; it is zeroed before each
     * call so one step's amounts do not carry into the next.
     */
    private final int[] mReusableIntPair = new int[2];

    /**
     * Obtained lazily on the first event of either handler; resetScroll and an intercepted UP
     * clear it between gestures.
     */
    private VelocityTracker mVelocityTracker;

    /**
     * Axes is a bitmask of View.SCROLL_AXIS flags; returns true when an ancestor accepted the
     * nested scroll.
     */
    public boolean startNestedScroll(int axes, int type) {
        return mNestedScrollingChildHelper.startNestedScroll(axes, type);
    }

    /**
     * Settles with zero velocity, so the subclass decides by position alone; does nothing unless a
     * drag is in progress.
     */
    public void startSnapIfJustDragging() {
        if (mScrollState == SWIPE_STATE_DRAGGING) {
            startFlipping(0, 0);
        }
    }

    public void stopNestedScroll(int type) {
        mNestedScrollingChildHelper.stopNestedScroll(type);
    }

    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
                                        int dyUnconsumed, int[] offsetInWindow, int type) {
        return mNestedScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    /**
     * Returning true once dragging makes the framework send the rest of the gesture to
     * onTouchEvent instead of the children; every event is also added to the velocity tracker
     * here.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean canHorizontal = canSwipeHorizontally();
        boolean canVertical = canSwipeVertically();

        final int action = e.getActionMasked();
        final int actionIndex = e.getActionIndex();
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(e);

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                mScrollPointerId = e.getPointerId(0);
                // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest
                // pixel: 10.6 becomes 11 and 10.4 becomes 10.
                final int x = (int) (e.getX() + 0.5f);
                mLastTouchX = mLastTouchX = x;
                mInitialTouchX = x;
                final int y = (int) (e.getY() + 0.5f);
                mInitialTouchY = mLastTouchY = y;
                mInitialTouchY = y;
                // Only allowed axes are requested: horizontal-only gives SCROLL_AXIS_HORIZONTAL,
                // and neither axis gives 0.
                final int nestedScrollAxis = (canHorizontal ? View.SCROLL_AXIS_HORIZONTAL : 0)
                        | (canVertical ? View.SCROLL_AXIS_VERTICAL : 0);
                startNestedScroll(nestedScrollAxis, 0);
            }
            break;
            // A new finger takes over; resetting both the down and last points to it keeps the
            // next delta from jumping by the distance between fingers.
            case MotionEvent.ACTION_POINTER_DOWN: {
                mScrollPointerId = e.getPointerId(actionIndex);
                final int x = (int) (e.getX(actionIndex) + 0.5f);
                mLastTouchX = mLastTouchX = x;
                mInitialTouchX = x;
                final int y = (int) (e.getY(actionIndex) + 0.5f);
                mInitialTouchY = mLastTouchY = y;
                mInitialTouchY = y;
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                final int index = e.findPointerIndex(mScrollPointerId);
                // The tracked pointer is not in this event, so the event is not intercepted.
                if (index < 0) {
                    return false;
                }
                final int x = (int) (e.getX(index) + 0.5f);
                final int y = (int) (e.getY(index) + 0.5f);
                if (mScrollState != SWIPE_STATE_DRAGGING) {
                    boolean startScroll = false;
                    // Slop is measured from the down point per axis; with slop 8, a 10-pixel move
                    // starts the drag. The last point moves only on the axis that passed, so
                    // onTouchEvent's first delta leaves out the slop distance.
                    final int dx = x - mInitialTouchX;
                    final int dy = y - mInitialTouchY;
                    if (canHorizontal && Math.abs(dx) > mTouchSlop) {
                        mLastTouchX = x;
                        startScroll = true;
                    }
                    if (canVertical && Math.abs(dy) > mTouchSlop) {
                        mLastTouchY = y;
                        startScroll = true;
                    }
                    if (startScroll) {
                        setScrollState(SWIPE_STATE_DRAGGING);
                    }
                }
            }
            break;

            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = e.getActionIndex();
                if (e.getPointerId(pointerIndex) == mScrollPointerId) {
                    // With the tracked pointer lifted, tracking moves to index 1 if index 0
                    // lifted, else to index 0.
                    final int newIndex = pointerIndex == 0 ? 1 : 0;
                    mScrollPointerId = e.getPointerId(newIndex);
                    final int x = (int) (e.getX(newIndex) + 0.5f);
                    mLastTouchX = mLastTouchX = x;
                    mInitialTouchX = x;
                    final int y = (int) (e.getY(newIndex) + 0.5f);
                    mInitialTouchY = mLastTouchY = y;
                    mInitialTouchY = y;
                }
            }
            break;

            case MotionEvent.ACTION_UP: {
                startSnapIfJustDragging();
                mVelocityTracker.clear();
                stopNestedScroll(0);
            }
            break;

            case MotionEvent.ACTION_CANCEL: {
                startSnapIfJustDragging();
                resetScroll();
            }
        }
        // True steals the gesture once the slop test above has switched the state to DRAGGING.
        return mScrollState == SWIPE_STATE_DRAGGING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean canHorizontal = canSwipeHorizontally();
        boolean canVertical = canSwipeVertically();

        boolean eventAddedToVelocityTracker = false;
        final int action = e.getActionMasked();
        final int actionIndex = e.getActionIndex();
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        // A copy of the event is fed to the velocity tracker and recycled at the end.
        final MotionEvent vtev = MotionEvent.obtain(e);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                mScrollPointerId = e.getPointerId(0);
                final int x = (int) (e.getX() + 0.5f);
                mLastTouchX = mLastTouchX = x;
                mInitialTouchX = x;
                final int y = (int) (e.getY() + 0.5f);
                mInitialTouchY = mLastTouchY = y;
                mInitialTouchY = y;
                final int nestedScrollAxis = (canHorizontal ? View.SCROLL_AXIS_HORIZONTAL : 0)
                        | (canVertical ? View.SCROLL_AXIS_VERTICAL : 0);
                startNestedScroll(nestedScrollAxis, 0);
            }
            break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                mScrollPointerId = e.getPointerId(actionIndex);
                final int x = (int) (e.getX(actionIndex) + 0.5f);
                mLastTouchX = mLastTouchX = x;
                mInitialTouchX = x;
                final int y = (int) (e.getY(actionIndex) + 0.5f);
                mInitialTouchY = mLastTouchY = y;
                mInitialTouchY = y;
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                final int index = e.findPointerIndex(mScrollPointerId);
                if (index < 0) {
                    return false;
                }
                final int x = (int) (e.getX(index) + 0.5f);
                final int y = (int) (e.getY(index) + 0.5f);
                // Deltas run from the new point back to the last one, so a finger moving left or
                // up gives positive dx or dy.
                int dx = mLastTouchX - x;
                int dy = mLastTouchY - y;
                if (mScrollState != SWIPE_STATE_DRAGGING) {
                    boolean startScroll = false;
                    // Before a drag, the slop is taken off the delta toward zero: with slop 8, dx
                    // 12 becomes 4 and starts the drag, while dx -5 becomes 0 and does not.
                    if (canHorizontal) {
                        if (dx > 0) {
                            dx = Math.max(0, dx - mTouchSlop);
                        } else {
                            dx = Math.min(0, dx + mTouchSlop);
                        }
                        if (dx != 0) {
                            startScroll = true;
                        }
                    }
                    if (canVertical) {

                        if (dy > 0) {
                            dy = Math.max(0, dy - mTouchSlop);
                        } else {
                            dy = Math.min(0, dy + mTouchSlop);
                        }
                        if (dy != 0) {
                            startScroll = true;
                        }
                    }
                    if (startScroll) {
                        setScrollState(SWIPE_STATE_DRAGGING);
                    }
                }
                // Parent first: whatever it takes from an allowed axis is removed from the delta,
                // so dy 20 with 15 taken leaves 5 for handleSwipe.
                if (mScrollState == SWIPE_STATE_DRAGGING) {

                    mReusableIntPair[0] = 0;
                    mReusableIntPair[1] = 0;
                    if (dispatchNestedPreScroll(canHorizontal ? dx : 0, canVertical ? dy : 0, mReusableIntPair,
                            null, 0)) {
                        dx -= mReusableIntPair[0];
                        dy -= mReusableIntPair[1];

                        // Keeps ancestors from intercepting once the parent has taken part of the
                        // scroll.
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    // The last point advances before handleSwipe, so the next delta counts from
                    // here whatever was consumed.
                    mLastTouchX = x;
                    mLastTouchY = y;
                    mReusableIntPair[0] = 0;
                    mReusableIntPair[1] = 0;
                    handleSwipe(dx, dy, mReusableIntPair);
                    final int swipedX = mReusableIntPair[0];
                    final int swipedY = mReusableIntPair[1];
                    // These are subtracted from the remaining delta.
                    final int unconsumedX = dx - swipedX;
                    final int unconsumedY = dy - swipedY;
                    // Keeps ancestors from intercepting while this view is using the drag.
                    if (swipedX != 0 || swipedY != 0) {
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }

                    mReusableIntPair[0] = 0;
                    mReusableIntPair[1] = 0;
                    // The leftover after handleSwipe is offered to the parent.
                    dispatchNestedScroll(swipedX, swipedY, unconsumedX, unconsumedY,
                            null, 0, mReusableIntPair);
                }

            }
            break;
            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = e.getActionIndex();
                if (e.getPointerId(pointerIndex) == mScrollPointerId) {
                    final int newIndex = pointerIndex == 0 ? 1 : 0;
                    mScrollPointerId = e.getPointerId(newIndex);
                    final int x = (int) (e.getX(newIndex) + 0.5f);
                    mLastTouchX = mLastTouchX = x;
                    mInitialTouchX = x;
                    final int y = (int) (e.getY(newIndex) + 0.5f);
                    mInitialTouchY = mLastTouchY = y;
                    mInitialTouchY = y;
                }
            }
            break;

            case MotionEvent.ACTION_UP: {
                // Adding UP before computing velocity includes the release point; units of 1 give
                // pixels per millisecond, capped at mMaxFlingVelocity. Velocities are negated to
                // match the delta sign, and a disallowed axis gets 0.
                if (mScrollState == SWIPE_STATE_DRAGGING) {
                    eventAddedToVelocityTracker = true;
                    mVelocityTracker.addMovement(vtev);
                    mVelocityTracker.computeCurrentVelocity(1, mMaxFlingVelocity);
                    startFlipping(canHorizontal ? -mVelocityTracker.getXVelocity(mScrollPointerId) : 0,
                            canVertical ? -mVelocityTracker.getYVelocity(mScrollPointerId) : 0);
                }
                // Runs whether or not a drag was active, returning the state to IDLE for the next
                // gesture.
                resetScroll();
            }
            break;

            case MotionEvent.ACTION_CANCEL: {
                // CANCEL during a drag settles the same way as UP, from the velocity measured up
                // to the cancel event.
                if (mScrollState == SWIPE_STATE_DRAGGING) {
                    eventAddedToVelocityTracker = true;
                    mVelocityTracker.addMovement(vtev);
                    mVelocityTracker.computeCurrentVelocity(1, mMaxFlingVelocity);
                    startFlipping(canHorizontal ? -mVelocityTracker.getXVelocity(mScrollPointerId) : 0,
                            canVertical ? -mVelocityTracker.getYVelocity(mScrollPointerId) : 0);
                }
                resetScroll();
            }
        }

        // UP or CANCEL during a drag already added the copy; this keeps it from being added twice.
        if (!eventAddedToVelocityTracker) {
            mVelocityTracker.addMovement(vtev);
        }
        vtev.recycle();
        return true;
    }
}
