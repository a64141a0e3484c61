/*
 * Draws one item's slice of a shared curve. The base class prepares path and mDataPointY, and this
 * view strokes the path shifted left by its position times its width. Optional extras are a
 * gradient fill under the curve, a dashed vertical line from the bottom edge up to the data point
 * at the horizontal centre, and a dot at that point. The gradient shader is built lazily from the
 * current height and is dropped on layout changes or when the gradient settings change.
 * Right-to-left layouts mirror everything around the horizontal centre.
 */
package fenvaro.lib.weather.wwo.cos_view.curve.curve;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PathMeasure;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.core.graphics.ColorUtils;

import d.b.a.b.j.c.b.b_2;

public class CurveItemView extends CurveItemViewBase {
    private LinearGradient gradientShader;
    private int gradientColor;

    private final Paint mCurvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mNorLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PathMeasure mPathMeasure = new PathMeasure();
    private final float[] mTempPos = new float[2];

    private boolean showPoint = false;
    private boolean showGradient = false;
    private boolean showShowNormalLine = false;

    public CurveItemView(Context context) {
        super(context);
        init();
    }

    public CurveItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CurveItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CurveItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        mCurvePaint.setStyle(Paint.Style.STROKE);
        mCurvePaint.setStrokeCap(Paint.Cap.ROUND);
        mPointPaint.setStyle(Paint.Style.STROKE);
        mPointPaint.setStrokeCap(Paint.Cap.ROUND);
        mGradientPaint.setStyle(Paint.Style.FILL);
        setCurve(Color.WHITE, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float halfWidth = getWidth() / 2f;
        // The shader spans the view's height. Alphas of 77 and 13 out of 255 fade from about 30%
        // at the top to about 5% at the bottom.
        if (gradientShader == null && showGradient) {
            gradientShader = new LinearGradient(0, 0, 0, getHeight(),
                    new int[]{ColorUtils.setAlphaComponent(gradientColor, 77), ColorUtils.setAlphaComponent(gradientColor, 13)},
                    null, Shader.TileMode.CLAMP);
            mGradientPaint.setShader(gradientShader);
        }
        boolean isRtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        if (isRtl) {
            canvas.save();
            // Mirrors horizontally around the centre; the matching restore comes at the end of
            // onDraw.
            canvas.scale(-1, 1, halfWidth, 0);
        }
        int i = canvas.save();
        // For example, position 3 and width 100 shift the path by -300, so path x from 300 to 400
        // lands in this view's 0 to 100.
        canvas.translate(-mPosition * getWidth(), 0);
        canvas.drawPath(path, mCurvePaint);
        if (showGradient) {
            // The curve is stroked first. The path is then extended down to the bottom edge under
            // its end point and under its start point, then closed, so the fill covers the area
            // below the curve without the stroke tracing those extra edges.
            mPathMeasure.setPath(path, false);
            mPathMeasure.getPosTan(mPathMeasure.getLength(), mTempPos, null);
            path.lineTo(mTempPos[0], getHeight());
            mPathMeasure.getPosTan(0, mTempPos, null);
            path.lineTo(mTempPos[0], getHeight());
            path.close();
            canvas.drawPath(path, mGradientPaint);
        }
        // The centre line and dot are drawn after the shift is undone, in view coordinates.
        canvas.restoreToCount(i);
        if (showShowNormalLine) {
            canvas.drawLine(halfWidth, getHeight(), halfWidth, mDataPointY, mNorLinePaint);
        }
        if (showPoint) {
            canvas.drawPoint(halfWidth, mDataPointY, mPointPaint);
        }
        if (isRtl) {
            canvas.restore();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A changed size invalidates a shader that was built for the old height.
        if (changed) {
            gradientShader = null;
        }
    }

    /**
     * Top and bottom padding both take the value computed from the point and curve stroke widths,
     * plus 1 px.
     */
    @Override
    public void setPaddingTopBottom() {
        //预留出点的大小缺失，否则点会绘制出当前View
        mPaddings[1] = mPaddings[0] = (float) (b_2.d(mPointPaint.getStrokeWidth(), mCurvePaint.getStrokeWidth()) + 1.0);
    }

    public void setCurve(int color, float strokeWidth) {
        mCurvePaint.setColor(color);
        mCurvePaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public void setShowNormalLine(boolean yes, int color, float strokeWidth) {
        mNorLinePaint.setColor(color);
        mNorLinePaint.setStrokeWidth(strokeWidth);
        // Dash and gap are each three stroke widths; for example, 6 px on and 6 px off for a 2 px
        // line.
        mNorLinePaint.setPathEffect(new DashPathEffect(new float[]{strokeWidth * 3, strokeWidth * 3}, 0));
        showShowNormalLine = yes;
        invalidate();
    }

    public void setPoint(boolean yes, int color, float strokeWidth) {
        mPointPaint.setColor(color);
        mPointPaint.setStrokeWidth(strokeWidth);
        showPoint = yes;
        invalidate();
    }

    public void setGradient(boolean showGradient, int color) {
        // Clearing the shader makes the next draw build a new one with the new colour.
        gradientShader = null;
        this.showGradient = showGradient;
        gradientColor = color;
        invalidate();
    }
}
