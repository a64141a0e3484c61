/*
 * Sets up a window to draw behind both system bars on API 26 and up, colouring each bar with its
 * style's scrim for the current mode.
 */
package androidx.activity;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Edge-to-edge window from API 26: both bars take their style's scrim and the bar icons follow
 * light or dark mode.
 */
public class EdgeToEdgeApi26 extends EdgeToEdgeBase {
    @Override
    public void setup(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view,
                      boolean statusBarIsDark, boolean navigationBarIsDark) {
        // Turning off decor fitting lets the content lay out under the bars, so the views must
        // handle the insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(statusBarStyle.getScrim(statusBarIsDark));
        window.setNavigationBarColor(navigationBarStyle.getScrim(navigationBarIsDark));
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, view);
        // The light appearance (dark icons) is used when the bar is not dark, so the icons stay
        // readable on the light scrim.
        controller.setAppearanceLightStatusBars(!statusBarIsDark);
        controller.setAppearanceLightNavigationBars(!navigationBarIsDark);
    }
}
