/*
 * Holds the views of the JMA map overlay as final references, so callers reach each widget without
 * looking it up again. Nothing here finds or inflates views. The constructor takes all thirteen
 * views already found and keeps them for the life of the binding.
 */
package databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import itembinding.ReferenceCleaner;

/**
 * Widgets laid over the JMA map web view (_base_view_jma_map_web_widgets): the button bar (layer,
 * refresh with its loading indicator, fullscreen) and the layer picker with its six layers.
 */
public final class JmaMapViewBinding {
    public final AppCompatImageView btnCloseSettings;
    public final AppCompatImageView btnFullscreen;
    /**
     * A ConstraintLayout rather than an image view: the loading indicator that goes with the
     * refresh button.
     */
    public final ConstraintLayout btnLoading;
    public final AppCompatImageView btnRefresh;
    public final AppCompatImageView btnType;
    /**
     * The six layer rows of the picker, each held as a ReferenceCleaner rather than as a plain
     * view.
     */
    public final ReferenceCleaner typeEarthquake;
    public final ReferenceCleaner typeHimawari;
    public final ReferenceCleaner typeTide;
    public final ReferenceCleaner typeTyphoon;
    public final ReferenceCleaner typeVolcano;
    public final ReferenceCleaner typeWarning;
    /**
     * The two containers: divBtn for the button bar and divSettings for the layer picker.
     */
    public final ConstraintLayout divBtn;
    public final ConstraintLayout divSettings;

    /**
     * Stores the views in the order given. With thirteen arguments of only three types, swapping
     * two image views in a call still compiles, so callers must keep this order.
     */
    public JmaMapViewBinding(AppCompatImageView btnCloseSettings, AppCompatImageView btnFullscreen, ConstraintLayout btnLoading,
                             AppCompatImageView btnRefresh, AppCompatImageView btnType, ReferenceCleaner typeEarthquake,
                             ReferenceCleaner typeHimawari, ReferenceCleaner typeTide, ReferenceCleaner typeTyphoon,
                             ReferenceCleaner typeVolcano, ReferenceCleaner typeWarning, ConstraintLayout divBtn,
                             ConstraintLayout divSettings) {
        this.btnCloseSettings = btnCloseSettings;
        this.btnFullscreen = btnFullscreen;
        this.btnLoading = btnLoading;
        this.btnRefresh = btnRefresh;
        this.btnType = btnType;
        this.typeEarthquake = typeEarthquake;
        this.typeHimawari = typeHimawari;
        this.typeTide = typeTide;
        this.typeTyphoon = typeTyphoon;
        this.typeVolcano = typeVolcano;
        this.typeWarning = typeWarning;
        this.divBtn = divBtn;
        this.divSettings = divSettings;
    }
}
