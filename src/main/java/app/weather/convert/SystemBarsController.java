package app.weather.convert;

import android.view.View;
import android.view.Window;

import androidx.activity.o0_2;

/**
 * Lays a window out edge to edge, with the system bars drawn over the content in the given styles;
 * one implementation per range of API levels (androidx.activity.t_2 to y_2).
 */
public interface SystemBarsController {
    void setup(o0_2 statusBarStyle, o0_2 navigationBarStyle, Window window, View view,
               boolean statusBarIsDark, boolean navigationBarIsDark);

    void applyWindow(Window window);
}
