/*
 * Draws a row of indicators, one for each of the inherited mCount, where the entry at
 * compassPosition is a pointer shape and the rest are circles. onLayout builds both shapes from
 * the view height and mirrors the pointer for right-to-left layouts. onDraw places them in a row,
 * growing and brightening the current entry and the next one according to the inherited mPosition
 * and mPositionOffset. The setters change colours, the pointer index or gravity, then request a
 * redraw.
 */
package fenvaro.lib.weather.ui_component.cos_view.navigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import fenvaro.lib.weather.wwo.cos_view.tab_ac.ViewPagerNavigatorView;

import androidx.core.graphics.ColorUtils;

public class CompassNavigatorView extends ViewPagerNavigatorView {
    private static final String TAG = "CompassNavigatorView";

    public static final int GRAVITY_CENTER = 0, GRAVITY_START = 1;
    private static final int MAX_COUNT = 40;

    Paint mPaint;

    public int COLOR_HIGH_LIGHT = 0xFFFFFFFF;
    public int COLOR_NORMAL = 0x7FFFFFFF;
    private int mGravity = GRAVITY_START;
    /**
     * -1 means no entry uses the pointer shape.
     */
    private int compassPosition = -1;
    private final Path compassPath = new Path();
    private final Path pointPath = new Path();
    /**
     * Side of each square entry, taken from the view height in onLayout; zero until the first
     * layout.
     */
    private float size;

    public CompassNavigatorView(Context context) {
        super(context);
    }

    public CompassNavigatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CompassNavigatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CompassNavigatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
            mPaint.setStyle(Paint.Style.FILL);
        }
        // The default gap is half an entry; if the row overflows the width, the gap shrinks. For
        // example, size 20, width 200 and 10 entries give 300 > 200, so the gap becomes 0. It goes
        // negative, overlapping entries, when the entries alone exceed the width.
        float gap = size / 2;
        if ((size + gap) * mCount > getWidth()) {
            gap = (getWidth() - size * mCount) / mCount;
        }
        float left = 0;
        // Row width without a trailing gap. Start gravity in RTL pushes the row to the right edge,
        // while GRAVITY_CENTER ignores direction.
        float xSpace = (size + gap) * mCount - gap;
        if (mGravity == GRAVITY_CENTER) {
            left = getWidth() / 2f - xSpace / 2;
        } else if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            left = getWidth() - xSpace;
        }
        for (int i = 0; i < mCount; i++) {
            // Saving and restoring around each entry keeps its translate and scale from carrying
            // over to the next.
            int saved = canvas.save();
            canvas.translate((size + gap) * i + left, 0);
            float fraction = 0;
            // Only the current entry and the one after it are highlighted: the current gets 1 -
            // offset and the next gets offset, so their weights sum to 1 during a swipe.
            if (mPosition == i || mPosition == i - 1) {
                fraction = mPosition == i ? 1 - mPositionOffset : mPositionOffset;
            }
            // The pointer entry scales between 0.8 and 1 and circles between 0.4 and 0.7, about
            // the entry's centre.
            float scale = i == compassPosition ? 0.8f + (0.2f * fraction) : 0.4f + (0.3f * fraction);
            canvas.scale(scale, scale, size / 2, size / 2);
            mPaint.setColor(ColorUtils.blendARGB(COLOR_NORMAL, COLOR_HIGH_LIGHT, fraction));
            canvas.drawPath(i == compassPosition ? compassPath : pointPath, mPaint);
            canvas.restoreToCount(saved);
        }

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Shapes are rebuilt only when the bounds change, since both depend on the height.
        if (changed) {
            size = bottom - top;
            compassPath.reset();
            if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                compassPath.moveTo(size, 0);
                compassPath.lineTo(size / 2, size);
                compassPath.lineTo(size / 2, size / 2);
                compassPath.lineTo(0, size / 2);
            } else {
                compassPath.moveTo(0, 0);
                compassPath.lineTo(size / 2, size);
                compassPath.lineTo(size / 2, size / 2);
                compassPath.lineTo(size, size / 2);
            }
            compassPath.close();

            pointPath.reset();
            pointPath.addCircle(size / 2, size / 2, size / 2, Path.Direction.CW);
        }
    }

    public void setColors(int colorHighlight, int colorNormal) {
        this.COLOR_HIGH_LIGHT = colorHighlight;
        this.COLOR_NORMAL = colorNormal;
        invalidate();
    }

    public void setCompassPosition(int position) {
        this.compassPosition = position;
        invalidate();
    }

    public void setPointsGravity(int gravity) {
        this.mGravity = gravity;
        invalidate();
    }
}
