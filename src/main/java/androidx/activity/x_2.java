package androidx.activity;

import android.view.View;
import android.view.Window;

/**
 * Edge-to-edge window from API 29: the system adds no contrast scrim of its own to the bars.
 */
public class x_2 extends v_2 {
    @Override
    public void setup(o0_2 statusBarStyle, o0_2 navigationBarStyle, Window window, View view,
                      boolean statusBarIsDark, boolean navigationBarIsDark) {
        super.setup(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark);
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(false);
    }
}
