/*
 * Draws an air-quality gauge as a half ring. A background arc always spans the full 180 degrees,
 * and a colored arc over it sweeps to the value's share of the maximum. The number sits in the
 * middle, with optional scale labels. setValuesWithAnim or playAnim start two animators that move
 * the sweep and the shown number together, each update posting a redraw. onDraw recomputes the arc
 * geometry from the current size and then draws the arc before the text. Both colors stay 0 (fully
 * transparent) until setPaintParams sets them.
 */
package com.fenvaro.air.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.fenvaro.air.utils.AqiUtils;

import java.util.Locale;

public class AqiArcView extends View {
    private Paint mArcPaint;
    private Paint mValuePaint;

    private float mTopX, mLeftX, mRightX, mBottomX;
    private int arcColor, valueColor;
    /**
     * Canvas angles run clockwise from 3 o'clock, so starting at 180 (9 o'clock) and sweeping 180
     * passes through 270 at the top, drawing the upper half.
     */
    private float startAngle = 180;
    private float mAngle = 180;
    /**
     * Current colored sweep in degrees, from 0 up to mAngle; only the float animator writes it.
     */
    private float mIncludedAngle = 0;
    private float mR;
    private float mCenterX, mCenterY;

    private boolean showScaleValue;

    /**
     * mMargin insets the arc's square from the view edges. mOffset shifts the center number left.
     */
    private float mMargin = AqiUtils.dpToPx(44.0F), mMinLabelX, mMaxLabelX, mOffset = AqiUtils.dpToPx(5.0F);
    private int mMinValue;
    private int mMaxValue;
    private int mCurrentValue;
    /**
     * Number currently shown, which also picks the progress color each frame; it is -1 after a
     * negative input.
     */
    private int mAnimatorValue;
    private long mAnimTime;
    private boolean isRtl;

    public AqiArcView(Context context) {
        this(context, null);
    }

    public AqiArcView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AqiArcView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initPaint();
    }

    private void drawArc(Canvas canvas) {
        mArcPaint.setColor(arcColor);
        canvas.drawArc(mLeftX, mTopX, mRightX, mBottomX, startAngle, mAngle, false, mArcPaint);
        // The color follows the animated number, so it can change while the number climbs.
        // setAlpha(255) then makes the progress arc opaque.
        mArcPaint.setColor(getResources().getColor(AqiUtils.getAqiColorRes(mAnimatorValue)));
        mArcPaint.setAlpha(255);
        if (!isRtl) {
            canvas.drawArc(mLeftX, mTopX, mRightX, mBottomX, startAngle, mIncludedAngle, false, mArcPaint);
        } else {
            // In right-to-left layouts the fill starts at 360 (the right end) and sweeps
            // negatively, so it grows leftwards.
            canvas.drawArc(mLeftX, mTopX, mRightX, mBottomX, startAngle + mAngle, -mIncludedAngle, false, mArcPaint);
        }
    }

    private void drawText(Canvas canvas) {
        Rect rect = new Rect();
        String value = String.valueOf(mAnimatorValue);
        mValuePaint.setColor(valueColor);
        mValuePaint.getTextBounds(value, 0, value.length(), rect);
        // Text size and alignment are set on each draw because the same paint is reused for the
        // smaller scale labels below.
        mValuePaint.setTextSize(AqiUtils.dpToPx(36.0F));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf(mAnimatorValue), mCenterX - mOffset, mCenterY, mValuePaint);
        if (showScaleValue) {
            String min = String.valueOf(mMinValue);
            String max = String.valueOf(mMaxValue);
            mValuePaint.setColor(Color.parseColor("#b6c2cc"));
            mValuePaint.setTextSize(AqiUtils.dpToPx(14.0F));
            mValuePaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(min, mMinLabelX, mCenterY, mValuePaint);
            mValuePaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(max, mMaxLabelX, mCenterY, mValuePaint);
            // The labels 100 to 500 are fixed at 210 to 330 degrees in 30-degree steps, whatever
            // mMinValue and mMaxValue are. Each offset is subtracted, so positive x moves a label
            // left and the 270 label moves up by 12dp.
            float[] xyMax1 = toRadians(210, AqiUtils.dpToPx(12.0F), 0);
            String max1 = String.valueOf(100);
            mValuePaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(max1, xyMax1[0], xyMax1[1], mValuePaint);
            float[] xyMax2 = toRadians(240, AqiUtils.dpToPx(15.0F), 0);
            String max2 = String.valueOf(200);
            mValuePaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(max2, xyMax2[0], xyMax2[1], mValuePaint);
            float[] xyMax3 = toRadians(270, 0, AqiUtils.dpToPx(12.0F));
            String max3 = String.valueOf(300);
            mValuePaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(max3, xyMax3[0], xyMax3[1], mValuePaint);
            float[] xyMax4 = toRadians(300, -AqiUtils.dpToPx(15.0F), 0);
            String max4 = String.valueOf(400);
            mValuePaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(max4, xyMax4[0], xyMax4[1], mValuePaint);
            float[] xyMax5 = toRadians(330, -AqiUtils.dpToPx(12.0F), 0);
            String max5 = String.valueOf(500);
            mValuePaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(max5, xyMax5[0], xyMax5[1], mValuePaint);
        }
    }

    private void initPaint() {
        // Direction is read once, from the default locale, when the view is built.
        isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == LAYOUT_DIRECTION_RTL;
        mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mArcPaint.setAntiAlias(true);
        mArcPaint.setAlpha(100);
        mArcPaint.setStrokeJoin(Paint.Join.ROUND);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(AqiUtils.dpToPx(8));
        mValuePaint = new Paint();
        mValuePaint.setAntiAlias(true);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(AqiUtils.spToPx(getContext(), 60.0F));
    }

    /**
     * The arguments are start sweep, end sweep, target number and duration. The sweep animator
     * keeps the default interpolator while the number one is linear, so they match only at the
     * start and the end. The number starts from whatever mAnimatorValue holds.
     */
    private void setAnimation(float f, float f2, int i, long j) {
        ValueAnimator ofFloat = ValueAnimator.ofFloat(f, f2);
        ofFloat.setDuration(j);
        ofFloat.setTarget(mIncludedAngle);
        ofFloat.addUpdateListener(valueAnimator -> {
            mIncludedAngle = (float) valueAnimator.getAnimatedValue();
            postInvalidate();
        });
        ofFloat.start();
        ValueAnimator ofInt = ValueAnimator.ofInt(mAnimatorValue, i);
        ofInt.setDuration(j);
        ofInt.setInterpolator(new LinearInterpolator());
        ofInt.addUpdateListener(valueAnimator -> {
            mAnimatorValue = (int) valueAnimator.getAnimatedValue();
            String label = mAnimatorValue + "_______";
            postInvalidate();
        });
        ofInt.start();
    }

    // Point on the arc at the given angle, shifted back by the given offsets
    private float[] toRadians(int angle, float xOffset, float yOffset) {
        // Example: 270 degrees gives cos 0 and sin -1, so the point is (mCenterX, mCenterY - mR),
        // the top of the arc, since y grows downward.
        float radian = (float) Math.toRadians(angle);
        float cosX = (float) (mCenterX + mR * Math.cos(radian));
        float sinY = (float) (mCenterY + mR * Math.sin(radian));
        return new float[]{cosX - xOffset, sinY - yOffset};
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int mWidth;
        // The arc fits a square with the shorter side, centered horizontally. Example: 1000x600
        // gives a 600 square shifted right by 200, mCenterX 500 and mCenterY 300.
        if (getWidth() > getHeight()) {
            mWidth = getHeight();
        } else {
            mWidth = getWidth();
        }
        mLeftX = mMargin + (getWidth() - mWidth) / 2f;
        mRightX = mWidth - mMargin + (getWidth() - mWidth) / 2f;
        mTopX = mMargin;
        mBottomX = mWidth - mMargin;
        mR = (mRightX - mLeftX) / 2;
        // Integer division drops the half pixel on odd widths.
        mCenterX = getWidth() / 2;
        mCenterY = mWidth / 2;
        mMinLabelX = mLeftX - AqiUtils.dpToPx(15.0F);
        mMaxLabelX = mRightX + AqiUtils.dpToPx(15.0F);
        drawArc(canvas);
        drawText(canvas);
    }

    /**
     * Replays the values stored by setValuesWithAnim, resetting the shown number to 0 so it counts
     * up from zero.
     */
    public void playAnim() {
        mAnimatorValue = 0;
        mCurrentValue = mCurrentValue > mMaxValue ? mMaxValue : mCurrentValue;
        // Sweep equals value/max times 180; value 150 with max 500 gives 54 degrees. max is used
        // as a divisor, so it must be non-zero.
        setAnimation(0, (float) mCurrentValue / mMaxValue * mAngle,
                mCurrentValue, mAnimTime);
    }

    public void setPaintParams(int arcColor, int valueColor, boolean showScaleValue) {
        this.arcColor = arcColor;
        this.valueColor = valueColor;
        mArcPaint.setAlpha(200);
        mValuePaint.setAlpha(220);
        this.showScaleValue = showScaleValue;
    }

    public void setValuesWithAnim(int min, int max, int value, long time) {
        this.mMaxValue = max;
        this.mMinValue = min;
        this.mCurrentValue = value;
        this.mAnimTime = time;
        // Only the local copy is clamped here; mCurrentValue keeps the raw value until playAnim
        // clamps it.
        value = value > max ? max : value;
        // For a negative value nothing animates: -1 is shown and the sweep keeps its previous
        // angle.
        if (value < 0) {
            mAnimatorValue = -1;
            invalidate();
            return;
        }
        setAnimation(0, (float) value / max * mAngle, value, time);
    }


}
