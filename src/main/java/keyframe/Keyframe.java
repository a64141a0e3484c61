/*
 * Every constructor sets the cached and progress fields to the same initial values, so only the
 * frames, values and interpolators differ between them. getStartProgress turns startFrame into a
 * fraction of the composition's frame range and caches it. getEndProgress builds on that start
 * fraction and adds the span's share of the range. Without a composition, the progress bounds are
 * fixed at 0 and 1. The single-value constructor builds a static keyframe that holds one value
 * across the whole float range.
 */
package keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

/**
 * One span of an animated value, from startFrame to endFrame; progress values are fractions of the
 * composition's start..end frame range and are computed lazily.
 */
public class Keyframe {
    /**
     * Boxed so that null can mean there is no end frame; getEndProgress then reports 1.0.
     */
    public Float endFrame;
    public Object endValue;
    // Float.MIN_VALUE marks a progress value that has not been computed yet
    public float endProgress;
    /**
     * Null in the x/y constructor and in the single-value constructor; isStatic needs this and
     * both axis interpolators to be null.
     */
    public final Interpolator interpolator;

    public final LottieComposition composition;
    public final Object startValue;
    public final float startFrame;
    public float startProgress;
    /**
     * Per-axis interpolators, set only by the second and third constructors.
     */
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;

    /**
     * Every constructor starts these at null; nothing in this class assigns them later.
     */
    public PointF pathStart;
    public PointF pathEnd;

    /**
     * Each constructor gives these four fields the same fixed initial values, which no code in
     * this class reads or changes.
     */
    public float cachedStartValue;
    public float cachedEndValue;
    public int unsetStartFrame;
    public int unsetEndFrame;

    public Keyframe(LottieComposition composition, Object startValue, Object endValue,
             Interpolator interpolator, float startFrame, Float endFrame) {
        this.cachedStartValue = -3987645.8f;
        this.cachedEndValue = -3987645.8f;
        this.unsetStartFrame = 784923401;
        this.unsetEndFrame = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.pathStart = null;
        this.pathEnd = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Sets no end frame, so getEndProgress returns 1.0 for this keyframe even when a composition
     * is present.
     */
    public Keyframe(LottieComposition composition, Object startValue,
                    Object endValue, Interpolator xInterpolator,
                    Interpolator yInterpolator, float startFrame) {
        this.cachedStartValue = -3987645.8f;
        this.cachedEndValue = -3987645.8f;
        this.unsetStartFrame = 784923401;
        this.unsetEndFrame = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.pathStart = null;
        this.pathEnd = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    public Keyframe(LottieComposition composition, Object startValue,
                    Object endValue, Interpolator interpolator,
                    Interpolator xInterpolator, Interpolator yInterpolator,
                    float startFrame, Float endFrame) {
        this.cachedStartValue = -3987645.8f;
        this.cachedEndValue = -3987645.8f;
        this.unsetStartFrame = 784923401;
        this.unsetEndFrame = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.pathStart = null;
        this.pathEnd = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Has no composition, so progress always spans 0..1, and has no interpolators, so isStatic
     * returns true. Its frames run from Float.MIN_VALUE to Float.MAX_VALUE.
     */
    public Keyframe(Object value) {
        this.cachedStartValue = -3987645.8f;
        this.cachedEndValue = -3987645.8f;
        this.unsetStartFrame = 784923401;
        this.unsetEndFrame = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.pathStart = null;
        this.pathEnd = null;
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public final float getEndProgress() {
        if (this.composition == null) {
            return 1.0f;
        }

        if (this.endProgress == Float.MIN_VALUE) {
            if (this.endFrame == null) {
                this.endProgress = 1.0f;
            } else {
                // The end fraction is the start fraction plus the span's length over the
                // composition length. With a composition of frames 0..100 and this span at 20..50,
                // the start is 0.2 and the span adds 30/100 = 0.3, giving 0.5.
                float startProgress = getStartProgress();
                float durationFrames = this.endFrame - this.startFrame;
                float l = composition.getEndFrame();
                float k = composition.getStartFrame();
                float frameDuration = durationFrames / (l - k);
                this.endProgress = startProgress + frameDuration;
            }
        }

        return this.endProgress;
    }

    public final float getStartProgress() {
        if (this.composition == null) {
            return 0.0f;
        }

        if (this.startProgress != Float.MIN_VALUE) {
            return this.startProgress;
        }

        // Measures startFrame from the composition's first frame. With a composition of 10..110
        // and startFrame 35, the result is 25/100 = 0.25. Equal start and end frames give a float
        // infinity or NaN rather than an exception.
        float startFrame = this.startFrame - composition.getStartFrame();
        float duration = (composition.getEndFrame() - composition.getStartFrame());
        this.startProgress = startFrame / duration;
        return this.startProgress;
    }

    public final boolean isStatic() {
        return this.interpolator == null && this.xInterpolator == null && this.yInterpolator == null;
    }

    /**
     * Leaves out the axis interpolators and the progress values.
     */
    @Override
    public final String toString() {
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }
}
