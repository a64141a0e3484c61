/*
 * Holds the map block's views once they have been found, so callers need not look them up again.
 */
package mapbinding;

import android.view.View;

/**
 * Views of the map block of the air quality page: its root, the fullscreen and reset buttons and
 * the Google map view. Fields are untyped, callers cast.
 */
public final class MapCardBinding {
    public final Object root;
    public final Object btnFullscreen;
    public final Object btnReset;
    public final Object gmsMapView;

    /**
     * All four views are taken as given, and the constructor does not check them for null.
     */
    public MapCardBinding(View root, View btnFullscreen, View btnReset, View gmsMapView) {
        this.root = root;
        this.btnFullscreen = btnFullscreen;
        this.btnReset = btnReset;
        this.gmsMapView = gmsMapView;
    }
}
