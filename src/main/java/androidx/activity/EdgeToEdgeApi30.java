/*
 * Replaces the short-edge cutout mode of API 28 so that content can extend into cutouts on any
 * edge.
 */
package androidx.activity;

import android.view.Window;
import android.view.WindowManager;

/**
 * Edge-to-edge window from API 30: the content extends into display cutouts on every edge.
 */
public class EdgeToEdgeApi30 extends EdgeToEdgeApi29 {
    @Override
    public void applyWindow(Window window) {
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}
