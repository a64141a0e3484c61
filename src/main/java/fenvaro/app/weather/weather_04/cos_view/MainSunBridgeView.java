/*
 * Supplies the drawing hooks that SunMoonView calls: a thin base line, then for both sun and moon
 * a thin dashed full orbit. Over that goes a thicker solid segment from the orbit's start to the
 * current point, with the icon centred on that point. A click runs a 2-second decelerating 0-to-1
 * animator whose updates go to an AnimatorUpdateAction. The path and pos buffers are shared by
 * both arc hooks and overwritten on each call.
 */
package fenvaro.app.weather.weather_04.cos_view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.VectorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import app.resources.ColorRes;
import app.resources.DrawableIds;

import com.airbnb.lottie.AnimatorUpdateAction;
import com.bumptech.glide.CallbackBase;

import fenvaro.lib.weather.base.base_view.sunrise_bridge.SunMoonView;

public class MainSunBridgeView extends SunMoonView {
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBaseLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSunArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMoonArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float[] pos = new float[2];
    /**
     * Null until the first startAnim call creates it, and reused after that.
     */
    public ValueAnimator valueAnimator;
    private VectorDrawable sun, moon;

    public MainSunBridgeView(Context context) {
        super(context);
        init();
    }

    public MainSunBridgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MainSunBridgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MainSunBridgeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // w is 2dp and sets the dash pattern (w on, 1.5w off) and the stroke widths: half of w for
        // the orbit and base line, all of w for the progress arcs. At density 3 that gives 6px on,
        // 9px off, 3px thin strokes and 6px thick ones.
        float w = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        DashPathEffect pathEffect = new DashPathEffect(new float[]{w, w * 1.5f}, 0);
        // These casts throw ClassCastException if a resource resolves to a different Drawable
        // type.
        sun = (VectorDrawable) ContextCompat.getDrawable(getContext(), DrawableIds.ic_ac_main_bridge_sun);
        moon = (VectorDrawable) ContextCompat.getDrawable(getContext(), DrawableIds.ic_ac_main_bridge_moon);

        mArcPaint.setColor(getResources().getColor(ColorRes.text_color_sub));
        mArcPaint.setPathEffect(pathEffect);
        mBaseLinePaint.setColor(getResources().getColor(ColorRes.text_color_sub));
        mSunArcPaint.setColor(0xFFFFD902);
        mMoonArcPaint.setColor(0xFFBDC1C8);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mBaseLinePaint.setStyle(Paint.Style.STROKE);
        mSunArcPaint.setStyle(Paint.Style.STROKE);
        mMoonArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(w / 2);
        mBaseLinePaint.setStrokeWidth(w / 2);
        mSunArcPaint.setStrokeWidth(w);
        mMoonArcPaint.setStrokeWidth(w);

        setOnClickListener(v -> startAnim());
    }

    @Override
    public void onDrawBaseLine(Canvas canvas, float baseLine) {
        canvas.drawLine(0, baseLine, getWidth(), baseLine, mBaseLinePaint);
    }

    @Override
    public void onDrawMoonArc(Canvas canvas, Path orbitPath, PathMeasure measure, float start, float end) {
        canvas.drawPath(orbitPath, mArcPaint);
        // The progress length is the orbit length times both start and end, so either one being 0
        // leaves the icon at the orbit's start. With length 600, start 1 and end 0.5, the segment
        // covers 300 and the icon sits at that point.
        float len = measure.getLength() * start * end;
        path.reset();
        measure.getSegment(0, len, path, true);
        canvas.drawPath(path, mMoonArcPaint);
        measure.getPosTan(len, pos, null);
        CallbackBase.drawCentered(canvas, moon, pos[0], pos[1], getMoonDrawableSize(), getMoonDrawableSize());
    }

    @Override
    public void onDrawSunArc(Canvas canvas, Path orbitPath, PathMeasure measure, float start, float end) {
        canvas.drawPath(orbitPath, mArcPaint);
        // Works the same way as the moon hook: length 600 with start 0.5 and end 0.8 gives 240.
        float len = measure.getLength() * start * end;
        path.reset();
        measure.getSegment(0, len, path, true);
        canvas.drawPath(path, mSunArcPaint);
        measure.getPosTan(len, pos, null);
        CallbackBase.drawCentered(canvas, sun, pos[0], pos[1], getSunDrawableSize(), getSunDrawableSize());
    }

    public void startAnim() {
        // Later clicks restart this same animator instead of creating another.
        if (valueAnimator == null) {
            valueAnimator = ValueAnimator.ofFloat(0, 1)
                    .setDuration(2000);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new AnimatorUpdateAction(this, 7));
        }
        valueAnimator.start();
    }
}
