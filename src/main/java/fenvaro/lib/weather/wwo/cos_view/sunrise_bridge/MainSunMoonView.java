/*
 * Supplies the SunMoonView drawing: a faint baseline and, for each of the sun and the moon, a
 * dashed background arc, a solid coloured arc from its start up to the current point, and an icon
 * at that point. The base class builds the arc paths and their measures and passes them in
 * together with a progress and an animation fraction. Both arc methods share one scratch Path and
 * one position array, and reset them before each use.
 */
package fenvaro.lib.weather.wwo.cos_view.sunrise_bridge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import weatherkit.core.common.base.Drawables;
import weatherkit.core.common.base.draw.DrawUtils;

public class MainSunMoonView extends SunMoonView {
    public Paint mBaseLinePaint, mArcBgPaint, mSunArcPaint, mMoonArcPaint;
    public Drawable sun;
    public Drawable moon;

    public MainSunMoonView(Context context) {
        super(context);
        init();
    }

    private void init() {
        mBaseLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSunArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mArcBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMoonArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBaseLinePaint.setStyle(Paint.Style.STROKE);
        mSunArcPaint.setStyle(Paint.Style.STROKE);
        mArcBgPaint.setStyle(Paint.Style.STROKE);
        mMoonArcPaint.setStyle(Paint.Style.STROKE);
        // Stroke widths derive from 2 dp: the arcs use it in full, and the baseline and the dashed
        // background use half of it.
        float arcWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());


        mBaseLinePaint.setStrokeWidth(arcWidth / 2);
        mSunArcPaint.setStrokeWidth(arcWidth);
        mArcBgPaint.setStrokeWidth(arcWidth / 2);
        mMoonArcPaint.setStrokeWidth(arcWidth);

        mBaseLinePaint.setColor(0x4DFFFFFF);
        mSunArcPaint.setColor(0xFFF2BA00);
        mArcBgPaint.setColor(0x80FFFFFF);
        mMoonArcPaint.setColor(0xFF9FC5FF);

        // The casts require both resources to be vector drawables; any other drawable type throws
        // ClassCastException here.
        sun = (VectorDrawable) ContextCompat.getDrawable(getContext(), Drawables.ic_ac_main_timeline_bridge_sun);
        moon = (VectorDrawable) ContextCompat.getDrawable(getContext(), Drawables.ic_ac_main_timeline_bridge_moon);

        // Dashes are one stroke width long with gaps of 1.5 widths, e.g. 4 px on and 6 px off for
        // 2 dp on a density-2 screen.
        PathEffect pathEffect = new DashPathEffect(new float[]{arcWidth, arcWidth * 1.5f}, 0f);
        mArcBgPaint.setPathEffect(pathEffect);
    }

    @Override
    public void onDrawBaseLine(Canvas canvas, float baselineHeight) {
        canvas.drawLine(0, baselineHeight, getWidth(), baselineHeight, mBaseLinePaint);

    }

    /**
     * Kept as fields so onDraw builds no new objects each frame; both arc methods overwrite them.
     */
    private final Path path = new Path();
    private final float[] pos = new float[2];

    @Override
    public void onDrawMoonArc(Canvas canvas, Path dPath, PathMeasure pathMeasure, float on, float off) {
        canvas.drawPath(dPath, mArcBgPaint);
        float dashLength = pathMeasure.getLength();
        // The solid part stops at length × progress × animation fraction. With a 400 px arc,
        // progress 0.5 and fraction 1, it ends at 200 px, and while the fraction climbs from 0 the
        // arc grows from its start. A product of 0 leaves an empty segment and puts the icon at
        // the arc's start.
        float stopLength = dashLength * on * off;


        path.reset();
        // With startWithMoveTo set to true, the copied segment begins with a moveTo, so the reset
        // path holds only this piece.
        pathMeasure.getSegment(0, stopLength, path, true);

        canvas.drawPath(path, mMoonArcPaint);
        pathMeasure.getPosTan(stopLength, pos, null);
        float swh = mMoonArcPaint.getStrokeWidth();
        // The moon icon is centred one stroke width left of and above the arc point, unlike the
        // sun icon.
        DrawUtils.drawCentered(canvas, moon, pos[0] - swh, pos[1] - swh, getMoonDrawableSize(), getMoonDrawableSize());
    }

    @Override
    public void onDrawSunArc(Canvas canvas, Path dPath, PathMeasure pathMeasure, float on, float off) {
        canvas.drawPath(dPath, mArcBgPaint);
        float dashLength = pathMeasure.getLength();
        float stopLength = dashLength * on * off;

        path.reset();
        pathMeasure.getSegment(0, stopLength, path, true);

        canvas.drawPath(path, mSunArcPaint);
        pathMeasure.getPosTan(stopLength, pos, null);
        DrawUtils.drawCentered(canvas, sun, pos[0], pos[1], getSunDrawableSize(), getSunDrawableSize());
    }

    public MainSunMoonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MainSunMoonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MainSunMoonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
}
