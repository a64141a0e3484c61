/*
 * Shows one city's current air-quality reading: an index number that counts up through a timed
 * animation, a level and description line, and six value rows with tinted icons. setCityId and a
 * matching change notice both lead to updateData, which looks up the city's data and then either
 * paints placeholders or fills the rows and calls startScoreAnimation. The target index lives in
 * aqiValue, which the two TemperatureAnimationListener segments read on every frame. pendingUpdate
 * carries a start request made while inactive over to the next onShown.
 */
package airquality;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.ui_helper.utils.AnimationTimeline;

import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.model.CurrentAirQuality;
import pages.PageCallback;
import app.drawable.AppGlobals;
import app.drawable.RadarStringRes;
import viewbinding.AirQualityViewBinding;

/**
 * Panel for the current air quality with an animated index value.
 */
public final class AirQualityCurrentPanel extends PageCallback {

    /**
     * Three-segment timeline built in the constructor; only the two TemperatureAnimationListener
     * segments write the index text.
     */
    public final AnimationTimeline animator;
    public final AirQualityViewBinding binding;
    /**
     * Target index of the count-up, read by the segments on every frame.
     */
    public double aqiValue;
    public int cityId;
    /**
     * Last object rendered, compared by identity. It starts as a fresh Object, so the first
     * updateData always renders, even when the lookup yields null and placeholders must be drawn.
     */
    public Object lastData;
    public boolean pendingUpdate;

    public AirQualityCurrentPanel(AirQualityViewBinding aqiBinding) {
        this.lastData = new Object();
        this.pendingUpdate = false;
        this.binding = aqiBinding;
        this.animator = new AnimationTimeline(0);
        // The card segment spans the whole 0–2500 range, while the index text uses two
        // back-to-back segments, 0–1666 accelerating and 1666–2500 decelerating. With aqiValue 50
        // the text climbs from 0 to 42 in the first and from 42 to 50 in the second.
        this.animator.addSegment(new CardAnimationUpdater(this, 2), 0, 2500, new AccelerateDecelerateInterpolator());
        this.animator.addSegment(new TemperatureAnimationListener(this, 0), 0, 1666, new AccelerateInterpolator());
        this.animator.addSegment(new TemperatureAnimationListener(this, 1), 1666, 2500, new DecelerateInterpolator());
    }

    @Override
    public final void onCityDataChanged(int cityId, int dirtyMap) {
        if (cityId == this.cityId) {
            // Only a notice for this panel's city with bit 64 (0x40) set in the mask triggers a
            // refresh; other bits are ignored.
            if ((dirtyMap & 64) != 0) {
                this.updateData();
            }
        }
    }

    @Override
    public final void onShown() {
        // Replays a start requested while inactive, using the stored aqiValue; the flag is cleared
        // first so a later onShown does not restart it.
        if (this.pendingUpdate) {
            this.pendingUpdate = false;
            this.startScoreAnimation(this.aqiValue);
        }
    }

    @Override
    public final void onHidden() {
        if (this.animator.animator.isRunning()) {
            this.animator.animator.end();
        }
    }

    @Override
    public final void setCityId(int cityId) {
        this.cityId = cityId;
        this.updateData();
    }

    @Override
    public final void applyStyle(float textScale, int textColor, int secondaryTextColor) {
        this.binding.aqiText.setTextColor(textColor);
        this.binding.levelText.setTextColor(textColor);
        this.binding.descriptionText.setTextColor(secondaryTextColor);
        this.binding.labelText1.setTextColor(textColor);
        this.binding.labelText2.setTextColor(textColor);
        this.binding.labelText3.setTextColor(textColor);
        this.binding.labelText5.setTextColor(textColor);
        this.binding.labelText6.setTextColor(textColor);
        this.binding.labelText4.setTextColor(textColor);
        this.binding.valueText1.setTextColor(textColor);
        this.binding.valueText2.setTextColor(textColor);
        this.binding.valueText3.setTextColor(textColor);
        this.binding.valueText5.setTextColor(textColor);
        this.binding.valueText6.setTextColor(textColor);
        this.binding.valueText4.setTextColor(textColor);
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so sizes are dp times textScale; with textScale
        // 1.5 the level text becomes 45 dp and the other texts 18 dp. The index text keeps its
        // size.
        this.binding.levelText.setTextSize(1, 30f * textScale);
        this.binding.descriptionText.setTextSize(1, 12f * textScale);
        this.binding.valueText1.setTextSize(1, 12f * textScale);
        this.binding.valueText2.setTextSize(1, 12f * textScale);
        this.binding.valueText3.setTextSize(1, 12f * textScale);
        this.binding.valueText5.setTextSize(1, 12f * textScale);
        this.binding.valueText6.setTextSize(1, 12f * textScale);
        this.binding.valueText4.setTextSize(1, 12f * textScale);
        this.binding.labelText1.setTextSize(1, 12f * textScale);
        this.binding.labelText2.setTextSize(1, 12f * textScale);
        this.binding.labelText3.setTextSize(1, 12f * textScale);
        this.binding.labelText5.setTextSize(1, 12f * textScale);
        this.binding.labelText6.setTextSize(1, 12f * textScale);
        this.binding.labelText4.setTextSize(1, 12f * textScale);
    }

    public final void updateData() {
        // A missing city record is treated like missing data, so both cases show the placeholders.
        final CityWeatherState record = CityListManager.findCityById(cityId);
        final CurrentAirQuality data;
        if (record == null) {
            data = null;
        } else {
            data = (CurrentAirQuality) record.cityQueue.get();
        }
        // The same instance as last time skips the whole redraw and the animation restart.
        if (lastData != data) {
            lastData = data;

            if (data == null) {
                // The running count-up is cancelled and any queued start dropped, so onShown will
                // not replay the previous reading.
                animator.animator.cancel();
                pendingUpdate = false;
                binding.bridgeView.setColor(0xff1bd49c, 0xffbcbcbc);
                binding.bridgeView.setLoading();
                binding.aqiText.setText("--");

                binding.levelText.setText(RadarStringRes.Accu_Loading);
                binding.descriptionText.setText(RadarStringRes.Accu_AirQualityDescription);
                binding.valueText1.setText("--");
                binding.valueText2.setText("--");
                binding.valueText3.setText("--");
                binding.valueText5.setText("--");
                binding.valueText6.setText("--");
                binding.valueText4.setText("--");

                int color = 0xffbcbcbc;
                binding.icon1.setColorFilter(color);
                binding.icon2.setColorFilter(color);
                binding.icon3.setColorFilter(color);
                binding.icon5.setColorFilter(color);
                binding.icon6.setColorFilter(color);
                binding.icon4.setColorFilter(color);
            } else {
                // Called before the rows are filled; while inactive it only stores the value and
                // sets pendingUpdate.
                startScoreAnimation(data.value);
                binding.levelText.setText(data.sourceType);
                binding.descriptionText.setText(data.flags);
                final double concentration1 = data.concentration1;
                binding.valueText1.setText(CurrentAirQuality.formatValue(concentration1));
                final double concentration2 = data.concentration2;
                binding.valueText2.setText(CurrentAirQuality.formatValue(concentration2));
                final double concentration3 = data.concentration3;
                binding.valueText3.setText(CurrentAirQuality.formatValue(concentration3));
                final double concentration5 = data.concentration5;
                binding.valueText5.setText(CurrentAirQuality.formatValue(concentration5));
                final double concentration6 = data.concentration6;
                binding.valueText6.setText(CurrentAirQuality.formatValue(concentration6));
                final double concentration4 = data.concentration4;
                binding.valueText4.setText(CurrentAirQuality.formatValue(concentration4));
                // Each icon tint comes from its own row's value through
                // CurrentAirQuality.colorForValue, so an icon's color follows its number.
                int color = CurrentAirQuality.colorForValue(concentration1);
                binding.icon1.setColorFilter(color);
                color = CurrentAirQuality.colorForValue(concentration2);
                binding.icon2.setColorFilter(color);
                color = CurrentAirQuality.colorForValue(concentration3);
                binding.icon3.setColorFilter(color);
                color = CurrentAirQuality.colorForValue(concentration5);
                binding.icon5.setColorFilter(color);
                color = CurrentAirQuality.colorForValue(concentration6);
                binding.icon6.setColorFilter(color);
                color = CurrentAirQuality.colorForValue(concentration4);
                binding.icon4.setColorFilter(color);
            }

        }
    }

    public final void startScoreAnimation(final double value) {
        // Stored in both branches, so a deferred start in onShown animates to the latest value.
        this.aqiValue = value;
        if (isActive) {
            this.pendingUpdate = false;
            this.animator.animator.start();
        } else {
            this.pendingUpdate = true;
        }
    }
}
