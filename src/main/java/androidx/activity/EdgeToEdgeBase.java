/*
 * Base of the edge-to-edge setups: it draws content behind the bars and sets their colours.
 * applyWindow is the hook that the later API levels override to set a cutout mode.
 */
package androidx.activity;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;

import app.weather.convert.SystemBarsController;

/**
 * Edge-to-edge window below API 26: the status bar is see-through and the navigation bar keeps its
 * dark scrim, since its icons can't turn dark there.
 */
public class EdgeToEdgeBase implements SystemBarsController {
    @Override
    public void setup(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view,
                      boolean statusBarIsDark, boolean navigationBarIsDark) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        // darkScrim is used whatever the mode, since both dark flags are ignored at this level.
        window.setNavigationBarColor(navigationBarStyle.darkScrim);
    }

    /**
     * Does nothing here, because there is no cutout mode to set below API 28.
     */
    @Override
    public void applyWindow(Window window) {
    }
}
