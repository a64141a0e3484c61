/*
 * Draws an open circular gauge whose gap sits at the bottom: a background arc with a foreground
 * arc over it, mirrored in right-to-left layouts. While loading, a short segment sweeps along the
 * arc, driven by an endless one-second animator that runs only while the view is attached.
 * setProgress stops the sweep and shows a fixed share of the arc from its start instead. Paths are
 * rebuilt lazily in onDraw; dirty flags make the arc and its length be recomputed only after
 * layout, angle or stroke-width changes.
 */
package fenvaro.lib.weather.ui_helper.cos_view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class _DashBridgeView extends View {

    public _DashBridgeView(Context context) {
        super(context);
        init();
    }

    public _DashBridgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public _DashBridgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public _DashBridgeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Path pathBg = new Path();
    private final Path pathFg = new Path();

    private boolean invalidateBgPath = true;
    private boolean invalidateFgPath = true;

    private final PathMeasure pathMeasure = new PathMeasure();

    private float bgPathLength;
    /**
     * Angle of the gap at the bottom in degrees; the drawn arc spans 360 minus this.
     */
    private float mouthDegree = 60;
    private float pathWidth;

    /**
     * Filled share of the arc, 0..1, set by setProgress.
     */
    private float progressSch = 0;

    private int bgColor = 0xffBCBCBC;
    private int fgColor = 0xff1BD49C;

    private final ValueAnimator loadingAnim = ValueAnimator.ofFloat(0, 1f);
    /**
     * Starts true, so a new view shows the sweep until setProgress is called.
     */
    private boolean isLoading = true;
    public float loadingAnimFraction;

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        pathWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        paint.setStrokeWidth(pathWidth);
        paint.setColor(0xff666666);
        loadingAnim.setDuration(1000);
        loadingAnim.setRepeatCount(ValueAnimator.INFINITE);
        loadingAnim.setInterpolator(new LinearInterpolator());
        loadingAnim.addUpdateListener(animation -> {
            loadingAnimFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    private void invalidatePath() {
        if (invalidateBgPath) {
            pathBg.reset();
            // The variable named sin holds the cosine of half the gap angle: how far below the
            // centre the arc's ends lie, as a share of the radius. Dividing the height by 1 plus
            // that fits top to arc ends into the height; e.g. a 60° gap gives about 0.866, so a
            // height of 186 puts the centre near y 99.7.
            float sin = (float) Math.cos(Math.toRadians(mouthDegree / 2f));
            float centerX = getWidth() / 2f;
            float centerY = getHeight() / (1f + sin);
            float r = Math.min(centerX, centerY);
            // Inset by a full stroke width; the stroke reaches half its width on each side of the
            // arc, so it stays inside the view with room to spare.
            r -= pathWidth;
            pathBg.addArc(centerX - r, centerY - r, centerX + r, centerY + r, 90f + mouthDegree / 2f, 360f - mouthDegree);
            // pathMeasure keeps this arc, and every later getSegment call cuts its pieces from it.
            pathMeasure.setPath(pathBg, false);
            bgPathLength = pathMeasure.getLength();
            invalidateBgPath = false;
            // A new arc length makes the old progress segment stale.
            invalidateFgPath = true;
        }
        // While loading, the foreground is rebuilt on each draw because loadingAnimFraction
        // changes every frame.
        if (isLoading) {
            pathFg.reset();
            if (loadingAnimFraction > 0) {
                // The sweep is one tenth of the arc long. Its head moves from -pathWidth/2 at
                // fraction 0 to 1.1 times the length plus pathWidth/2 at 1, so it enters and
                // leaves fully beyond both ends, caps included. E.g. length 500, width 20,
                // fraction 0.5: head (50 + 500 + 20) * 0.5 - 10 = 275, tail 225.
                float l0 = bgPathLength / 10f;
                l0 = l0 + bgPathLength + pathWidth;
                l0 *= loadingAnimFraction;
                l0 -= pathWidth / 2f;
                float l1 = l0 - bgPathLength / 10f;
                // Only segments that overlap the arc are cut; getSegment clamps the ends that fall
                // outside it.
                if (l0 > 0 && l1 < bgPathLength) {
                    pathMeasure.getSegment(l1, l0, pathFg, true);
                }
            }
        } else if (invalidateFgPath) {
            pathFg.reset();
            if (progressSch > 0) {
                // In left-to-right layouts the fill starts at the lower left end of the gap and
                // runs clockwise over the top.
                pathMeasure.getSegment(0, bgPathLength * progressSch, pathFg, true);
            }
            invalidateFgPath = false;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the sweep on reattach, since detaching cancels it.
        if (isLoading) {
            loadingAnim.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        loadingAnim.cancel();
    }

    @Override
    public void onDraw(Canvas canvas) {
        invalidatePath();
        boolean isRtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        if (isRtl) {
            canvas.save();
            // Mirrors around the vertical centre line so the gauge fills from the other side in
            // right-to-left layouts.
            canvas.scale(-1, 1, getWidth() / 2f, 0f);
        }
        paint.setColor(bgColor);
        canvas.drawPath(pathBg, paint);
        paint.setColor(fgColor);
        canvas.drawPath(pathFg, paint);
        if (isRtl) {
            canvas.restore();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a change in position or size needs the arc rebuilt; the next onDraw does it.
        if (changed) {
            invalidateBgPath = true;
            invalidate();
        }
    }

    /**
     * 设置路径圆弧角度
     */
    public void setBridgeDegree(float f) {
        // f is the arc's sweep and becomes the gap 360 - f, e.g. 300 leaves a 60° gap. Both 0 and
        // 360 pass this check.
        if (f < 0 || f > 360) {
            throw new IllegalArgumentException("_DashBridgeView 的角度必须大于0°小于360°：" + f);
        }
        mouthDegree = 360 - f;
        invalidateBgPath = true;
        invalidate();
    }

    public void setBridgeStrokeWidth(float f) {
        // f is in dp and is turned into px the same way as the 10 dp default.
        pathWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, getResources().getDisplayMetrics());
        paint.setStrokeWidth(pathWidth);
        invalidateBgPath = true;
        invalidate();
    }

    public void setColor(
            int fgColor,
            int bgColor) {
        if (fgColor == this.fgColor
                && bgColor == this.bgColor) return;
        this.fgColor = fgColor;
        this.bgColor = bgColor;
        invalidate();
    }

    /**
     * Switches back to the sweep. The animator starts now only if attached; otherwise
     * onAttachedToWindow starts it, and its frame updates drive the redraws.
     */
    public void setLoading() {
        if (isLoading) return;
        isLoading = true;
        if (isAttachedToWindow()) {
            loadingAnim.start();
        }
    }

    /**
     * Maps value/max into 0..1, e.g. 30 of 40 gives 0.75, and leaves loading mode. While loading,
     * even a call with the current share goes through, so the first call always ends the sweep.
     */
    public void setProgress(double value, double max) {
        float schFade = (float) (value / max);
        if (schFade > 1) schFade = 1;
        if (schFade < 0) schFade = 0;
        if (schFade == progressSch && !isLoading) return;
        isLoading = false;
        // Stops the repeating animator; loadingAnimFraction keeps its last value but is ignored
        // once isLoading is false.
        loadingAnim.cancel();
        progressSch = schFade;

        invalidateFgPath = true;
        invalidate();
    }

}
