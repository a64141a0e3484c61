/*
 * Draws a wind compass: dashed axis spokes, a ring of 160 ticks, 16 point labels outside the ring,
 * and a dashed blue line, the outer circle and a pointer drawable turned to the wind bearing. init
 * turns dp and sp sizes into pixels and measures the widest label. onLayout uses that width to fit
 * the largest circle plus labels into the view, and sets the label baseline. onDraw reads centre,
 * radius and baseline, all 0 until the first layout with changed bounds, so layout must come
 * before a useful draw.
 */
package fenvaro.lib.weather.base.cos_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.bumptech.glide.CallbackBase;

import app.ids.DrawableIds;
import app.res.drawable.DrawableCache;

public class WindDirectionCompassView extends View {
    private static final String TAG = "WindDirectionCompassView";
    private static final int COLOR_LIGHT_GREY = 0xFFDDDDDD;
    private static final int COLOR_DARK_GREY = 0xFFAAAAAA;
    private static final int COLOR_BLUE = 0xFF00B4FF;
    private static final int COLOR_RED = 0xFFFF0000;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCompassPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static final String N = "N";
    public static final String E = "E";
    public static final String S = "S";
    public static final String W = "W";
    public static final String NNE = "NNE";
    public static final String SSE = "SSE";
    public static final String SSW = "SSW";
    public static final String NNW = "NNW";
    public static final String NE = "NE";
    public static final String SE = "SE";
    public static final String SW = "SW";
    public static final String NW = "NW";
    public static final String ENE = "ENE";
    public static final String ESE = "ESE";
    public static final String WSW = "WSW";
    public static final String WNW = "WNW";
    /**
     * Sixteen points clockwise from north, 22.5 degrees apart; index i is drawn at i * 22.5
     * degrees, so the multiples of 4 (N, E, S, W) are the cardinal points that get large, bold,
     * upright text.
     */
    private final String[] dashStr = new String[]{N, NNE, NE, ENE, E, ESE, SE, SSE, S, SSW, SW, WSW, W, WNW, NW, NNW};
    private float STROKE_WIDTH_DASH_BOLD;
    private float STROKE_WIDTH_DASH_SLIM;
    private float STROKE_WIDTH_DASH_LINE;
    private float STROKE_WIDTH_CIRCLE;
    private float TEXT_PADDINGS;
    private float TEXT_SIZE_DASH_LARGE;
    private float TEXT_SIZE_DASH_SMALL;
    private DashPathEffect mDashPathEffect;
    /**
     * Wind bearing in degrees, applied as a clockwise canvas rotation about the centre, so 0 aims
     * the line and pointer at N and 90 at E.
     */
    private float windDegree;
    private float gustDegree;
    private float centerX;
    private float centerY;
    /**
     * Widest label in pixels, each measured at the size it is drawn with; onLayout reserves this
     * much room beside the circle.
     */
    private float maxTextWidth = 0;
    private float radius = 0;
    /**
     * Baseline y for a label at the top of the ring; every label is drawn here and then rotated
     * into place.
     */
    private float textBaseline;
    private Drawable pointerDrawable;

    public WindDirectionCompassView(Context context) {
        super(context);
        init();
    }

    public WindDirectionCompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WindDirectionCompassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public WindDirectionCompassView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        pointerDrawable = DrawableCache.getDrawable(DrawableIds.base_ic_wind_direction);

        // Dash pattern of 2dp on and 3dp off; at density 2 that is 4 px of line, then 6 px of gap.
        float dashUnit = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, getResources().getDisplayMetrics());
        mDashPathEffect = new DashPathEffect(new float[]{
                dashUnit, 1.5f * dashUnit
        }, 0);

        mCompassPaint.setStyle(Paint.Style.STROKE);
        mCompassPaint.setStrokeCap(Paint.Cap.ROUND);

        TEXT_SIZE_DASH_LARGE = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        TEXT_SIZE_DASH_SMALL = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
        STROKE_WIDTH_CIRCLE = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, getResources().getDisplayMetrics());
        STROKE_WIDTH_DASH_BOLD = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, getResources().getDisplayMetrics());
        STROKE_WIDTH_DASH_SLIM = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, getResources().getDisplayMetrics());
        STROKE_WIDTH_DASH_LINE = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, getResources().getDisplayMetrics());
        TEXT_PADDINGS = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, getResources().getDisplayMetrics());

        // The loop leaves the paint at the last label's small size; onDraw and onLayout set the
        // size again before they use it.
        for (int i = 0, dashStrLength = dashStr.length; i < dashStrLength; i++) {
            String t = dashStr[i];
            if (i % 4 == 0) {
                mTextPaint.setTextSize(TEXT_SIZE_DASH_LARGE);
            } else {
                mTextPaint.setTextSize(TEXT_SIZE_DASH_SMALL);
            }
            float width = mTextPaint.measureText(t);
            maxTextWidth = Math.max(maxTextWidth, width);
        }
        mTextPaint.setColor(COLOR_DARK_GREY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // huizhi draw dash line
        mCompassPaint.setPathEffect(mDashPathEffect);
        mCompassPaint.setColor(COLOR_LIGHT_GREY);
        mCompassPaint.setStrokeWidth(STROKE_WIDTH_DASH_LINE);
        // Four light grey dashed spokes from the centre to the ring, drawn first so everything
        // later paints over them.
        canvas.drawLine(centerX, centerY, centerX - radius, centerY, mCompassPaint);
        canvas.drawLine(centerX, centerY, centerX + radius, centerY, mCompassPaint);
        canvas.drawLine(centerX, centerY, centerX, centerY + radius, mCompassPaint);
        canvas.drawLine(centerX, centerY, centerX, centerY - radius, mCompassPaint);

        // huizhi draw dash circle
        float dashLength;
        mCompassPaint.setPathEffect(null);
        // 160 ticks at 2.25 degrees each make 360 degrees. Every tenth tick falls every 22.5
        // degrees, in line with the 16 labels, and is long (10% of radius), bold and dark; the
        // rest are 5% long, slim and light.
        for (int i = 0; i < 160; i++) {
            //bold , slim
            if (i % 10 == 0) {
                dashLength = radius * 0.1f;
                mCompassPaint.setColor(COLOR_DARK_GREY);
                mCompassPaint.setStrokeWidth(STROKE_WIDTH_DASH_BOLD);
            } else {
                dashLength = radius * 0.05f;
                mCompassPaint.setColor(COLOR_LIGHT_GREY);
                mCompassPaint.setStrokeWidth(STROKE_WIDTH_DASH_SLIM);
            }
            canvas.save();
            canvas.rotate(i * 2.25f, centerX, centerY);
            // Each tick is drawn at the top of the ring pointing inward, and the rotation about
            // the centre moves it to its angle; save and restore stop rotations from adding up.
            canvas.drawLine(centerX, centerY - radius, centerX, centerY - radius + dashLength, mCompassPaint);
            canvas.restore();
        }
        //draw N...
        for (int i = 0; i < dashStr.length; i++) {
            if (i == 0) {
                mTextPaint.setColor(COLOR_RED);
            } else if (i == 8) {
                mTextPaint.setColor(COLOR_BLUE);
            } else if (i % 4 == 0) {
                mTextPaint.setColor(COLOR_DARK_GREY);
            } else {
                mTextPaint.setColor(COLOR_DARK_GREY);
            }
            if (i % 4 == 0) {
                mTextPaint.setTextSize(TEXT_SIZE_DASH_LARGE);
                mTextPaint.setFakeBoldText(true);
            } else {
                mTextPaint.setTextSize(TEXT_SIZE_DASH_SMALL);
                mTextPaint.setFakeBoldText(false);
            }
            // For example, NE at i = 2 gets 2 * 360 / 16 = 45 degrees.
            float degree = i * 360f / dashStr.length;
            canvas.save();
            canvas.rotate(degree, centerX, centerY);
            // The rotation above moves the label to its bearing but also tilts it. For cardinal
            // labels, turning back by the same angle about the label's vertical middle (baseline
            // plus descent minus half the text height) keeps the position and makes the text
            // upright; other labels stay tilted along the radius.
            if (i % 4 == 0) {
                canvas.rotate(-degree, centerX, textBaseline + mTextPaint.descent() - (mTextPaint.descent() - mTextPaint.ascent()) / 2f);
            }
            canvas.drawText(dashStr[i], centerX, textBaseline, mTextPaint);
            canvas.restore();
            mTextPaint.setFakeBoldText(false);
        }

        // Dashed blue line from the ring to the centre along the wind bearing, drawn after the
        // ticks and labels so it lies over them.
        mCompassPaint.setPathEffect(mDashPathEffect);
        mCompassPaint.setColor(COLOR_BLUE);
        mCompassPaint.setStrokeWidth(STROKE_WIDTH_DASH_LINE);
        canvas.save();
        canvas.rotate(windDegree, centerX, centerY);
        canvas.drawLine(centerX, centerY - radius, centerX, centerY, mCompassPaint);
        canvas.restore();

        mCompassPaint.setPathEffect(null);
        mCompassPaint.setColor(COLOR_DARK_GREY);
        mCompassPaint.setStrokeWidth(STROKE_WIDTH_CIRCLE);
        canvas.drawCircle(centerX, centerY, radius, mCompassPaint);
        // The pointer is a square a quarter of the radius wide, passed with the centre point to
        // CallbackBase.drawCentered under the same wind rotation as the blue line.
        float size = radius / 4;
        Drawable drawable = pointerDrawable;
        float x = centerX;
        float y = centerY;
        float r = windDegree;

        int count = canvas.save();
        canvas.rotate(r, x, y);
        CallbackBase.drawCentered(canvas, drawable, x, y, size, size);
        canvas.restoreToCount(count);
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            centerX = getWidth() / 2f;
            centerY = getHeight() / 2f;

            // Vertical room is measured at the large size because the labels at the top and bottom
            // of the ring, N and S, are large.
            mTextPaint.setTextSize(TEXT_SIZE_DASH_LARGE);
            float leftSpace = centerX - (TEXT_PADDINGS + maxTextWidth + STROKE_WIDTH_CIRCLE / 2);
            float topSpace = centerY - (TEXT_PADDINGS + mTextPaint.descent() - mTextPaint.ascent() + STROKE_WIDTH_CIRCLE / 2);
            // Radius is the smaller of the room left beside and above the circle after label width
            // or height, padding and half the stroke. Example with assumed values: a 400 x 400 px
            // view, labels 30 px wide and 32 px tall, 2 px padding and a 4 px stroke give
            // leftSpace 200 - 34 = 166 and topSpace 200 - 36 = 164, so radius 164.
            radius = Math.min(leftSpace, topSpace);
            // Lifts the baseline above the stroke and padding by the descent so descenders clear
            // the ring; in the example above, with descent 7, it is 200 - 164 - 4 - 2 - 7 = 23.
            textBaseline = centerY - radius - STROKE_WIDTH_CIRCLE - TEXT_PADDINGS - mTextPaint.descent();
        }
    }

    /**
     * Stores both angles and calls invalidate so onDraw runs again with the new bearing.
     */
    public void setDegree(float wind, float gust) {
        this.windDegree = wind;
        this.gustDegree = gust;
        invalidate();
    }
}
