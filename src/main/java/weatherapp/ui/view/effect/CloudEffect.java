/*
 * Draws four white clouds, each made of three overlapping circles, that cross the view once per
 * 60-second loop. Visibility is chosen by weather code, and that choice also sets the cloud alpha,
 * so computeVisible must run before drawFrame for the chosen strength to show.
 */
package weatherapp.ui.view.effect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import fenvaro.app.weather.weather4.ui.cos_view.weather_bg.WeatherEffectView;

/**
 * Clouds drifting slowly from left to right under partly cloudy, overcast, rainy and stormy skies.
 */
public class CloudEffect extends WeatherEffectView.ParticleEffect {
    // Each cloud: start x and y as parts of the width and height, and its size as part of the width.
    private static final float[][] CLOUDS = {
            {0.1f, 0.08f, 0.35f}, {0.55f, 0.15f, 0.45f}, {0.3f, 0.25f, 0.3f}, {0.8f, 0.05f, 0.25f}
    };
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set only by computeVisible: 70 for codes 3 and 4, and 110 for 5, 6, 7 and 9. It keeps its
     * old value when the effect is hidden.
     */
    private int alpha;

    public CloudEffect(Context context) {
        super(context);
        paint.setColor(0xFFFFFFFF);
        setDuration(60000L);
    }

    @Override
    public boolean computeVisible(int weatherCondition, boolean isNightTime) {
        switch (weatherCondition) {
            case 3:
            case 4:
                alpha = 70;
                return true;
            case 5:
            case 6:
            case 7:
            case 9:
                alpha = 110;
                return true;
            default:
                return false;
        }
    }

    @Override
    public void drawFrame(Canvas canvas, float fraction) {
        float width = canvas.getWidth();
        float height = canvas.getHeight();
        paint.setAlpha(alpha);
        for (float[] cloud : CLOUDS) {
            float size = cloud[2] * width;
            // A cloud that leaves on the right comes back on the left.
            float x = ((cloud[0] + fraction) % 1f) * (width + size) - size / 2f;
            float y = cloud[1] * height;
            canvas.drawCircle(x, y, size / 3f, paint);
            canvas.drawCircle(x - size / 3f, y + size / 8f, size / 4f, paint);
            canvas.drawCircle(x + size / 3f, y + size / 8f, size / 4f, paint);
        }
    }
}
