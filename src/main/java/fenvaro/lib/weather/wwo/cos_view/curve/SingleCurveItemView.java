/*
 * Concrete curve item that strokes the main and fake paths with one shared paint. It marks the
 * data point with either a solid dot or a ring filled with a separate colour, and writes a label
 * centred above or below that point. init derives the text size, the 3 dp curve width and the
 * vertical room that the label and dot need. init runs again on configuration changes, so these
 * values follow new display metrics. The same room is reported as padding both above and below.
 */
package fenvaro.lib.weather.wwo.cos_view.curve;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;

public class SingleCurveItemView extends CurveItemViewBase {
    /**
     * 中间的点是普通的点的百分比
     */
    public final float mPointWidthRatio = 3f;
    public Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint mCurvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float mTextSize;

    public float mCurveWidth;
    public float mTextMargin;
    /**
     * 计算上面实际的空隙
     */
    public float mCalculatedPadding;
    /**
     * text baseline
     */
    public float mTextBaselineHeightAbove;
    public float mTextBaselineHeightBelow;
    /**
     * 文字是否在曲线的上方( default is true)
     */
    public boolean isTextAbove = true;
    /**
     * 转点是否是空心带边框的圆(default is false)
     */
    public boolean isPointHollow = false;
    /**
     * 空心绘制时,空心部分的颜色
     */
    public int hollowColor;

    public SingleCurveItemView(Context context) {
        super(context);
        init();
    }

    public SingleCurveItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SingleCurveItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SingleCurveItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        mTextPaint.setTextSize(mTextSize);
        //居中对齐这样x y 就是文字的中心点，
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFakeBoldText(true);// 字体加粗

        //text参考线
        float descent = this.mTextPaint.descent();//文字下部基线->文字底部
        float ascent = this.mTextPaint.ascent();//文字上面基线->文字上部

        //文字下部基线 到 文字的底部距离
        mTextMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());

        mCurveWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());

        //曲线
        mCurvePaint.setStyle(Paint.Style.STROKE);
        mCurvePaint.setStrokeWidth(mCurveWidth);
        mCurvePaint.setStrokeCap(Paint.Cap.ROUND);//绘制起始和结束点圆角效果

        //文字和曲线 平滑 所需要空隙
        mCalculatedPadding = descent - ascent + mTextMargin + mCurveWidth * mPointWidthRatio / 2;
        // The baseline sits descent + 1 dp + half the dot diameter above the point, so the bottom
        // of the text clears the dot by 1 dp. At density 2.0 the curve is 6 px and the dot 18 px,
        // which gives descent + 2 + 9 px. The padding line above adds the full text height
        // (descent - ascent) to the same 11 px.
        mTextBaselineHeightAbove = descent + mTextMargin + mCurveWidth * mPointWidthRatio / 2;//普通文字
        // Below the point, the baseline drops by -ascent (ascent is negative), so the top of the
        // text sits 1 dp under the dot's edge.
        mTextBaselineHeightBelow = -ascent + mTextMargin + mCurveWidth * mPointWidthRatio / 2;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-running init picks up the new density and font scale; it leaves the colours and the
        // dash effect as they were.
        init();
        invalidate();
    }

    @Override
    public void drawFloatText(Canvas canvas, float x, float y, int position, String text, float startX, float endX) {
    }

    /**
     * 把path图形画出来
     */
    @Override
    public void drawPathMain(Canvas canvas, Path path, float[] pos, float[] rightEdge) {
        canvas.drawPath(path, mCurvePaint);
    }

    @Override
    public void drawPathFake(Canvas canvas, Path fakeLinePath, float[] leftFake, float[] rightFake) {
        canvas.drawPath(fakeLinePath, mCurvePaint);
    }

    @Override
    public void drawPointEffect(Canvas canvas, float x, float y, String text) {
        // A hollow point is a dot filled with hollowColor, then a ring in the curve colour whose
        // radius is half the dot diameter. With round caps, drawPoint renders a disk whose
        // diameter equals the stroke width.
        if (isPointHollow) {//空心
            //畫點
            int color = mCurvePaint.getColor();
            mCurvePaint.setColor(hollowColor);

            mCurvePaint.setStrokeWidth(mCurveWidth * mPointWidthRatio);
            canvas.drawPoint(x, y, mCurvePaint);

            //画圆
            mCurvePaint.setStrokeWidth(mCurveWidth);
            // The saved curve colour comes back here, so the ring and later path strokes use the
            // curve colour rather than hollowColor.
            mCurvePaint.setColor(color);
            canvas.drawCircle(x, y, mCurveWidth * mPointWidthRatio / 2, mCurvePaint);
        } else {//实心点
            //畫點
            mCurvePaint.setStrokeWidth(mCurveWidth * mPointWidthRatio);
            canvas.drawPoint(x, y, mCurvePaint);
            // The width returns to the curve width so the shared paint strokes later paths at
            // normal thickness.
            mCurvePaint.setStrokeWidth(mCurveWidth);
        }
        /*渲染text_start*/
        if (isTextAbove) {
            // The text is centre-aligned, so x is its horizontal centre and the y passed is its
            // baseline.
            float textBaselineHeightAboveReal = mTextBaselineHeightAbove;
            canvas.drawText(text, x, y - textBaselineHeightAboveReal, mTextPaint);
        } else {
            float textBaselineHeightBelow = mTextBaselineHeightBelow;
            canvas.drawText(text, x, y + textBaselineHeightBelow, mTextPaint);
        }
        /*渲染text_end*/

    }

    @Override
    public float getCurvePaddingAbove() {
        return mCalculatedPadding;
    }

    @Override
    public float getCurvePaddingBelow() {
        // The padding is the same both ways because the label can be placed above or below.
        return getCurvePaddingAbove();
    }

    public void setColor(int textcolor, int pathColor) {
        mTextPaint.setColor(getResources().getColor(textcolor));
        mCurvePaint.setColor(getResources().getColor(pathColor));
        invalidate();
    }



    public void setTextAboveCurve(boolean isTextAboveCurve) {
        if (isTextAbove != isTextAboveCurve) {
            isTextAbove = isTextAboveCurve;
            invalidate();
        }
    }

    /**
     * 设置曲线是否为虚线
     */
    public void setDash(boolean isDash) {
        if (isDash) {
            // Dashes and gaps are each twice the curve width; for example, 12 px on and 12 px off
            // at density 2.0.
            mCurvePaint.setPathEffect(new DashPathEffect(new float[]{mCurveWidth * 2, mCurveWidth * 2}, 0));
        } else {
            mCurvePaint.setPathEffect(null);
        }
    }

    public void setPointHollow(boolean pointHollow) {
        if (isPointHollow != pointHollow) {
            isPointHollow = pointHollow;
            invalidate();
        }
    }

    /**
     * 空心情况下,设置空心的颜色,传0时使用色值0xffffffff
     */
    public void setPointHollowColor(int pointHollowColor) {
        // 0 selects opaque white, and any other value is treated as a colour resource ID. A redraw
        // is requested only while points are hollow, because otherwise this colour is unused.
        hollowColor = pointHollowColor == 0 ? 0xffffffff : getResources().getColor(pointHollowColor);
        if (isPointHollow) {
            invalidate();
        }
    }
}
