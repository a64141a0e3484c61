/*
 * Stores the views of the current air quality block, regrouping the six pollutant rows from named
 * constructor arguments into numbered fields so callers can address a pollutant by its position.
 * The constructor checks nothing, and every field is final and set once.
 */
package viewbinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import fenvaro.lib.weather.ui_helper.cos_view._DashBridgeView;

/**
 * Views of the current air quality block of the air quality page: the index bridge, the index,
 * its level and description, and one row (colour icon, name, value) per pollutant, numbered in
 * the order of CurrentAirQuality's concentrations: 1 PM2.5, 2 PM10, 3 SO2, 4 CO, 5 NO2, 6 O3.
 */
public final class AirQualityViewBinding {
    public final _DashBridgeView bridgeView;
    public final AppCompatTextView aqiText;
    public final AppCompatTextView levelText;
    public final AppCompatTextView descriptionText;
    public final AppCompatImageView icon1, icon2, icon3, icon4, icon5, icon6;
    public final AppCompatTextView labelText1, labelText2, labelText3, labelText4, labelText5, labelText6;
    public final AppCompatTextView valueText1, valueText2, valueText3, valueText4, valueText5, valueText6;

    /**
     * Parameters come grouped by role and, within each group, in alphabetical order of pollutant
     * (CO, NO2, O3, PM10, PM2.5, SO2), which differs from the numbering of the fields; a caller
     * must pass them in this parameter order.
     */
    public AirQualityViewBinding(_DashBridgeView bridgeView, AppCompatImageView iconCo, AppCompatImageView iconNo2,
                                 AppCompatImageView iconO3, AppCompatImageView iconPm10, AppCompatImageView iconPm25,
                                 AppCompatImageView iconSo2, AppCompatTextView aqiText, AppCompatTextView levelText,
                                 AppCompatTextView descriptionText, AppCompatTextView keyCo, AppCompatTextView keyNo2,
                                 AppCompatTextView keyO3, AppCompatTextView keyPm10, AppCompatTextView keyPm25,
                                 AppCompatTextView keySo2, AppCompatTextView valueCo, AppCompatTextView valueNo2,
                                 AppCompatTextView valueO3, AppCompatTextView valuePm10, AppCompatTextView valuePm25,
                                 AppCompatTextView valueSo2) {
        this.bridgeView = bridgeView;
        this.aqiText = aqiText;
        this.levelText = levelText;
        this.descriptionText = descriptionText;
        // Each number maps to the same pollutant across icon, label and value: for example, 4
        // takes iconCo, keyCo and valueCo, so row 4 is the CO row.
        this.icon1 = iconPm25;
        this.icon2 = iconPm10;
        this.icon3 = iconSo2;
        this.icon4 = iconCo;
        this.icon5 = iconNo2;
        this.icon6 = iconO3;
        this.labelText1 = keyPm25;
        this.labelText2 = keyPm10;
        this.labelText3 = keySo2;
        this.labelText4 = keyCo;
        this.labelText5 = keyNo2;
        this.labelText6 = keyO3;
        this.valueText1 = valuePm25;
        this.valueText2 = valuePm10;
        this.valueText3 = valueSo2;
        this.valueText4 = valueCo;
        this.valueText5 = valueNo2;
        this.valueText6 = valueO3;
    }
}
