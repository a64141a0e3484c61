/*
 * Draws a three-slot indicator: a translucent dark pill across the full width and an amber pill
 * one third as wide, shifted by animIndex slots and faded by animAlpha. onSizeChanged rebuilds
 * both paths for the new size, and switchToIndex chooses between fading the indicator and sliding
 * it. The two 300 ms animators get update listeners built with this view, which drive the public
 * anim fields.
 */
package fenvaro.lib.weather.ui_helper.cos_view;

import app.weather.ui.ViewAnimatorListener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import indicator.IndexUpdateListener;

public class _RadarLayerIndicatorView extends View {
    /**
     * -1 means nothing is selected; slots 0 to 2 fit the width drawn.
     */
    public int currentIndex = -1;
    public float animStartIndex = 0;
    public float animEndIndex = 0;
    public float animIndex = 0;
    public float animAlpha = 0;
    private final ValueAnimator indexAnimator = ValueAnimator.ofFloat(0, 1);
    private final ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0, 1);

    private final Path bgPath = new Path();
    private final Path indicatorPath = new Path();

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public _RadarLayerIndicatorView(Context context) {
        super(context);
        init();
    }

    public _RadarLayerIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public _RadarLayerIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public _RadarLayerIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        bgPaint.setColor(0x99000000);
        bgPaint.setStyle(Paint.Style.FILL);

        indicatorPaint.setColor(0xFFFFC020);
        indicatorPaint.setStyle(Paint.Style.FILL);

        indexAnimator.addUpdateListener(new IndexUpdateListener(this, 0));
        indexAnimator.addListener(new ViewAnimatorListener(this, 7));
        indexAnimator.setDuration(300);

        alphaAnimator.addUpdateListener(new IndexUpdateListener(this, 1));
        alphaAnimator.setDuration(300);
    }

    // -- override methods --

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawPath(bgPath, bgPaint);
        // One slot is a third of the width, so with width 300 and animIndex 2 the indicator shifts
        // 200 px into the last slot; save and restore keep the translation off later drawing.
        final float w = getWidth() / 3f;
        canvas.save();
        indicatorPaint.setAlpha((int) (animAlpha * 255));
        canvas.translate(w * animIndex, 0);
        canvas.drawPath(indicatorPath, indicatorPaint);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The ends are arcs in boxes h/2 wide and h tall, giving rounded caps; the indicator path
        // repeats the shape at width w/3 so it fills one slot.
        final float radius = h / 2f;
        bgPath.reset();
        bgPath.arcTo(0, 0, radius, h, -90, -180, true);
        bgPath.lineTo(w - radius, h);
        bgPath.arcTo(w - radius, 0, w, h, 90, -180, false);
        bgPath.close();

        final float new_w = w / 3f;

        indicatorPath.reset();
        indicatorPath.moveTo(radius, 0);
        indicatorPath.arcTo(0, 0, radius, h, -90, -180, false);
        indicatorPath.lineTo(new_w - radius, h);
        indicatorPath.arcTo(new_w - radius, 0, new_w, h, 90, -180, false);
        indicatorPath.close();
    }

    // -- public methods --

    public void switchToIndex(int toIndex) {
        // The same index, or a move between two empty states, needs no animation.
        if (toIndex == currentIndex)
            return;

        if (toIndex < 0 && currentIndex < 0)
            return;

        // Going to or from no selection fades the indicator instead of sliding it; when a slot
        // appears, any running slide is cancelled and animIndex jumps straight there so the pill
        // fades in in place.
        if (toIndex < 0 || currentIndex < 0) {
            currentIndex = toIndex;

            if (toIndex >= 0) {
                indexAnimator.cancel();
                animIndex = currentIndex;
            }

            alphaAnimator.start();
        } else {
            // Both slots are valid, so the indicator slides between them.
            currentIndex = toIndex;
            indexAnimator.start();
        }
    }

}
