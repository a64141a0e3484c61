/*
 * Abstract view that builds a sun arc and a concentric moon arc above a baseline and passes them,
 * with each track's progress, to the subclass draw hooks. The sun arc is the circle through two
 * baseline end points and a top point, and the moon arc's radius differs from it by a padding that
 * depends on type. resetArcs rebuilds both paths on layout change, setType and setAnimSch. setData
 * recomputes progress and labels through the two SunMoonData tracks, and their updates invalidate
 * this view.
 */
package fenvaro.lib.weather.base.base_view.sunrise_bridge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import fenvaro.lib.weather.base.WeatherAppBase;

import java.text.SimpleDateFormat;

import app.model.CityForecast;

public abstract class SunMoonView extends View {
    public static final int TYPE_SUN_MOON = 0;
    public static final int TYPE_SUN_ONLY = 1;
    public static final int TYPE_MOON_ONLY = 2;

    private final SunMoonData sunData = new SunMoonTrackData(this, SunMoonTrackData.SUN);
    private final SunMoonData moonData = new SunMoonTrackData(this, SunMoonTrackData.MOON);

    /**
     * Passed unchanged to both arc hooks on each draw; 1 by default.
     */
    private float animSch = 1f;
    /**
     * Y of the baseline, set by resetArcs to leave half of the larger icon below it.
     */
    private float baselineHeight = 0f;
    private final Path sunPath = new Path();
    private final Path moonPath = new Path();
    private final PathMeasure sunPathMeasure = new PathMeasure();
    private final PathMeasure moonPathMeasure = new PathMeasure();

    private float sunDrawableSize;
    private float moonDrawableSize;
    private float moonPadding;

    private int type = TYPE_SUN_MOON;

    private static final String TAG = "SunMoonView";

    public static final boolean DEBUG = false;
    private Paint debugPaint;

    public SunMoonView(Context context) {
        super(context);
        init();
    }

    public SunMoonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SunMoonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SunMoonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        sunDrawableSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        moonDrawableSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        moonPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());

        // Forcing the modes keeps each track on one body. Both updates return at once, since no
        // forecast is set yet.
        sunData.mode = SunMoonData.MODE_SUN;
        sunData.update();
        moonData.mode = SunMoonData.MODE_MOON;
        moonData.update();
    }


    /**
     * Output of computeArc: indices 0, 1 and 2 hold centre x, centre y and radius.
     */
    float[] computeFloats = new float[5];
    private final float[] kd = new float[2];

    /**
     * Writes the slope and intercept of the perpendicular bisector of chord (x1,y1)-(x2,y2) into
     * kd. A zero chord slope makes both outputs NaN. A vertical chord gives a horizontal bisector
     * through the midpoint.
     */
    private void kDelta(float x1, float y1, float x2, float y2, float[] kd) {
        float k = (y1 - y2) / (x1 - x2); // y = kx + b;
        float kv = 0f;
        if (!Float.isNaN(k)) {
            if (k == 0) {
                kv = Float.NaN;
            } else {
                kv = -1 / k; // 中垂线，跟弦垂直，所以斜率里是负倒数的关系
            }
        }
        float b = (y1 + y2) / 2 - kv * (x1 + x2) / 2;
        kd[0] = kv;
        kd[1] = b;
    }

    /**
     * Intersects the bisectors of chords 1-2 and 2-3 to get the point equidistant from all three
     * points, then uses its distance to the first point as the radius.
     */
    private void computeArc(float x1, float y1, float x2, float y2, float x3, float y3) {
        kDelta(x1, y1, x2, y2, kd);
        float k1 = kd[0];
        float b1 = kd[1];

        kDelta(x2, y2, x3, y3, kd);
        float k2 = kd[0];
        float b2 = kd[1];

        // k1x + b1 = k2x + b2
        // x = (b2 - b1) / (k1 - k2)
        float cx = (b2 - b1) / (k1 - k2);
        float cy = k1 * cx + b1;
        float r = hypotenuse(cx - x1, cy - y1);

        computeFloats[0] = cx;
        computeFloats[1] = cy;
        computeFloats[2] = r;
    }

    public static float hypotenuse(float x, float y) {
        return (float) Math.sqrt(x * x + y * y);
    }

    private void resetArcs() {
        float width = getWidth();
        float height = getHeight();

        // Before the first layout the size is zero, and the paths are left as they were.
        if (width <= 0 || height <= 0) {
            return;
        }

        float maxSize = Math.max(sunDrawableSize, moonDrawableSize);
        baselineHeight = height - maxSize / 2;

        // The arc ends are inset one sun icon from each side, and the top sits half an icon below
        // the view top. Example at 1 px per dp in a 300×120 view: baseline 110, ends at x 20 and
        // 280, top at (150, 10).
        float sunStartX = sunDrawableSize / 2 + sunDrawableSize / 2;
        float sunEndX = width - sunStartX;
        float sunTopX = (sunStartX + sunEndX) / 2;
        float sunTopY = sunDrawableSize / 2;

        computeArc(sunStartX, baselineHeight, sunTopX, sunTopY, sunEndX, baselineHeight);
        float cx = computeFloats[0];
        float cy = computeFloats[1];
        float r = computeFloats[2];

        // In that example the centre is (150, 144.5) and the radius 134.5. The centre lies below
        // the baseline, so the arc is less than half a circle.
        float left = cx - r;
        float right = cx + r;
        float top = cy - r;
        float bottom = cy + r;

        // Angles run clockwise from the positive x axis with y pointing down, as addArc expects.
        // The example gives about -165° to -15°, a 150° sweep over the top. Adding 360 keeps the
        // sweep positive.
        float startAngle = (float) Math.toDegrees(Math.atan2(baselineHeight - cy, sunStartX - cx));
        float endAngle = (float) Math.toDegrees(Math.atan2(baselineHeight - cy, sunEndX - cx));
        if (endAngle < startAngle) {
            endAngle += 360;
        }
        float deltaAngle = endAngle - startAngle;

        sunPath.reset();
        sunPath.addArc(left, top, right, bottom, startAngle, deltaAngle);
        sunPathMeasure.setPath(sunPath, false);

        float pr = r;
        float padding;
        // With both bodies shown, the moon circle is smaller by half of each icon plus
        // moonPadding: 25 px in the example. Moon-only uses half the icon difference with the sign
        // flipped, -3 px there, so the moon arc sits just outside the sun's track.
        if (type == TYPE_MOON_ONLY) {
            padding = -sunDrawableSize / 2 + moonDrawableSize / 2; // 月亮弧拉到中间的位置
        } else {
            padding = sunDrawableSize / 2 + moonDrawableSize / 2 + moonPadding;
        }

        pr = pr - padding;

        // The moon arc ends where its circle meets the baseline. px is the half-chord by
        // Pythagoras, e.g. sqrt(109.5² − 34.5²) ≈ 103.9 either side of x 150. sunTopX stands in
        // for the centre x because the three points are symmetric.
        float py = cy - baselineHeight;
        float px = (float) Math.sqrt(pr * pr - py * py);

        float sunStartX2 = sunTopX - px;
        float sunEndX2 = sunTopX + px;

        float startAngle2 = (float) Math.toDegrees(Math.atan2(baselineHeight - cy, sunStartX2 - cx));
        float endAngle2 = (float) Math.toDegrees(Math.atan2(baselineHeight - cy, sunEndX2 - cx));
        if (endAngle2 < startAngle2) {
            endAngle2 += 360;
        }
        float deltaAngle2 = endAngle2 - startAngle2;
        moonPath.reset();
        moonPath.addArc(left + padding, top + padding, right - padding, bottom - padding, startAngle2, deltaAngle2);
        moonPathMeasure.setPath(moonPath, false);
    }

    public void setAnimSch(float sch) {
        animSch = sch;
        resetArcs();
        invalidate();
    }

    /**
     * Both tracks share the forecast and format, and each update recomputes its progress and
     * labels, then invalidates this view.
     */
    public void setData(CityForecast data, SimpleDateFormat format) {
        sunData.sunTimes = data;
        sunData.timeFormat = format;
        sunData.update();
        moonData.sunTimes = data;
        moonData.timeFormat = format;
        moonData.update();
    }

    public abstract void onDrawBaseLine(Canvas canvas, float baselineHeight);

    public abstract void onDrawSunArc(Canvas canvas, Path sunPath, PathMeasure sunPathMeasure, float sunProgress, float animSch);

    public abstract void onDrawMoonArc(Canvas canvas, Path moonPath, PathMeasure moonPathMeasure, float moonProgress, float animSch);

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Arcs depend on size and type; here they are rebuilt only when the bounds change.
        if (changed) {
            resetArcs();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The baseline is always drawn, and type decides which arcs follow, each with its own
        // track's progress.
        onDrawBaseLine(canvas, baselineHeight);
        if (type == TYPE_SUN_MOON || type == TYPE_SUN_ONLY) {
            onDrawSunArc(canvas, sunPath, sunPathMeasure, sunData.progress, animSch);
        }
        if (type == TYPE_SUN_MOON || type == TYPE_MOON_ONLY) {
            onDrawMoonArc(canvas, moonPath, moonPathMeasure, moonData.progress, animSch);
        }
    }

    public float getSunDrawableSize() {
        return sunDrawableSize;
    }

    public float getMoonDrawableSize() {
        return moonDrawableSize;
    }

    /**
     * startText(0), endText(0), startText(1), endText(1)
     */
    public String[] getText() {
        // Entries stay null until setData supplies a forecast and a format.
        return new String[]{sunData.startText, sunData.endText, moonData.startText, moonData.endText};
    }

    /**
     * The arcs are rebuilt because the moon arc's radius depends on type.
     */
    public void setType(int type) {
        this.type = type;
        resetArcs();
        invalidate();
    }
}
