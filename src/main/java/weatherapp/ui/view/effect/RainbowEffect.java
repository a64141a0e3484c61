/*
 * Draws seven concentric half circles, one per colour, all with a shared alpha that follows
 * fraction. All geometry comes from the width alone, so the arc sits in the same place relative to
 * the width whatever the height.
 */
package weatherapp.ui.view.effect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import fenvaro.app.weather.weather4.ui.cos_view.weather_bg.WeatherEffectView;

/**
 * A faint rainbow over a partly cloudy day; it slowly brightens and fades over its loop.
 */
public class RainbowEffect extends WeatherEffectView.ParticleEffect {
    private static final int[] COLORS = {
            Color.RED, 0xFFFF7F00, Color.YELLOW, Color.GREEN, Color.BLUE, 0xFF4B0082, 0xFF8B00FF
    };
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public RainbowEffect(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        setDuration(8000L);
    }

    @Override
    public boolean computeVisible(int weatherCondition, boolean isNightTime) {
        return weatherCondition == 3 && !isNightTime;
    }

    @Override
    public void drawFrame(Canvas canvas, float fraction) {
        float width = canvas.getWidth();
        // The stroke width equals the step between radii, so neighbouring bands touch without
        // gaps.
        float band = width / 60f;
        // The alpha rises and falls once per loop, between 20 and 60.
        int alpha = (int) (20 + 40 * (1 - Math.abs(fraction * 2 - 1)));
        paint.setStrokeWidth(band);
        for (int i = 0; i < COLORS.length; i++) {
            float radius = width * 0.7f - i * band;
            // The centre is at (0.9w, 0.6w) and the outer radius is 0.7w, with each next colour
            // one band smaller; a start of 180 with a sweep of 180 makes drawArc paint the upper
            // half.
            oval.set(width * 0.9f - radius, width * 0.6f - radius, width * 0.9f + radius, width * 0.6f + radius);
            paint.setColor(COLORS[i]);
            paint.setAlpha(alpha);
            canvas.drawArc(oval, 180f, 180f, false, paint);
        }
    }
}
