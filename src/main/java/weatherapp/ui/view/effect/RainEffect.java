/*
 * Draws 80 fixed streaks that keep their horizontal place while each falls down the view and wraps
 * back to the top. The drops come from seed 7, so every instance shows the same pattern, and
 * whole-number speeds make the 3-second loop seamless.
 */
package weatherapp.ui.view.effect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import fenvaro.app.weather.weather4.ui.cos_view.weather_bg.WeatherEffectView;

import java.util.Random;

/**
 * Slanted rain streaks falling fast, for rain and thunderstorms.
 */
public class RainEffect extends WeatherEffectView.ParticleEffect {
    private static final int COUNT = 80;
    // Each drop: x, start y, speed and length as part of the height, from a fixed seed.
    private final float[][] drops = new float[COUNT][4];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RainEffect(Context context) {
        super(context);
        paint.setColor(0x99FFFFFF);
        paint.setStrokeWidth(2f);
        Random random = new Random(7);
        for (float[] drop : drops) {
            drop[0] = random.nextFloat();
            drop[1] = random.nextFloat();
            // A speed of 2 to 4 is how many times the drop crosses the view per loop; because it
            // is a whole number, the drop is back at its start when fraction reaches 1.
            drop[2] = 2 + random.nextInt(3);
            drop[3] = 0.02f + random.nextFloat() * 0.03f;
        }
        setDuration(3000L);
    }

    @Override
    public boolean computeVisible(int weatherCondition, boolean isNightTime) {
        return weatherCondition == 6 || weatherCondition == 7 || weatherCondition == 9;
    }

    @Override
    public void drawFrame(Canvas canvas, float fraction) {
        float width = canvas.getWidth();
        float height = canvas.getHeight();
        for (float[] drop : drops) {
            // For example, start 0.9, speed 3 and fraction 0.2 give (0.9 + 0.6) % 1 = 0.5, which
            // is half way down.
            float y = ((drop[1] + fraction * drop[2]) % 1f) * height;
            float x = drop[0] * width;
            float length = drop[3] * height;
            // The streaks lean a little to the left, as if blown by the wind.
            canvas.drawLine(x, y, x - length / 4f, y + length, paint);
        }
    }
}
