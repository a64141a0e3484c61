/*
 * Draws 40 stars from seed 3 at fixed spots in the top half, each pulsing in brightness once per
 * 4-second loop. The effect shows only at night, and only for codes 2 and 4.
 */
package weatherapp.ui.view.effect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import fenvaro.app.weather.weather4.ui.cos_view.weather_bg.WeatherEffectView;

import java.util.Random;

/**
 * Twinkling stars in the upper half of a clear or partly cloudy night sky.
 */
public class StarEffect extends WeatherEffectView.ParticleEffect {
    private static final int COUNT = 40;
    // Each star: x, y as part of the upper half, phase of its twinkle and size, from a fixed seed.
    private final float[][] stars = new float[COUNT][4];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StarEffect(Context context) {
        super(context);
        paint.setColor(0xFFFFFFFF);
        Random random = new Random(3);
        for (float[] star : stars) {
            star[0] = random.nextFloat();
            star[1] = random.nextFloat();
            star[2] = random.nextFloat();
            star[3] = 1 + random.nextFloat() * 2;
        }
        setDuration(4000L);
    }

    @Override
    public boolean computeVisible(int weatherCondition, boolean isNightTime) {
        return isNightTime && (weatherCondition == 2 || weatherCondition == 4);
    }

    @Override
    public void drawFrame(Canvas canvas, float fraction) {
        float width = canvas.getWidth();
        // Half the height, so y fractions from 0 to 1 land in the upper half.
        float height = canvas.getHeight() / 2f;
        // Sizes of 1 to 3 are scaled by canvas density over 160, or by 1 when the canvas has no
        // density.
        float density = canvas.getDensity() > 0 ? canvas.getDensity() / 160f : 1f;
        for (float[] star : stars) {
            // Each star brightens and dims once per loop, starting at its own phase.
            float twinkle = (float) (0.5 + 0.5 * Math.sin((fraction + star[2]) * Math.PI * 2));
            // Alpha runs from 80 at twinkle 0 to 255 at twinkle 1. A star with phase 0.25 is
            // brightest at fraction 0, since the sine of π/2 is 1.
            paint.setAlpha((int) (80 + 175 * twinkle));
            canvas.drawCircle(star[0] * width, star[1] * height, star[3] * density, paint);
        }
    }
}
