/*
 * Base for a segmented selector whose highlighted thumb slides between equal-width items.
 * setCurrentItem records the item count and animates a float thumb position, measured in items,
 * from where the thumb is now to the chosen index. Each animation frame stores that value and
 * invalidates. onDraw mirrors the canvas for right-to-left layouts, then has the subclass paint
 * the track and the thumb at that fractional position.
 */
package fenvaro.lib.weather.wwo.cos_view.radio;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public abstract class SwapRadioView extends View {
    private final static String TAG = SwapRadioView.class.getSimpleName();
    /**
     * Runs for 150 ms between the two item positions set in setCurrentItem; its update listener is
     * what moves mCurrentThumb.
     */
    private ValueAnimator mValueAnimator;
    private int mCount = 1;
    /**
     * Thumb position in item units, e.g. 1.5 means halfway between items 1 and 2; it is not
     * clamped to the count.
     */
    private float mCurrentThumb = 0;

    public SwapRadioView(Context context) {
        super(context);
        init();
    }


    private void init() {
        mValueAnimator = ValueAnimator.ofFloat(0, 1);
        mValueAnimator.setDuration(150);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mCurrentThumb = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long t = System.nanoTime();

        canvas.save();
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            // Mirrors horizontally about the vertical centre line, so subclasses always draw item
            // 0 at the left and it appears at the right in RTL.
            canvas.scale(-1, 1, getWidth() / 2f, 0);
        }
        drawTrack(canvas);
        drawThumb(canvas, mCurrentThumb, mCount);
        canvas.restore();

        t = System.nanoTime() - t;
        String message = "onDraw: " + t / 1000000f;
    }

    public abstract void drawTrack(Canvas canvas);

    public abstract void drawThumb(Canvas canvas, float progress, float count);

    public void setCurrentItem(int index, int count) {
        // A count below 1 is ignored and the old count is kept, since subclasses divide the width
        // by it.
        if (count < 1) {
            return;
        }
        mCount = count;
        // Cancelling first and starting from mCurrentThumb lets a new selection continue from
        // wherever an interrupted slide stopped, e.g. from 0.6 to 2.
        mValueAnimator.cancel();
        mValueAnimator.setFloatValues(mCurrentThumb, index);
        mValueAnimator.start();
    }

    public SwapRadioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwapRadioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SwapRadioView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
}
