/*
 * An invisible spacer whose measured height follows the navigation bar height. The height starts
 * from the platform dimen, or 48dp when that resource is absent. Once
 * FitsSystemHelperView.navHeight is non-negative, each measure replaces the height with it.
 * Attached instances sit in a static set, so notifyStatusBarHeightUpdate can post
 * postUpdateLayoutRunnable to each one whose cached height differs from the value passed in.
 */
package fenvaro.app.weather.weather_04.cos_view;

import task.TaskRunnable;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.HashSet;

public class FitsNavigationBarView extends View {
    private static final String TAG = "FitsNavigationBarView";
    private int navHeight;

    @SuppressWarnings("FieldCanBeLocal")
    private final Runnable postUpdateLayoutRunnable = new TaskRunnable(this, 18);

    public FitsNavigationBarView(Context context) {
        super(context);
        init();
    }

    public FitsNavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FitsNavigationBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FitsNavigationBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // getIdentifier returns 0 when the resource name is not found, which selects the dp
        // fallback; at density 2.75 that gives 132px.
        int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId != 0) {
            navHeight = getResources().getDimensionPixelSize(resourceId);
        } else {
            navHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        }
        // INVISIBLE keeps the reserved space in the layout while drawing nothing.
        setVisibility(INVISIBLE);
    }

    /**
     * Membership follows window attachment, so only attached views are notified and detached ones
     * are not held here.
     */
    private static final HashSet<FitsNavigationBarView> attachedSet = new HashSet<>();

    public static void notifyStatusBarHeightUpdate(int navHeight) {
        for (FitsNavigationBarView view : attachedSet) {
            // Views already at the given height are skipped. The argument is only compared, never
            // stored; the height actually used is read from FitsSystemHelperView in onMeasure.
            if (navHeight == view.navHeight) {
                continue;
            }
            view.postUpdateLayout();
        }
    }

    private void postUpdateLayout() {
        post(postUpdateLayoutRunnable);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedSet.add(this);
    }

    @Override
    public void onDetachedFromWindow() {
        attachedSet.remove(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int navHeight = FitsSystemHelperView.navHeight;
        if (navHeight >= 0) {
            this.navHeight = navHeight;
        }

        // Only UNSPECIFIED and AT_MOST are rewritten to EXACTLY, and an EXACTLY spec from the
        // parent passes through unchanged. With a height of 126 under AT_MOST 100, the result is
        // EXACTLY 100.
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.UNSPECIFIED: {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(this.navHeight, MeasureSpec.EXACTLY);
                break;
            }
            case MeasureSpec.AT_MOST: {
                int totalHeight = MeasureSpec.getSize(heightMeasureSpec);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(this.navHeight, totalHeight), MeasureSpec.EXACTLY);
                break;
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
