/*
 * Holds views of the air quality card that were already found, as public final fields, so code
 * that fills the card reaches each one directly. The constructor only stores what it gets: it
 * neither inflates nor searches, so the caller must have found every view first.
 */
package app.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import fenvaro.lib.weather.ui_helper.cos_view._DashBridgeView;
import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;

/**
 * Views of the air quality card of the current conditions page (_base_view_air_quality_card): the
 * index bridge, index, level and description, and the colour, name and value of each pollutant.
 */
public final class AirQualityCardViews {
    public final _HelperRootView root;
    public final _DashBridgeView dashBridgeView;
    /**
     * Each pollutant has three views that share one suffix (Co, No2, O3, Pm10, Pm25, So2): the
     * colour image here, plus the key and value texts below. Filling a row means using all three
     * views with the same suffix.
     */
    public final AppCompatImageView ivColorCo, ivColorNo2, ivColorO3, ivColorPm10, ivColorPm25, ivColorSo2;
    public final AppCompatTextView tvAqi, tvCategory, tvDes;
    public final AppCompatTextView tvKeyCo, tvKeyNo2, tvKeyO3, tvKeyPm10, tvKeyPm25, tvKeySo2;
    public final AppCompatTextView tvValueCo, tvValueNo2, tvValueO3, tvValuePm10, tvValuePm25, tvValueSo2;

    /**
     * Parameters come in field order, and most of them share a type, so two swapped arguments of
     * one type still compile and quietly wire the wrong view. Nothing is checked for null, so a
     * missing view fails only when it is used.
     */
    public AirQualityCardViews(_HelperRootView root, _DashBridgeView dashBridgeView, AppCompatImageView ivColorCo,
                               AppCompatImageView ivColorNo2, AppCompatImageView ivColorO3, AppCompatImageView ivColorPm10,
                               AppCompatImageView ivColorPm25, AppCompatImageView ivColorSo2, AppCompatTextView tvAqi,
                               AppCompatTextView tvCategory, AppCompatTextView tvDes, AppCompatTextView tvKeyCo,
                               AppCompatTextView tvKeyNo2, AppCompatTextView tvKeyO3, AppCompatTextView tvKeyPm10,
                               AppCompatTextView tvKeyPm25, AppCompatTextView tvKeySo2, AppCompatTextView tvValueCo,
                               AppCompatTextView tvValueNo2, AppCompatTextView tvValueO3, AppCompatTextView tvValuePm10,
                               AppCompatTextView tvValuePm25, AppCompatTextView tvValueSo2) {
        this.root = root;
        this.dashBridgeView = dashBridgeView;
        this.ivColorCo = ivColorCo;
        this.ivColorNo2 = ivColorNo2;
        this.ivColorO3 = ivColorO3;
        this.ivColorPm10 = ivColorPm10;
        this.ivColorPm25 = ivColorPm25;
        this.ivColorSo2 = ivColorSo2;
        this.tvAqi = tvAqi;
        this.tvCategory = tvCategory;
        this.tvDes = tvDes;
        this.tvKeyCo = tvKeyCo;
        this.tvKeyNo2 = tvKeyNo2;
        this.tvKeyO3 = tvKeyO3;
        this.tvKeyPm10 = tvKeyPm10;
        this.tvKeyPm25 = tvKeyPm25;
        this.tvKeySo2 = tvKeySo2;
        this.tvValueCo = tvValueCo;
        this.tvValueNo2 = tvValueNo2;
        this.tvValueO3 = tvValueO3;
        this.tvValuePm10 = tvValuePm10;
        this.tvValuePm25 = tvValuePm25;
        this.tvValueSo2 = tvValueSo2;
    }
}
