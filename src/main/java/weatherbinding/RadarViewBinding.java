/*
 * A plain holder for the radar overlay's views, filled once by the constructor so callers reach
 * each view through a final field. It keeps no other state and does no work of its own.
 */
package weatherbinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fenvaro.lib.weather.ui_helper.cos_view._RadarLayerIndicatorView;

/**
 * Views of the radar overlay (_base_view_radar_widget): the loading and refresh buttons, the
 * fullscreen, source and layer buttons with their switch panel, the layer indicator, the failure
 * image and text, and the page URL shown for debugging.
 */
public final class RadarViewBinding {
    public final ConstraintLayout loadingView;
    public final AppCompatImageView btnRefresh;
    public final AppCompatImageView btnFullscreen;
    public final AppCompatImageView btnRadar;
    public final AppCompatImageView btnRain;
    public final AppCompatImageView btnTemp;
    public final AppCompatImageView btnType;
    public final AppCompatImageView btnWind;
    public final ConstraintLayout divSwitch;
    public final AppCompatImageView errorView;
    public final _RadarLayerIndicatorView layerIndicatorView;
    public final AppCompatTextView urlView;
    public final AppCompatTextView errorHintView;

    /**
     * The arguments come in the same order as the fields and each is stored as given, nulls
     * included, so passing views in another order binds the wrong ones.
     */
    public RadarViewBinding(ConstraintLayout loadingView, AppCompatImageView btnRefresh, AppCompatImageView btnFullscreen,
                            AppCompatImageView btnRadar, AppCompatImageView btnRain, AppCompatImageView btnTemp,
                            AppCompatImageView btnType, AppCompatImageView btnWind, ConstraintLayout divSwitch,
                            AppCompatImageView errorView, _RadarLayerIndicatorView layerIndicatorView,
                            AppCompatTextView urlView, AppCompatTextView errorHintView) {
        this.loadingView = loadingView;
        this.btnRefresh = btnRefresh;
        this.btnFullscreen = btnFullscreen;
        this.btnRadar = btnRadar;
        this.btnRain = btnRain;
        this.btnTemp = btnTemp;
        this.btnType = btnType;
        this.btnWind = btnWind;
        this.divSwitch = divSwitch;
        this.errorView = errorView;
        this.layerIndicatorView = layerIndicatorView;
        this.urlView = urlView;
        this.errorHintView = errorHintView;
    }
}
