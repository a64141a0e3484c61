/*
 * Fills the whole canvas with one translucent colour chosen in computeVisible, which stores it in
 * color before drawFrame uses it. Codes without a case show a tint only at night; by day they hide
 * the effect and leave color as it was.
 */
package weatherapp.ui.view.effect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

import fenvaro.app.weather.weather4.ui.cos_view.weather_bg.WeatherEffectView;

/**
 * Tints the sky behind the other effects: dark blue at night, grey under clouds, rain and
 * thunder, pale under snow and fog. A clear or partly cloudy day needs no tint.
 */
public class SkyEffect extends WeatherEffectView.ParticleEffect {
    /**
     * Public, and rewritten on every visible result of computeVisible. drawFrame ignores fraction,
     * so the tint stays steady through the loop.
     */
    public int color;

    public SkyEffect(Context context) {
        super(context);
        setDuration(10000L);
    }

    @Override
    public boolean computeVisible(int weatherCondition, boolean isNightTime) {
        switch (weatherCondition) {
            case 5:
                color = Color.argb(90, 90, 100, 110);
                break;
            case 6:
                color = Color.argb(120, 60, 70, 85);
                break;
            case 7:
            case 9:
                color = Color.argb(150, 40, 40, 60);
                break;
            case 8:
            case 10:
            case 13:
                color = Color.argb(80, 200, 210, 225);
                break;
            case 11:
                color = Color.argb(110, 210, 210, 210);
                break;
            default:
                if (!isNightTime) {
                    return false;
                }
                color = Color.argb(170, 10, 20, 60);
                break;
        }
        return true;
    }

    @Override
    public void drawFrame(Canvas canvas, float fraction) {
        canvas.drawColor(color);
    }
}
