/*
 * Runs the API 28 setup, then stops the system from adding contrast of its own behind the bars.
 */
package androidx.activity;

import android.view.View;
import android.view.Window;

/**
 * Edge-to-edge window from API 29: the system adds no contrast scrim of its own to the bars.
 */
public class EdgeToEdgeApi29 extends EdgeToEdgeApi28 {
    @Override
    public void setup(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view,
                      boolean statusBarIsDark, boolean navigationBarIsDark) {
        super.setup(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark);
        // Otherwise, on API 29 and up, the system may tint a transparent bar for contrast and
        // cover the chosen scrim.
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(false);
    }
}
