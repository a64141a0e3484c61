/*
 * Implementations get both bar styles, the window with its view and each bar's dark flag in setup,
 * and can adjust the window again through applyWindow.
 */
package app.weather.convert;

import android.view.View;
import android.view.Window;

import androidx.activity.SystemBarStyle;

/**
 * Lays a window out edge to edge, with the system bars drawn over the content in the given styles;
 * one implementation per range of API levels (androidx.activity.EdgeToEdgeBase to EdgeToEdgeApi30).
 */
public interface SystemBarsController {
    void setup(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view,
               boolean statusBarIsDark, boolean navigationBarIsDark);

    void applyWindow(Window window);
}
