/*
 * Brightens the whole view with a translucent white at two short moments in each 6-second loop and
 * draws nothing else.
 */
package weatherapp.ui.view.effect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

import fenvaro.app.weather.weather4.ui.cos_view.weather_bg.WeatherEffectView;

/**
 * Lightning flashes in a thunderstorm: a double flash at the start of each loop, dark between.
 */
public class ThunderEffect extends WeatherEffectView.ParticleEffect {

    public ThunderEffect(Context context) {
        super(context);
        setDuration(6000L);
    }

    @Override
    public boolean computeVisible(int weatherCondition, boolean isNightTime) {
        return weatherCondition == 7 || weatherCondition == 9;
    }

    @Override
    public void drawFrame(Canvas canvas, float fraction) {
        // With a 6000 ms loop, the flashes last from 0 to 180 ms and from 360 to 480 ms.
        if (fraction < 0.03f || (fraction > 0.06f && fraction < 0.08f)) {
            canvas.drawColor(Color.argb(110, 255, 255, 255));
        }
    }

    /**
     * The still picture shows no flash.
     */
    @Override
    public void drawStill(Canvas canvas) {
    }
}
