/*
 * Base view for a sunrise bridge: a baseline with two concentric arcs above it, an outer one for
 * the sun and an inner one for the moon. setData hands the same forecast and time format to two
 * SunMoonData objects, whose onUpdated repaints the view. onLayout fits the sun arc through three
 * points, derives the moon arc from it, and stores both as paths with path measures. onDraw then
 * has the subclass draw the baseline and both arcs, each with its data progress and its animator's
 * fraction. A click restarts both animators.
 */
package fenvaro.lib.weather.wwo.cos_view.sunrise_bridge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import app.model.CityForecast;
import fenvaro.lib.weather.base.base_view.sunrise_bridge.SunMoonData;

import java.text.SimpleDateFormat;

public abstract class SunMoonView extends View {
    private static final String TAG = SunMoonView.class.getSimpleName();
    private Paint debugPaint;

    public abstract void onDrawBaseLine(Canvas canvas, float baselineHeight);

    private float sunDrawableSize;

    private float moonDrawableSize;

    /**
     * Anonymous subclasses, so any data update invalidates this view; init sets which one is the
     * sun and which the moon.
     */
    private final SunMoonData sunData = new SunMoonData() {

        @Override
        public void onUpdated() {
            invalidate();
        }
    };

    private final SunMoonData moonData = new SunMoonData() {
        @Override
        public void onUpdated() {
            invalidate();
        }
    };
    private float baselineHeight = 0;
    private final Path sunPath = new Path();
    private final Path moonPath = new Path();
    private final PathMeasure sunPathMeasure = new PathMeasure();
    private final PathMeasure moonPathMeasure = new PathMeasure();

    public SunMoonView(Context context) {
        super(context);
        init();
    }

    public abstract void onDrawSunArc(Canvas canvas, Path dPath, PathMeasure pathMeasure, float on, float off);

    public abstract void onDrawMoonArc(Canvas canvas, Path dPath, PathMeasure pathMeasure, float on, float off);

    public float[] computeFloats = new float[5];

    // Circle through three points: the centre is where the perpendicular bisectors of the two chords meet.
    private void computeArc(float l, float t, float r, float b, float rr, float bb) {
        kDelta(l, t, r, b, kd);
        float b1 = kd[0];
        float b2 = kd[1];

        kDelta(r, b, rr, bb, kd);
        float a1 = kd[0];
        float a2 = kd[1];

        // x is where the two bisector lines y = b1·x + b2 and y = a1·x + a2 meet, and the radius
        // is the distance from that centre to the first point. For the points (48,76), (200,24)
        // and (352,76), the bisector slopes are about 2.923 and -2.923, giving a centre of (200,
        // 272.15) and a radius of 248.15.
        float x = (a2 - b2) / (b1 - a1);
        float y = b1 * x + b2;

        float radius = hypotenuse(x - l, y - t);

        computeFloats[0] = x;
        computeFloats[1] = y;
        computeFloats[2] = radius;
    }

    public static float hypotenuse(float x, float y) {
        return (float) Math.sqrt(x * x + y * y);
    }

    private final float[] kd = new float[2];

    // Slope and intercept of the perpendicular bisector of the segment (l, t)-(r, b).
    private void kDelta(float l, float t, float r, float b, float[] arr) {
        // The chord slope is negated and inverted to get the bisector's slope. A vertical chord
        // gives an infinite slope that -1/k turns into 0. A horizontal chord sets the slope to
        // NaN, which also makes the intercept NaN. Two equal points (0/0) fall back to slope 0.
        float k = (t - b) / (l - r);
        if (Float.isNaN(k)) {
            k = 0;
        } else {
            if (k == 0) {
                k = Float.NaN;
            } else
                k = -1 / k;
        }
        // The line passes through the chord's midpoint, so intercept = midY − k·midX.
        float intercept = (t + b) / 2 - k * (l + r) / 2;
        arr[0] = k;
        arr[1] = intercept;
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
        sunDrawableSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        moonDrawableSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        sunData.mode = SunMoonData.MODE_SUN;
        moonData.mode = SunMoonData.MODE_MOON;

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking replays both arcs' animations, which drive the fraction passed to the
                // subclass in onDraw.
                sunData.animator.start();
                moonData.animator.start();
            }
        });

    }

    public float getMoonDrawableSize() {
        return moonDrawableSize;
    }

    public float getSunDrawableSize() {
        return sunDrawableSize;
    }

    /**
     * Both data objects get the same forecast and format; each update may trigger onUpdated and so
     * a redraw.
     */
    public void setData(CityForecast dailyForecast, SimpleDateFormat sdf) {
        sunData.sunTimes = dailyForecast;
        sunData.timeFormat = sdf;
        sunData.update();
        moonData.sunTimes = dailyForecast;
        moonData.timeFormat = sdf;
        moonData.update();
    }

    public String[] getText() {
        // The order is sun start, sun end, moon start, moon end.
        return new String[]{sunData.startText, sunData.endText, moonData.startText, moonData.endText};
    }

    @Override
    public void onDraw(Canvas canvas) {
        onDrawBaseLine(canvas, baselineHeight);

        onDrawSunArc(canvas, sunPath, sunPathMeasure, sunData.progress, sunData.animator.getAnimatedFraction());

        onDrawMoonArc(canvas, moonPath, moonPathMeasure, moonData.progress, moonData.animator.getAnimatedFraction());
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Geometry is rebuilt only when the bounds change and both sides are positive; until then
        // the paths stay empty and baselineHeight stays 0.
        if (changed) {
            int contentWidth = right - left;
            if (contentWidth > 0) {
                float py = bottom - top;
                if (py > 0) {
                    // The baseline sits half the larger icon above the bottom. The three arc
                    // points are the left end, one sun icon width in; the horizontal centre, half
                    // a sun icon from the top; and the mirrored right end. E.g. a 400×100 px view
                    // with a 48 px sun and a 32 px moon gives a baseline of 76, ends at x 48 and
                    // 352, and an apex at (200, 24).
                    float baseline = py - Math.max(sunDrawableSize, moonDrawableSize) / 2;
                    baselineHeight = baseline;
                    float l = sunDrawableSize / 2 + sunDrawableSize / 2;
                    float r = contentWidth - l;
                    float rr = (l + r) / 2;
                    float bb = sunDrawableSize / 2;
                    computeArc(l, baseline, rr, bb, r, baseline);
                    float x = computeFloats[0];
                    float y = computeFloats[1];
                    float radius = computeFloats[2];
                    float arcLeft = x - radius;
                    float arcRight = x + radius;
                    float t = y - radius;
                    float b = y + radius;

                    // py is reused: it held the height and now holds the start angle. Canvas
                    // angles grow clockwise with y pointing down, so the example gives about
                    // −127.8° and −52.2° for the ends, a sweep of about 75.5° over the top.
                    py = (float) Math.atan2(baseline - y, l - x);
                    py = (float) Math.toDegrees(py);
                    float pr = (float) Math.atan2(baseline - y, r - x);
                    pr = (float) Math.toDegrees(pr);
                    // Adding 360 keeps the sweep positive when the end angle comes out numerically
                    // below the start.
                    if (pr < py) {
                        pr += 360f;
                    }
                    float length = pr - py;
                    sunPath.reset();
                    sunPath.addArc(arcLeft, t, arcRight, b, py, length);
                    sunPathMeasure.setPath(sunPath, false);

                    // moon
                    float moonSize = sunDrawableSize / 2 + moonDrawableSize / 2;
                    // The moon circle shares the sun arc's centre, with a radius smaller by half a
                    // sun icon plus half a moon icon. Its ends are where it crosses the baseline,
                    // at a half-chord of sqrt(r² − d²), where d is the centre's distance below the
                    // baseline. In the example, a radius of 208.15 and a d of 196.15 give a
                    // half-chord of 69.6, ends at x 130.4 and 269.6, and a sweep of about 39°
                    // starting near −109.5°. If the inner radius is smaller than d, the square
                    // root is NaN.
                    float moonInsect = radius - moonSize;
                    float disY = y - baselineHeight;
                    float disX = (float) Math.sqrt(moonInsect * moonInsect - disY * disY);
                    l = rr - disX;
                    r = rr + disX;

                    py = (float) Math.atan2(baseline - y, l - x);
                    py = (float) Math.toDegrees(py);
                    pr = (float) Math.atan2(baseline - y, r - x);
                    pr = (float) Math.toDegrees(pr);
                    if (pr < py) {
                        pr += 360f;
                    }
                    length = pr - py;


                    // The oval bounds are the sun arc's square shrunk by moonSize on every side,
                    // matching the smaller radius.
                    l = x - radius + moonSize;
                    r = x + radius - moonSize;
                    t = y - radius + moonSize;
                    b = y + radius - moonSize;

                    moonPath.reset();
                    moonPath.addArc(l, t, r, b, py, length);
                    moonPathMeasure.setPath(moonPath, false);


                }
            }
        }

    }


}
