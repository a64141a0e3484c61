/*
 * Draws 60 flakes from seed 13 that fall, wrap from bottom to top, and sway sideways around a
 * fixed column. Whole-number speeds of 1 or 2 make both the fall and the sway end each 12-second
 * loop where they began.
 */
package weatherapp.ui.view.effect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import fenvaro.app.weather.weather4.ui.cos_view.weather_bg.WeatherEffectView;

import java.util.Random;

/**
 * Snowflakes falling and swaying a little, for snowy weather.
 */
public class SnowEffect extends WeatherEffectView.ParticleEffect {
    private static final int COUNT = 60;
    // Each flake: x, start y, speed and size, drawn from a fixed seed so the pattern stays the same.
    private final float[][] flakes = new float[COUNT][4];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SnowEffect(Context context) {
        super(context);
        paint.setColor(0xDDFFFFFF);
        Random random = new Random(13);
        for (float[] flake : flakes) {
            flake[0] = random.nextFloat();
            flake[1] = random.nextFloat();
            flake[2] = 1 + random.nextInt(2);
            flake[3] = 2 + random.nextFloat() * 4;
        }
        setDuration(12000L);
    }

    @Override
    public boolean computeVisible(int weatherCondition, boolean isNightTime) {
        return weatherCondition == 8 || weatherCondition == 10 || weatherCondition == 13;
    }

    @Override
    public void drawFrame(Canvas canvas, float fraction) {
        float width = canvas.getWidth();
        float height = canvas.getHeight();
        // Canvas density over 160 turns the size of 2 to 6 into pixels; a canvas with no density
        // set reports 0 and gets a scale of 1.
        float density = canvas.getDensity() > 0 ? canvas.getDensity() / 160f : 1f;
        for (float[] flake : flakes) {
            float y = ((flake[1] + fraction * flake[2]) % 1f) * height;
            // The sway is a sine with amplitude width/40 that swings twice per crossing; adding
            // the flake's x to the phase keeps the flakes out of step.
            float sway = (float) Math.sin((fraction * flake[2] + flake[0]) * Math.PI * 4) * width / 40f;
            canvas.drawCircle(flake[0] * width + sway, y, flake[3] * density, paint);
        }
    }
}
