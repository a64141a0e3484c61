/*
 * A spacer view whose measured height follows the status bar height. Its height starts from the
 * platform status_bar_height dimen, with 25dp when that is absent and 0 in the layout editor. Each
 * measure overwrites it with FitsSystemHelperView.statusHeight once that value is non-negative.
 * Attached instances are tracked in a static set, so notifyStatusBarHeightUpdate can post
 * postUpdateLayoutRunnable to those whose cached height differs. Unlike the navigation spacer, it
 * keeps the visibility it was inflated with.
 */
package fenvaro.app.weather.weather_04.cos_view;

import task.TaskRunnable;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.HashSet;

public class FitsStatusBarView extends View {
    private static final String TAG = "FitsStatusBarView";
    private int statusHeight;

    @SuppressWarnings("FieldCanBeLocal")
    private final Runnable postUpdateLayoutRunnable = new TaskRunnable(this, 19);

    public FitsStatusBarView(Context context) {
        super(context);
        init();
    }

    public FitsStatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FitsStatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FitsStatusBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId != 0) {
            statusHeight = getResources().getDimensionPixelSize(resourceId);
        } else {
            // At density 3 the 25dp fallback becomes 75px.
            statusHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
        }

        // The editor preview reserves no space, unless the helper's static value is already
        // non-negative at measure time.
        if (isInEditMode()) {
            statusHeight = 0;
        }
    }

    private static final HashSet<FitsStatusBarView> attachedSet = new HashSet<>();

    /**
     * Walks every attached instance, and posts nothing to one whose cached height already equals
     * statusHeight.
     */
    public static void notifyStatusBarHeightUpdate(int statusHeight) {
        for (FitsStatusBarView view : attachedSet) {
            if (statusHeight == view.statusHeight) {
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
        // A negative helper value, such as the initial -1, means the bar height is not yet known,
        // so the value from init or the last measure is kept.
        int statusHeight = FitsSystemHelperView.statusHeight;
        if (statusHeight >= 0) {
            this.statusHeight = statusHeight;
        }

        // An EXACTLY spec is left as given, and UNSPECIFIED becomes EXACTLY statusHeight. AT_MOST
        // is clamped: a height of 75 under AT_MOST 40 gives EXACTLY 40.
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.UNSPECIFIED: {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(this.statusHeight, MeasureSpec.EXACTLY);
                break;
            }
            case MeasureSpec.AT_MOST: {
                int totalHeight = MeasureSpec.getSize(heightMeasureSpec);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(this.statusHeight, totalHeight), MeasureSpec.EXACTLY);
                break;
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
