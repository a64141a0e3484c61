/*
 * Keeps typed references to the radar overlay's views, so code moving between loading, loaded and
 * failed states can reach them directly. All fields are final and set once by the constructor;
 * nothing in this class changes visibility, which stays with the caller.
 */
package binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the MSN radar map overlay (_base_view_msn_radar_map_widget): the loading panel, the
 * refresh, fullscreen, locate and layer buttons, the button bar shown once the page is loaded, the
 * failure image and text, and the page URL shown for debugging.
 */
public final class RadarMapBinding2 {
    public final ConstraintLayout loadingView;
    public final AppCompatImageView btnRefresh;
    public final AppCompatImageView btnFullscreen;
    public final AppCompatImageView btnLocate;
    public final AppCompatImageView btnType;
    public final ConstraintLayout contentView;
    public final AppCompatImageView errorView;
    public final AppCompatTextView urlTextView;
    public final AppCompatTextView errorActionView;

    /**
     * Many parameters share a type, so two swapped arguments still compile; each assignment keeps
     * the parameter of the same name.
     */
    public RadarMapBinding2(ConstraintLayout loadingView, AppCompatImageView btnRefresh, AppCompatImageView btnFullscreen,
                            AppCompatImageView btnLocate, AppCompatImageView btnType, ConstraintLayout contentView,
                            AppCompatImageView errorView, AppCompatTextView urlTextView, AppCompatTextView errorActionView) {
        this.loadingView = loadingView;
        this.btnRefresh = btnRefresh;
        this.btnFullscreen = btnFullscreen;
        this.btnLocate = btnLocate;
        this.btnType = btnType;
        this.contentView = contentView;
        this.errorView = errorView;
        this.urlTextView = urlTextView;
        this.errorActionView = errorActionView;
    }
}
