/*
 * Writes the counting AQI number into the card's text during the timeline. Kind 0 covers 0 to aqi
 * minus 8, and any other kind covers aqi minus 8 to aqi.
 */
package airquality;

import app.model.CurrentAirQuality;
import fenvaro.lib.weather.ui_helper.utils.AnimationSegment;

public final class CountTextUpdater extends AnimationSegment {
    public final int kind;
    public final AirQualityCard card;
    public float lastValue;

    public CountTextUpdater(AirQualityCard card, int kind) {
        super();
        this.kind = kind;
        this.card = card;
        this.lastValue = 0.0F;
    }

    @Override
    public final void applyProgress(float progress) {
        AirQualityCard card = this.card;
        switch (this.kind) {
            case 0:
                // Skips the update when progress is unchanged since the last call, avoiding a
                // redundant format and setText.
                if (this.lastValue != progress) {
                    this.lastValue = progress;
                    double aqiInt = (card.aqi - 8.0d) * ((double) progress);
                    card.views.tvAqi.setText(CurrentAirQuality.formatValue(aqiInt));
                }
                return;
            default:
                if (this.lastValue != progress) {
                    this.lastValue = progress;
                    double baseValue = card.aqi - 8.0d;
                    // At progress 1 this reaches aqi exactly; for example, aqi 58 moves from 50 to
                    // 58 over the final segment.
                    double scaledValue = baseValue + ((double) (8.0f * progress));
                    card.views.tvAqi.setText(CurrentAirQuality.formatValue(scaledValue));
                }
                return;
        }
    }
}
