/*
 * Applies one progress value from an animation timeline to one of three gauge targets, chosen by
 * kind. Kind 0 is an AirQualityCard, 1 is an AirQualityDailyPanel, and any other value is an
 * AirQualityCurrentPanel.
 */
package airquality;

import java.util.HashSet;

import androidx.core.graphics.ColorUtils;
import app.model.CurrentAirQuality;
import fenvaro.lib.weather.ui_helper.utils.AnimationSegment;
import fenvaro.lib.weather.ui_helper.utils.ItemViewHolder;

public final class CardAnimationUpdater extends AnimationSegment {
    public final int kind;
    public final Object target;

    public CardAnimationUpdater(Object obj, int kind) {
        super();
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void applyProgress(float progress) {
        Object target = this.target;
        // The target is cast according to kind, so kind must match the object passed to the
        // constructor or a ClassCastException follows.
        switch (this.kind) {
            case 0:
                AirQualityCard card = (AirQualityCard) target;
                double value = card.aqi;
                // Colour blends from the fixed start colour to the reading's colour, and the fill
                // grows to value times progress on a scale of at least 500. For example, aqi 120
                // fills 60 of 500 at progress 0.5, while aqi 450 uses a scale of 550.
                int b10 = ColorUtils.blendARGB(-14953316, CurrentAirQuality.colorForValue(value), progress);
                card.views.dashBridgeView.setColor(b10, -4408132);
                card.views.dashBridgeView.setProgress(value * progress, Math.max(card.aqi + 100.0, 500.0));
                return;
            case 1:
                AirQualityDailyPanel panel = (AirQualityDailyPanel) target;
                // Sets all three scale factors to the same progress, then rebinds every holder in
                // pendingIds so each is bound with the new scales.
                panel.barScaleA = progress;
                panel.barScaleB = progress;
                panel.curveScale = progress;
                for (ItemViewHolder holder : (HashSet<ItemViewHolder>) panel.pendingIds) {
                    AirQualityDailyPanel.bindDailyItem(panel, holder);
                }
                return;
            default:
                AirQualityCurrentPanel panel2 = (AirQualityCurrentPanel) target;
                double aqiInt = panel2.aqiValue;
                int b11 = ColorUtils.blendARGB(-14953316, CurrentAirQuality.colorForValue(aqiInt), progress);
                panel2.binding.bridgeView.setColor(b11, -4408132);
                panel2.binding.bridgeView.setProgress(aqiInt * progress, Math.max(panel2.aqiValue + 100.0, 500.0));
                return;
        }
    }
}
