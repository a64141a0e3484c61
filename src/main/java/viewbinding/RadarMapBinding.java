/*
 * Holds the radar map overlay's views in final fields, set once by a constructor that stores each
 * argument unchecked. Plain buttons are image views, while each map-type button in the settings
 * panel is a MultiRoleLayoutBinding, so its inner views are reached through that object. The two
 * ConstraintLayouts are the containers of the button bar and of the settings panel.
 */
package viewbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MultiRoleLayoutBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

/**
 * Views of the GoWeatherRadar map overlay (_base_view_go_weather_map_widgets): the button bar with
 * locate, refresh, zoom, fullscreen and layer buttons, the settings panel with one layer button per
 * map type, the failure thumbnail and refresh group, and the loading spinner.
 */
public final class RadarMapBinding {
    /**
     * Typed as a plain View rather than an image view, unlike the other buttons, so only View
     * methods are available on it without a cast.
     */
    public final View btnBgRefresh;
    public final AppCompatImageView btnCloseSettings;
    public final AppCompatImageView btnFullscreen;
    public final AppCompatImageView btnLocate;
    public final AppCompatImageView btnRefresh;
    public final AppCompatImageView btnType;
    public final MultiRoleLayoutBinding btnTypeCloud;
    public final MultiRoleLayoutBinding btnTypeHum;
    public final MultiRoleLayoutBinding btnTypePressure;
    public final MultiRoleLayoutBinding btnTypeRain;
    public final MultiRoleLayoutBinding btnTypeSnow;
    public final MultiRoleLayoutBinding btnTypeTemp;
    public final MultiRoleLayoutBinding btnTypeWind;
    public final AppCompatImageView btnZoomIn;
    public final AppCompatImageView btnZoomOut;
    public final ConstraintLayout divBtn;
    public final ConstraintLayout divSettings;
    /**
     * As a ConstraintLayout Group, setting its visibility shows or hides every view it references
     * together.
     */
    public final Group groupRefresh;
    public final AppCompatImageView ivThumb;
    public final AppCompatImageView progressBar;

    /**
     * Parameters follow the field order exactly; the seven type buttons share one type and the
     * zoom, locate and refresh buttons another, so a positional swap among them compiles and binds
     * the wrong view.
     */
    public RadarMapBinding(View btnBgRefresh, AppCompatImageView btnCloseSettings, AppCompatImageView btnFullscreen,
                           AppCompatImageView btnLocate, AppCompatImageView btnRefresh, AppCompatImageView btnType,
                           MultiRoleLayoutBinding btnTypeCloud, MultiRoleLayoutBinding btnTypeHum, MultiRoleLayoutBinding btnTypePressure, MultiRoleLayoutBinding btnTypeRain, MultiRoleLayoutBinding btnTypeSnow,
                           MultiRoleLayoutBinding btnTypeTemp, MultiRoleLayoutBinding btnTypeWind, AppCompatImageView btnZoomIn, AppCompatImageView btnZoomOut,
                           ConstraintLayout divBtn, ConstraintLayout divSettings, Group groupRefresh,
                           AppCompatImageView ivThumb, AppCompatImageView progressBar) {
        this.btnBgRefresh = btnBgRefresh;
        this.btnCloseSettings = btnCloseSettings;
        this.btnFullscreen = btnFullscreen;
        this.btnLocate = btnLocate;
        this.btnRefresh = btnRefresh;
        this.btnType = btnType;
        this.btnTypeCloud = btnTypeCloud;
        this.btnTypeHum = btnTypeHum;
        this.btnTypePressure = btnTypePressure;
        this.btnTypeRain = btnTypeRain;
        this.btnTypeSnow = btnTypeSnow;
        this.btnTypeTemp = btnTypeTemp;
        this.btnTypeWind = btnTypeWind;
        this.btnZoomIn = btnZoomIn;
        this.btnZoomOut = btnZoomOut;
        this.divBtn = divBtn;
        this.divSettings = divSettings;
        this.groupRefresh = groupRefresh;
        this.ivThumb = ivThumb;
        this.progressBar = progressBar;
    }
}
