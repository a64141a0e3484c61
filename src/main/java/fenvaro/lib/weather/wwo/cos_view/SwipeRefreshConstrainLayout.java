/*
 * Lets a chosen RecyclerView be pulled down past its top. When the list is already at its top and
 * the finger keeps dragging down, the unconsumed scroll is taken here, damped, and stored in
 * dragDownDistance, which is shown as the list's translationY. Scrolling back up first gives that
 * distance back before the list moves. When the nested scroll stops, a ValueAnimator returns the
 * distance to 0, and a finger release past half the maximum pull calls onTriggerUpdate.
 * setTargetRecyclerView must be called first, because scrolls from any other view are refused.
 */
package fenvaro.lib.weather.wwo.cos_view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.NestedScrollingParent3;

/**
 * 下拉刷新布局：通过嵌套滚动下拉目标 RecyclerView，松手后回弹。
 */
public class SwipeRefreshConstrainLayout extends ConstraintLayoutNestScrollingParent implements NestedScrollingParent3 {
    private static final String TAG = SwipeRefreshConstrainLayout.class.getSimpleName();

    /**
     * Only nested scrolls whose target is this view are accepted; while it is null, every callback
     * is skipped.
     */
    private RecyclerView targetRecyclerView;
    /**
     * Current pull in pixels, kept at 0 or above; it drives translationY and is the start value of
     * each rebound.
     */
    private int dragDownDistance = 0;

    // type：0 为触摸滚动，1 为惯性滚动
    private final NestScrollingCallback mNestScrollingParentCallback = new NestScrollingCallback() {
        // 外部 View 往上 scroll 时，先收回已下拉的距离。
        @Override
        public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
            if (target == targetRecyclerView) {
                // dy > 0 means the content is being scrolled up; only touch scrolling (type 0)
                // gives back the pull, and fling steps are left to the child.
                if (dy > 0 && type == 0) {
                    if (dragDownDistance > 0) {
                        // Example: with a pull of 30 and dy 50, only 30 is consumed, the pull
                        // becomes 0, and the remaining 20 is left unconsumed.
                        if (dragDownDistance - dy < 0)
                            dy = dragDownDistance; // 最多只消费已下拉的距离
                        consumed[1] += dy;
                        dragDownDistance -= dy;
                        handleDragDownUi();
                    }
                }
            }
        }

        // 外部 View 往下 scroll 且到顶时，由本布局消费剩余距离并下拉。
        @Override
        public void onNestedScroll(View target, int dxConsumed, int dyConsumed,
                                   int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
            if (target == targetRecyclerView) {
                // A negative unconsumed dy means the list is already at its top and the finger
                // still drags down.
                if (dyUnconsumed < 0) {
                    // Fling overscroll is ignored, so only a finger can pull the layout down.
                    if (type == 1) return;
                    // The maximum pull is a quarter of the list's height, for example 200 for an
                    // 800-pixel list.
                    int max = getMaxDragDownDistance();
                    if (dragDownDistance < max) {
                        int distance = dyUnconsumed;
                        // distance is negative and the pull grows by its size; the clamp stops the
                        // undamped result at max, e.g. a pull of 190 with dyUnconsumed -20 gives
                        // distance -10.
                        if (dragDownDistance - distance > max) {
                            distance = dragDownDistance - max; // 不超过最大下拉距离
                        }
                        // The whole unconsumed amount is counted as consumed, including the part
                        // cut off by the clamp.
                        consumed[1] += dyUnconsumed;
                        // The step is scaled by the damping factor: in the example above progress
                        // is 0.95, the factor is about 0.0044, and the int cast leaves the pull at
                        // 190. From a pull of 0 the factor is 1, so dyUnconsumed -40 pulls 40
                        // pixels.
                        dragDownDistance = (int) (dragDownDistance - distance * getDragDownInterpolatorValue());
                        handleDragDownUi();
                    }
                }
            }
        }

        @Override
        public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes, int type) {
            if (target == targetRecyclerView) {
                // Cancelling a running rebound lets a new touch continue from the distance the
                // animation had reached.
                reboundAnimator.cancel();
                return true;
            }
            return false;
        }

        @Override
        public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
            return false;
        }

        @Override
        public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public void onStopNestedScroll(View child, int type) {
            if (dragDownDistance > 0) { // 这里不需要根据 type 来判定，不管哪种滚动结束都需要回弹
                // 回弹到正常状态的
                reboundAnimator.setDuration(350);
                // The rebound runs from the current pull down to 0 over 350 ms and updates the
                // pull on each frame through reboundDragDown.
                reboundAnimator.setIntValues(dragDownDistance, 0);
                reboundAnimator.start();
                // Only a finger release checks the trigger, so the end of a fling cannot start an
                // update.
                if (type == 0)
                    handleUpdateIfNeed();
            }
        }
    };

    public SwipeRefreshConstrainLayout(Context context) {
        super(context);
        init();
    }

    public SwipeRefreshConstrainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeRefreshConstrainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 这个返回的是 [0, 1.0] 的类型的值.
     */
    private float getDragDownInterpolatorValue() {
        // 线性插值
        float progress = (float) dragDownDistance / (float) getMaxDragDownDistance();
        // Up to a quarter of the maximum pull, the step is taken at full size; beyond that the
        // factor falls as a square to 0 at the maximum, e.g. progress 0.625 gives (1 - 0.5)^2 =
        // 0.25.
        float v = 1.0f;
        if (progress > 0.25f) {
            v = (progress - 0.25f) / 0.75f;
            v = 1.0f - v;
            v *= v; // 更新阻尼效果。（最简单地使用二次方函数）
        }
        return v;
    }

    /**
     * Recomputed on each call, so a change in the list's height changes the limit.
     */
    private int getMaxDragDownDistance() {
        return (int) (targetRecyclerView.getHeight() * 0.25f);
    }

    /**
     * The threshold is half the maximum, i.e. an eighth of the list height, and the pull must be
     * strictly greater, e.g. more than 100 for an 800-pixel list.
     */
    private int getTriggeringDragDownDistance() {
        int maxDragDownDistance = getMaxDragDownDistance();
        // 最大下拉距离的 1/2 处就是触发动作的拐点
        return (int) (maxDragDownDistance * 0.5f);
    }

    private void handleDragDownUi() {
        // 拖动的时候先简单移动
        targetRecyclerView.setTranslationY(dragDownDistance);
        // The reported progress is pull / max / 0.8125, e.g. a pull of 100 with max 200 gives
        // about 0.615; the second argument is the pull in pixels.
        if (mOnTriggerUpdateListener != null) {
            mOnTriggerUpdateListener.onDragProgress((float) dragDownDistance / (float) getMaxDragDownDistance() / 0.8125f, dragDownDistance);
        }
    }

    private void handleUpdateIfNeed() {
        // 当它大于这个距离的时候要执行的操作
        if (dragDownDistance > getTriggeringDragDownDistance()) { // 需要手指抬起的时候去做出判断
            if (mOnTriggerUpdateListener != null)
                mOnTriggerUpdateListener.onTriggerUpdate();
        }
    }

    private void init() {
        // Hands the nested-scrolling callbacks to the superclass through setCallback.
        setCallback(mNestScrollingParentCallback);

        // Created once with an empty range; onStopNestedScroll sets the real start and end before
        // each run.
        reboundAnimator = ValueAnimator.ofInt(0, 0);
        reboundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                reboundDragDown(value);
            }
        });
    }

    private void reboundDragDown(int momentValue) {
        dragDownDistance = momentValue;
        // The clamp keeps the pull non-negative whatever value the animator reports.
        if (dragDownDistance < 0) dragDownDistance = 0;
        handleDragDownUi();
    }

    private ValueAnimator reboundAnimator;

    @Override
    public void onDetachedFromWindow() {
        if (reboundAnimator != null) {
            reboundAnimator.cancel();// 取消动画以免泄露
            // Resets the pull and the translation to 0, so a reattached list does not stay offset.
            if (targetRecyclerView != null)
                reboundDragDown(0);
        }
        super.onDetachedFromWindow();
    }

    private OnTriggerUpdateListener mOnTriggerUpdateListener;

    public void setOnTriggerUpdateListener(OnTriggerUpdateListener onTriggerUpdateListener) {
        mOnTriggerUpdateListener = onTriggerUpdateListener;
    }

    public void setTargetRecyclerView(RecyclerView mainRecyclerView) {
        targetRecyclerView = mainRecyclerView;
    }

    /**
     * Implemented by the owner to react to the pull: onDragProgress on every change, and
     * onTriggerUpdate on each finger release past the threshold.
     */
    public interface OnTriggerUpdateListener {
        void onTriggerUpdate();

        void onDragProgress(float progress, float triggerDistance);
    }


}
