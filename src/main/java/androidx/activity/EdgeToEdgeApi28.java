/*
 * Adds to the API 26 setup a cutout mode that lets content extend into cutouts on the short edges.
 */
package androidx.activity;

import android.view.Window;
import android.view.WindowManager;

/**
 * Edge-to-edge window from API 28: the content also extends into a display cutout on the short
 * edges.
 */
public class EdgeToEdgeApi28 extends EdgeToEdgeApi26 {
    @Override
    public void applyWindow(Window window) {
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
