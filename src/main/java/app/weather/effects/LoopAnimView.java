/*
 * Base for looping canvas animations: drawLooped maps a wall-clock time onto the eased position
 * inside the current loop and passes it to the subclass's drawFrame, while onLayout lets the
 * subclass size itself first.
 */
package app.weather.effects;

import android.graphics.Canvas;
import android.view.animation.LinearInterpolator;

import fenvaro.app.weather.weather_04.cos_view.WeatherBackgroundAnimView;

public abstract class LoopAnimView {

    public static void drawLooped(LoopAnimView anim, Canvas canvas, long timeMillis, float alpha) {
        final int duration = anim.duration;
        // With a stored duration of 20000 and a time of 25000, this gives 5000 / 20000 = 0.25; the
        // duration must be above zero or the modulo throws.
        final float progress = ((float) (timeMillis % duration)) / duration;
        final float easedProgress = anim.interpolator.getInterpolation(progress);
        anim.drawFrame(canvas, easedProgress, alpha);
    }

    public LoopAnimView(int duration, LinearInterpolator linearInterpolator) {
        this.duration = (int) (duration / WeatherBackgroundAnimView.TEST_SPEED);
        this.interpolator = linearInterpolator;
    }

    public final int duration;
    public final LinearInterpolator interpolator;

    public abstract void onLayout(boolean changed, int left, int top, int right, int bottom);

    public abstract void drawFrame(Canvas canvas, float f, float alpha);

}
