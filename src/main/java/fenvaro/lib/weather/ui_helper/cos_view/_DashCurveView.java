/*
 * Draws one column of a line chart: a dot at the current value's height, line segments toward the
 * previous and next values, and a text label just above the dot. setValue scales three raw values
 * through getValueSch and stores the results. onDraw maps those results into the vertical band
 * left below the label area. Each setter compares against the stored state and calls invalidate
 * only when something changed.
 */
package fenvaro.lib.weather.ui_helper.cos_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class _DashCurveView extends View {
    private int curveColor;
    private int textColor;
    /**
     * Heights as scaled by getValueSch; NaN marks a missing neighbour whose segment is skipped.
     * All three start at 0 until setValue runs.
     */
    private float heightSchPre, heightSchCurrent, heightSchNext;
    private float textSizeScale = 1;
    private float textSizeOrigin;
    private float textPadding;
    private float pointWidth;
    private float curveWidth;
    private String text = "--";

    /**
     * Inner disc colour; it stays 0 (fully transparent) until setCurveColor is called.
     */
    private int pointColor;

    private final Paint curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public _DashCurveView(Context context) {
        super(context);
        init();
    }

    public _DashCurveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public _DashCurveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public _DashCurveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        curveColor = Color.WHITE;

        textColor = Color.WHITE;

        // Sizes are given in dp and converted to pixels here, so they follow screen density;
        // textSizeScale later multiplies only the text size.
        textSizeOrigin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        textPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        curveWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        pointWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());

        textPaint.setTextSize(textSizeOrigin * textSizeScale);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);

        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Linear map from [min, max] to [0, heightSch]; value 15 with min 10, max 20 and heightSch 1
     * gives 0.5. NaN stays NaN so callers can mark a missing point.
     */
    private float getValueSch(double value, double min, double max, float heightSch) {
        if (Double.isNaN(value))
            return Float.NaN;
        if (max < min) {
            max = min;
        }
        return (float) ((float) (value - min) / (max - min) * heightSch);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {

        final float textHeight = textPaint.descent() - textPaint.ascent();
        // The band leaves room for label, padding and half the dot on top and half the dot below,
        // so the dot stays inside. With height 100, text height 16, padding 4 and dot 8, the band
        // runs from 24 to 96, and 0.5 lands at cy 60.
        float startSch = textHeight + textPadding + (pointWidth / 2);
        float endSch = getHeight() - (pointWidth / 2);
        float sch = endSch - startSch;

        float cx = getWidth() / 2f;
        float cy = endSch - heightSchCurrent * sch;
        final boolean nightLayoutDirection = getLayoutDirection() == LAYOUT_DIRECTION_RTL;

        curvePaint.setStrokeWidth(curveWidth);
        curvePaint.setColor(curveColor);
        // With equal-width columns, -width/2 and width + cx are the neighbouring columns' centres,
        // so each segment is cut at this view's edge where the neighbour's half continues it. In
        // right-to-left layout the previous value lies to the right, so the targets swap.
        if (!Float.isNaN(heightSchPre)) {
            canvas.drawLine(cx, cy,
                    nightLayoutDirection ? cx + getWidth() : -getWidth() / 2f,
                    endSch - (heightSchPre * sch),
                    curvePaint);
        }
        if (!Float.isNaN(heightSchNext)) {
            canvas.drawLine(cx, cy,
                    nightLayoutDirection ? -getWidth() / 2f : getWidth() + cx,
                    endSch - (heightSchNext * sch),
                    curvePaint);
        }

        // A round-capped stroke draws the point as a disc: a full disc in the curve colour, then
        // one 70% as wide in the point colour on top, leaving a ring.
        curvePaint.setStrokeWidth(pointWidth);
        curvePaint.setColor(curveColor);
        canvas.drawPoint(cx, cy, curvePaint);
        curvePaint.setStrokeWidth(pointWidth * 0.7f);
        curvePaint.setColor(pointColor);
        canvas.drawPoint(cx, cy, curvePaint);

        // Places the baseline so the text's descent ends textPadding above the top of the dot.
        float y = cy - (pointWidth / 2) - textPadding - textPaint.descent();
        canvas.drawText(text, cx, y, textPaint);
    }

    public void setCurveColor(int curveColor, int pointColor) {
        if (curveColor == this.curveColor && pointColor == this.pointColor)
            return;
        this.curveColor = curveColor;
        this.pointColor = pointColor;
        invalidate();
    }

    public void setText(String text) {
        if (!Objects.equals(this.text, text)) {
            this.text = text;
            invalidate();
        }
    }

    public void setTextStyle(int textColor, float textSizeScale) {
        if (textColor == this.textColor && textSizeScale == this.textSizeScale)
            return;
        this.textColor = textColor;
        this.textSizeScale = textSizeScale;
        textPaint.setTextSize(textSizeOrigin * textSizeScale);
        textPaint.setColor(textColor);
        invalidate();
    }

    public void setValue(double valuePre, double value, double valueNext, double min, double max, float heightSch) {
        if (max < min) {
            max = min;
        }

        final float heightSchPre = getValueSch(valuePre, min, max, heightSch);
        final float heightSchCurrent = getValueSch(value, min, max, heightSch);
        final float heightSchNext = getValueSch(valueNext, min, max, heightSch);

        // NaN never equals itself, so whenever any scaled height is NaN this test passes and the
        // view redraws on every call.
        if (heightSchPre != this.heightSchPre || heightSchCurrent != this.heightSchCurrent || heightSchNext != this.heightSchNext) {
            this.heightSchPre = heightSchPre;
            this.heightSchCurrent = heightSchCurrent;
            this.heightSchNext = heightSchNext;
            invalidate();
        }
    }
}
