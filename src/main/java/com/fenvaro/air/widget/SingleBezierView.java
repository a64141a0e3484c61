/*
 * Custom view that draws a window onto a curve shared by a row of these views. The caller builds
 * one Path and one point list in row-wide coordinates and gives every view the same objects plus
 * its own position. Only setPoints and setLinePath redraw, so position, value, colours and widths
 * should be set before them.
 */
package com.fenvaro.air.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.fenvaro.air.utils.AqiUtils;

import java.util.List;

/**
 * One row's piece of the daily curve: the rows share one path and point list laid out across all
 * rows, and each row draws the part under itself (shifted by position * itemWidth), with the dot
 * and value of its own day.
 */
public class SingleBezierView extends View {
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPosition;
    private int mItemData;
    private int mItemWidth;
    /**
     * Shared with the other rows, since setPoints keeps the reference; each point's x is in
     * row-wide coordinates.
     */
    private List<PointF> mPoints;
    private Path mLinePath;

    public SingleBezierView(Context context) {
        this(context, null);
    }

    public SingleBezierView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(AqiUtils.spToPx(context, 11));
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    /** The value written over this row's dot. */
    public void setItemData(int value) {
        mItemData = value;
    }

    public void setTextPaintColor(int color) {
        mTextPaint.setColor(color);
    }

    public void setLinePaintColor(int color) {
        mLinePaint.setColor(color);
        mPointPaint.setColor(color);
    }

    public void setLinePaint(int strokeWidth, int itemWidth) {
        mLinePaint.setStrokeWidth(strokeWidth);
        mItemWidth = itemWidth;
    }

    public void setPoints(List<PointF> points) {
        mPoints = points;
        invalidate();
    }

    public void setLinePath(Path linePath) {
        mLinePath = linePath;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A position outside the point list draws nothing at all, line included.
        if (mLinePath == null || mPoints == null || mPosition < 0 || mPosition >= mPoints.size()) {
            return;
        }
        canvas.save();
        // Shifting left by position * itemWidth brings this row's span under it; with itemWidth
        // 120 and position 2, x from 240 to 360 lands on 0 to 120.
        canvas.translate(-mPosition * (float) mItemWidth, 0);
        canvas.drawPath(mLinePath, mLinePaint);
        PointF point = mPoints.get(mPosition);
        // The dot radius is twice the line width, and the value is centred one text size above the
        // dot.
        canvas.drawCircle(point.x, point.y, mLinePaint.getStrokeWidth() * 2, mPointPaint);
        canvas.drawText(String.valueOf(mItemData), point.x, point.y - mTextPaint.getTextSize(), mTextPaint);
        canvas.restore();
    }
}
