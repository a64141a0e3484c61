/*
 * Writes the animated index text for AirQualityCurrentPanel. Direction 0 maps fraction 0..1 to
 * 0..aqiValue-8, and any other direction maps it to aqiValue-8..aqiValue. With aqiValue 50,
 * fraction 0.5 gives 21 in the first and 46 in the second. An index below 8 makes the first run
 * negative, for example 0 to -3 for an index of 5.
 */
package airquality;

import fenvaro.lib.weather.ui_helper.utils.AnimationSegment;

import app.model.CurrentAirQuality;

/**
 * Animates the air quality index text.
 */
public final class TemperatureAnimationListener extends AnimationSegment {

    public final int direction;
    public final AirQualityCurrentPanel owner;
    public float lastFraction;

    public TemperatureAnimationListener(final AirQualityCurrentPanel owner, final int direction) {
        this.direction = direction;
        this.owner = owner;
        this.lastFraction = 0f;
    }

    @Override
    public final void applyProgress(float fraction) {
        switch (this.direction) {
            case 0:
                // A repeated fraction is skipped, so the text is not reset to the same value.
                if (this.lastFraction != fraction) {
                    this.lastFraction = fraction;
                    double value = (this.owner.aqiValue - 8d) * fraction;
                    this.owner.binding.aqiText.setText(CurrentAirQuality.formatValue(value));
                }
                break;

            default:
                if (this.lastFraction != fraction) {
                    this.lastFraction = fraction;
                    double value = this.owner.aqiValue - 8d + 8f * fraction;
                    this.owner.binding.aqiText.setText(CurrentAirQuality.formatValue(value));
                }
                break;
        }
    }
}
