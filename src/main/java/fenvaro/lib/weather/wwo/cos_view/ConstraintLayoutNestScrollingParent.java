/*
 * Passes the nested scrolling of child views to a callback, so the code that owns the layout
 * decides whether to join a scroll and how much of it to take. Only the axes record stays here:
 * NestedScrollingParentHelper stores accepted scrolls and reports them through
 * getNestedScrollAxes. Without a callback the layout refuses every nested scroll and fling, and
 * the scroll and pre-scroll calls do nothing. A child calls onStartNestedScroll first, and only
 * after it returns true do the accept, pre-scroll, scroll and stop calls of that scroll follow.
 */
package fenvaro.lib.weather.wwo.cos_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.NestedScrollingParentHelper;

/**
 * ConstraintLayout that takes part in nested scrolling as a parent and hands each nested scroll
 * event of its scrolling children to the callback set by the subclass.
 */
public class ConstraintLayoutNestScrollingParent extends ConstraintLayout implements NestedScrollingParent3 {
    /**
     * Holds the axes of accepted scrolls for each type, so onNestedScrollAccepted and
     * onStopNestedScroll must both reach it.
     */
    private final NestedScrollingParentHelper parentHelper = new NestedScrollingParentHelper(this);
    /**
     * Stays null until setCallback runs, and every forwarding method checks it.
     */
    private NestScrollingCallback callback;

    public ConstraintLayoutNestScrollingParent(Context context) {
        super(context);
    }

    public ConstraintLayoutNestScrollingParent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayoutNestScrollingParent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(NestScrollingCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        // When this returns false, the child looks for a nested scrolling parent further up, and
        // no later call of that scroll comes here.
        return callback != null && callback.onStartNestedScroll(child, target, axes, type);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
        // Only the helper is told of the accept, so the callback must do any setup in
        // onStartNestedScroll.
        parentHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
        // The helper clears its record for this type before the callback runs.
        parentHelper.onStopNestedScroll(target, type);
        if (callback != null) {
            callback.onStopNestedScroll(target, type);
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type, int[] consumed) {
        if (callback != null) {
            callback.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type) {
        // A child using the older form gets a new two-element array, so the callback can write
        // into it, but this code never reads it.
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, new int[2]);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        if (callback != null) {
            // The callback puts the part of dx and dy it takes into consumed[0] and consumed[1],
            // and the child scrolls by what is left.
            callback.onNestedPreScroll(target, dx, dy, consumed, type);
        }
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Without a callback the fling is not consumed here and stays with the child.
        return callback != null && callback.onNestedFling(target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return callback != null && callback.onNestedPreFling(target, velocityX, velocityY);
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    /**
     * The nested scroll events of the children; type 0 is a touch scroll and 1 a fling.
     */
    public interface NestScrollingCallback {
        boolean onStartNestedScroll(View child, View target, int nestedScrollAxes, int type);

        void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);

        void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                            int dyUnconsumed, int type, int[] consumed);

        boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed);

        boolean onNestedPreFling(View target, float velocityX, float velocityY);

        void onStopNestedScroll(View child, int type);
    }
}
