/*
 * Draws one filled circle for each of the inherited mCount entries. They are spread over a number
 * of slots that is at least mCount and has the same parity, so centred dots line up with whole
 * slots. Colour blends from COLOR_NORMAL toward COLOR_HIGH_LIGHT for the current dot and the next
 * one, following mPosition and mPositionOffset. The setters change colours or gravity and redraw.
 */
package fenvaro.lib.weather.ui_component.cos_view.navigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import fenvaro.lib.weather.wwo.cos_view.tab_ac.ViewPagerNavigatorView;

import androidx.core.graphics.ColorUtils;

public class PointNavigatorView extends ViewPagerNavigatorView {
    private static final String TAG = "PointNavigatorView";

    public static final int GRAVITY_CENTER = 0, GRAVITY_START = 1;
    private static final int MAX_COUNT = 40;

    Paint mPaint;

    public int COLOR_HIGH_LIGHT = 0xFFFFFFFF;
    public int COLOR_NORMAL = 0x7FFFFFFF;
    private int mGravity = GRAVITY_CENTER;

    public PointNavigatorView(Context context) {
        super(context);
    }

    public PointNavigatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PointNavigatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PointNavigatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCount == 0) return;
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.STROKE);
        }
        long s = System.nanoTime();
        float height = getHeight();
        float width = getWidth();
        // Slot count at a spacing of two heights. For example, width 400 and height 20 give 10
        // slots; with 3 entries the parity bump makes 11, so left puts 4 empty slots before the
        // first dot.
        int maxCount = (int) (width / getHeight() / 2f);
        maxCount = Math.max(mCount, maxCount);
        if (maxCount % 2 != mCount % 2) maxCount++;
        float averageW = width / maxCount;
        // A dot never exceeds the height or its slot width.
        float elementSize = Math.min(height, averageW);
        int left = (maxCount - mCount) / 2;
        float displacement = 0;
        // In RTL, start gravity shifts the dots right by the width of the unused slots.
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            float xSpace = (maxCount - mCount) * averageW;
            displacement = xSpace;
        }
        float strokeWidth = elementSize / 8;
        mPaint.setStrokeWidth(strokeWidth);
        for (int i = 0; i < mCount; i++) {
            float cx, cy;
            if (mGravity == GRAVITY_CENTER) {
                cx = averageW / 2 + (i + left) * averageW;
            } else {
                cx = elementSize / 2 + i * averageW + displacement;
            }
            cy = height / 2;

            // Every dot keeps at least 0.2 of the highlight colour. The current and next dots add
            // up to 0.8 more between them, split by the swipe offset.
            float fraction = 0.2f;
            if (mPosition == i || mPosition == i - 1) {
                fraction += (mPosition == i ? 1 - mPositionOffset : mPositionOffset) * 0.8f;
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(ColorUtils.blendARGB(COLOR_NORMAL, COLOR_HIGH_LIGHT, fraction));
            canvas.drawCircle(cx, cy, elementSize/2, mPaint);
        }

        long e = System.nanoTime();
    }

    public void setColors(int colorHighlight, int colorNormal) {
        this.COLOR_HIGH_LIGHT = colorHighlight;
        this.COLOR_NORMAL = colorNormal;
        invalidate();
    }

    public void setPointsGravity(int gravity) {
        this.mGravity = gravity;
        invalidate();
    }
}
