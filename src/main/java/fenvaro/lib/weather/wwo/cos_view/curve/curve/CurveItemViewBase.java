/*
 * Base view for one item of a curve shown across a horizontal RecyclerView. Each draw first sets
 * the paddings through the overridable setPaddingTopBottom, then passes the view size and paddings
 * to mCurveHelper. It then reads mDataPointY for mPosition and passes path to the helper, leaving
 * the subclass to paint. The nearest RecyclerView ancestor is looked up on attach and dropped on
 * detach. That ancestor supplies the scroll fraction used to place a debug cursor.
 */
package fenvaro.lib.weather.wwo.cos_view.curve.curve;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import d.b.a.b.j.c.b.b_2;

/**
 * 用于显示曲线，绘制前通过setPaddingTopBottom预留出上下的padding
 */
public class CurveItemViewBase extends View {

    public b_2<?> mCurveHelper;

    public final float[] mPaddings = new float[2];

    /**
     * Output buffers handed to the helper by computeCursorPos; mCursorPos is read back to draw the
     * debug cursor.
     */
    public final float[] mCursorPos = new float[2];
    public final float[] mCursorTan = new float[2];
    public final int[] mCursorIndex = new int[1];
    public final float[] mCursorIndexOffset = new float[1];
    public final double[] mCursorValue = new double[1];

    public final Path path = new Path();
    public int mPosition;
    public float mDataPointY;
    private RecyclerView mRecyclerViewParent;
    private boolean debug = false;
    private Paint debugPaint;

    public CurveItemViewBase(Context context) {
        super(context);
        // Debug starts on only for a plain CurveItemViewBase, so subclasses draw no debug overlay
        // unless setDebug(true) is called.
        debug = getClass() == CurveItemViewBase.class;
    }

    public CurveItemViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        debug = getClass() == CurveItemViewBase.class;
    }

    public CurveItemViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        debug = getClass() == CurveItemViewBase.class;
    }

    public CurveItemViewBase(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        debug = getClass() == CurveItemViewBase.class;
    }

    private RecyclerView findRecyclerParent() {
        View view = this;
        // Walks up the parents and returns the first RecyclerView. A parent that is not a
        // ViewGroup, including null at the top, ends the search with null.
        while (true) {
            ViewParent parent = view.getParent();
            if (parent instanceof RecyclerView) {
                return (RecyclerView) parent;
            } else if (!(parent instanceof ViewGroup)) {
                return null;
            }
            view = (View) parent;
        }
    }

    public boolean computeCursorPos() {
        if (mRecyclerViewParent != null) {
            final float computeHorizontalScrollRange = mRecyclerViewParent.computeHorizontalScrollRange();
            final float computeHorizontalScrollExtent = mRecyclerViewParent.computeHorizontalScrollExtent();
            final float computeHorizontalScrollOffset = mRecyclerViewParent.computeHorizontalScrollOffset();
            float p = 0;
            // The fraction is offset / (range - extent); for example, 750 / (2000 - 500) = 0.5. At
            // offset 0 it stays 0, which also avoids 0/0 when the content fits the viewport.
            if (computeHorizontalScrollOffset != 0) {
                p = computeHorizontalScrollOffset / (computeHorizontalScrollRange - computeHorizontalScrollExtent);
            }
            mCurveHelper.b(p, mCursorPos, mCursorTan, mCursorIndex, mCursorIndexOffset, mCursorValue);
            return true;
        }
        // Without a RecyclerView ancestor no cursor is computed, and the caller skips drawing it.
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mRecyclerViewParent = findRecyclerParent();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mRecyclerViewParent = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A helper must be set before the first draw, because it is used here without a null
        // check. The padding is set first so the helper receives the subclass's values.
        setPaddingTopBottom();
        mCurveHelper.e(getWidth(), getHeight(), mPaddings[0], mPaddings[1]);
        float width = getWidth();
        mDataPointY = mCurveHelper.c(mPosition);
        mCurveHelper.a(path, mPosition);
        // Normal and layout-editor rendering stop here; the rest only draws the debug overlay.
        if (isInEditMode() || !debug) {
            return;
        }
        if (debugPaint == null) {
            debugPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            debugPaint.setColor(Color.RED);
            debugPaint.setStyle(Paint.Style.STROKE);
            debugPaint.setStrokeWidth(1);
        }

        boolean isRtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        if (isRtl) {
            canvas.save();
            canvas.scale(-1, 1, getWidth() / 2f, 0);
        }

        int i = canvas.save();
        canvas.translate(-mPosition * width, 0);
        canvas.drawPath(path, debugPaint);

        if (computeCursorPos()) {
            // Two diagonals, each reaching 20 px to either side, form an X at the cursor position.
            canvas.drawLine(mCursorPos[0] - 20, mCursorPos[1] - 20, mCursorPos[0] + 20, mCursorPos[1] + 20, debugPaint);
            canvas.drawLine(mCursorPos[0] - 20, mCursorPos[1] + 20, mCursorPos[0] + 20, mCursorPos[1] - 20, debugPaint);
        }
        canvas.restoreToCount(i);

        // A 20 px vertical tick at the centre marks the data point, then four lines outline the
        // view.
        canvas.drawLine(getWidth() / 2f, mDataPointY - 10, getWidth() / 2f, mDataPointY + 10, debugPaint);
        canvas.drawLine(0, 0, getWidth(), 0, debugPaint);
        canvas.drawLine(0, 0, 0, getHeight(), debugPaint);
        canvas.drawLine(getWidth(), getHeight(), getWidth(), 0, debugPaint);
        canvas.drawLine(getWidth(), getHeight(), 0, getHeight(), debugPaint);

        if (isRtl) {
            canvas.restore();
        }
    }

    public void setPaddingTopBottom() {
        mPaddings[1] = mPaddings[0] = 10f;
    }

    public void setDebug(boolean enable) {
        debug = enable;
    }

    public void setCurveHelper(b_2<?> curveHelper) {
        mCurveHelper = curveHelper;
        invalidate();
    }

    public void setPosition(int position) {
        mPosition = position;
        invalidate();
    }
}
