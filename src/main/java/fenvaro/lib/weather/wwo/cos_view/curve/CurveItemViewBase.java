/*
 * Abstract base for one item of a curve display. Subclasses supply how the main and fake paths,
 * the point effect and the floating text are drawn, and how much room the curve needs above and
 * below it. The setters store the position, the parent scroll value and the label text, then call
 * invalidate so the next onDraw sees the new value. While no helper has been set, drawing is
 * skipped.
 */
package fenvaro.lib.weather.wwo.cos_view.curve;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import fenvaro.lib.weather.ui_component.cos_view.curve.CurveBase;

public abstract class CurveItemViewBase extends View {
    private static final String TAG = CurveItemViewBase.class.getSimpleName();
    public static final int PATH_MARGIN_DP = 4;
    public CurveBase curveViewHelper;
    /**
     * Starts at -1 until setParentScrollSch supplies a value.
     */
    private float parentScrollSch = -1;
    private int position;
    private String text;
    private float[] pos = new float[2];
    private float[] posCurveStart = new float[2];
    private float[] posCurveEnd = new float[2];
    private Matrix rotateMatrix = new Matrix();

    private Path curvePath = new Path();

    public CurveItemViewBase(Context context) {
        super(context);
    }

    public CurveItemViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CurveItemViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CurveItemViewBase(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }



    public abstract void drawPathMain(Canvas canvas, Path path, float[] pos1, float[] pos2);

    public abstract void drawPathFake(Canvas canvas, Path path, float[] pos1, float[] pos2);

    public abstract void drawPointEffect(Canvas canvas, float x, float y, String text);

    public abstract void drawFloatText(Canvas canvas, float x, float y, int position, String text, float startX, float endX);

    public abstract float getCurvePaddingAbove();

    public abstract float getCurvePaddingBelow();

    /**
     * Returning false lets the framework apply this view's alpha directly instead of first
     * rendering the view to an offscreen buffer.
     */
    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }




    /**
     * Converts density-independent pixels to pixels with the current display metrics; for example,
     * 4 dp at density 2.0 gives 8 px.
     */
    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources().getDisplayMetrics());
    }

    private float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, this.getResources().getDisplayMetrics());
    }
    @Override
    public void onDraw(Canvas canvas) {
        // With no helper set, the method returns before any drawing happens.
        if (curveViewHelper == null)return;
        throw null;
    }


    public void setCurveViewHelper(CurveBase curveViewHelper) {
        invalidate();
    }

    /**
     * Each setter below stores its value and calls invalidate, so the view redraws with it.
     */
    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    public void setParentScrollSch(float parentScrollSch) {
        this.parentScrollSch = parentScrollSch;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }
}
