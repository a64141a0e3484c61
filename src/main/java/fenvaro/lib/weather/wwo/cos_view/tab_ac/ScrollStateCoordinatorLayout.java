/*
 * Tells an optional listener when a touch-driven nested scroll from a child begins and ends. It
 * reports true when a drag starts and false when it stops. Non-touch nested scrolls, such as a
 * fling after release, are turned down at start and never reported.
 */
package fenvaro.lib.weather.wwo.cos_view.tab_ac;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * AppBarLayout + RecyclerView(实现了INestedScrolling) 滑动交互时：1.手势按下 Event.DOWN 2.上下拖动中 3.手势释放 Event.UP 4.拖动产生的惯性滑动
 * 可以通过这个{@link ScrollStateCoordinatorLayout}实现一个自定义的NestedScrolledListener
 */
public class ScrollStateCoordinatorLayout extends CoordinatorLayout {
    /**
     * Null until set. While it is null, both nested-scroll callbacks still run the superclass
     * logic but notify no one.
     */
    private OnNestedScrollStateChangeListener mOnNestedScrollStateChangeListener;

    public ScrollStateCoordinatorLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        boolean accepted = super.onStartNestedScroll(child, target, axes, type);
        // Only TYPE_TOUCH is accepted, even when a behavior accepted the scroll in super. A
        // TYPE_NON_TOUCH start therefore returns false here, the listener is not told, and the
        // result matches what callers see.
        boolean result = (accepted && type == ViewCompat.TYPE_TOUCH);
        if (mOnNestedScrollStateChangeListener != null && result) {
            mOnNestedScrollStateChangeListener.onScrollStateChanged(true);
        }
        return result;
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        super.onStopNestedScroll(target, type);
        // Mirrors the start check, so the listener gets one true and one false per drag. A stop
        // for a non-touch scroll is passed to super but not reported.
        if (type == ViewCompat.TYPE_TOUCH && mOnNestedScrollStateChangeListener != null) {
            mOnNestedScrollStateChangeListener.onScrollStateChanged(false);
        }
    }

    public interface OnNestedScrollStateChangeListener{
        void onScrollStateChanged(boolean scrolling);
    }
    public void setOnNestedScrollStateChangeListener(OnNestedScrollStateChangeListener mOnNestedScrollStateChangeListener) {
        this.mOnNestedScrollStateChangeListener = mOnNestedScrollStateChangeListener;
    }

    public ScrollStateCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollStateCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
