/*
 * Custom view whose setters store a value and call invalidate; onDraw paints everything from those
 * fields inside the padding. It draws the full track first, then the reached part from the left
 * edge, then, in float mode, the prefixed value. The paints and the RectF are made once and reused
 * in every draw.
 */
package com.fenvaro.air.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fenvaro.air.utils.AqiUtils;

/**
 * Horizontal bar of a value out of max: a grey rounded track with the reached part in its own
 * colour; in float mode the value, after its prefix, is written at the end of the reached part.
 */
public class ProgressLineBar extends View {
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mMax = 100;
    private int mProgress;
    private float mRoundRectR;
    private boolean mFloat;
    private String mPrefix = "";

    public ProgressLineBar(Context context) {
        this(context, null);
    }

    public ProgressLineBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setColor(Color.parseColor("#1F000000"));
        mReachedPaint.setColor(Color.GREEN);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(AqiUtils.spToPx(context, 10));
    }

    public void setFloat(boolean isFloat) {
        mFloat = isFloat;
        invalidate();
    }

    public void setPrefix(String prefix) {
        mPrefix = prefix == null ? "" : prefix;
        invalidate();
    }

    public void setRoundRectR(float r) {
        mRoundRectR = r;
        invalidate();
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public void setReachedBarColor(int color) {
        mReachedPaint.setColor(color);
        invalidate();
    }

    /** The value, drawn clamped to 0..max. */
    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, mRoundRectR, mRoundRectR, mTrackPaint);
        // The fraction is clamped to 0..1 and is 0 when max is 0 or less, which avoids a division
        // by zero. Example: with max 100 and progress 57 over 200 pixels, the reached part ends
        // 114 pixels from the left, while progress 150 fills the bar.
        float fraction = mMax <= 0 ? 0 : Math.max(0, Math.min(1f, mProgress / (float) mMax));
        float reachedRight = left + (right - left) * fraction;
        mRect.set(left, top, reachedRight, bottom);
        canvas.drawRoundRect(mRect, mRoundRectR, mRoundRectR, mReachedPaint);
        if (mFloat) {
            // The text shows the unclamped progress, so 150 out of 100 is written as 150.
            String text = mPrefix + mProgress;
            // The text is pulled back so it ends at the right edge instead of overflowing, and the
            // max below keeps it from starting left of the padding.
            float x = Math.min(reachedRight, right - mTextPaint.measureText(text));
            canvas.drawText(text, Math.max(left, x), bottom - (bottom - top - mTextPaint.getTextSize()) / 2f, mTextPaint);
        }
    }
}
