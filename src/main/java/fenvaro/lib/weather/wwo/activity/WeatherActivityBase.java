/*
 * Base activity that keeps every live instance in a static set, applies app-wide system bar
 * colours and light flags from static fields at creation, and asks the running weather service to
 * refresh on each start. notifySettingsConfigurationChange walks that set and by default recreates
 * each activity. A change to the static bar fields therefore takes effect only in activities
 * created or recreated after it. attachBaseContext records the application context for shared use
 * and wraps the base context.
 */
package fenvaro.lib.weather.wwo.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import fenvaro.lib.weather.wwo.service.WeatherServiceBase;

import app.citymanager.AppContextHolder;
import fenvaro.lib.weather.base.WeatherAppBase;
import weatherbase.common.StatusBarHelper;
import weatherbase.context.ContextHelper;

import java.lang.ref.WeakReference;
import java.util.HashSet;

public class WeatherActivityBase extends AppCompatActivity {
    /**
     * 保存当前已创建且未销毁的所有Activity.
     */
    public static final HashSet<WeatherActivityBase> instances = new HashSet<>();

    /**
     * 根据状态栏配置自动决定是否使用亮色状态栏.
     */
    public static boolean ADAPTIVE_LIGHT_STATUS_BAR = false;
    /**
     * Applied in onCreate; the default 0 is a fully transparent colour.
     */
    public static int COLOR_STATUS_BAR = 0;
    public static int COLOR_NAVIGATION_BAR = 0;
    /**
     * Read only on API 26 and above, and only when ADAPTIVE_LIGHT_STATUS_BAR is false.
     */
    public static boolean LIGHT_STATUS_BAR = false;
    public static boolean LIGHT_NAVIGATION_BAR = false;

    /**
     * 通知所有Activity配置发生变化.
     */
    public static void notifySettingsConfigurationChange() {
        for (WeatherActivityBase activityBase : instances) {
            activityBase.onSettingsConfigurationChange();
        }
    }

    public void onSettingsConfigurationChange() {
        recreate();
    }

    /**
     * Subclasses return true to draw the action bar over the content; onCreate requests the
     * feature, which has to happen before content is set.
     */
    public boolean shouldOverlayActionBar() {
        return false;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Only the first activity to attach fills the shared application context; the cast fails
        // if the application is not a WeatherAppBase.
        if (AppContextHolder.appContext == null) {
            AppContextHolder.appContext = (WeatherAppBase) newBase.getApplicationContext();
        }
        super.attachBaseContext(ContextHelper.wrapContext(newBase, this.getClass().getSimpleName()));
    }

    public final boolean isNetworkConnected() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null) {
            return false;
        }

        // Any active network counts as connected; its connection state is not checked.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Added here and removed in onDestroy, so the set holds only activities between those two
        // callbacks.
        instances.add(this);

        Window window = getWindow();

        if (shouldOverlayActionBar()) {
            window.requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        }
        // Lets content lay out behind the status and navigation bars; light bar flags are added
        // only on API 26 and above.
        int versionFlags = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        if (Build.VERSION.SDK_INT >= 26) {
            if (ADAPTIVE_LIGHT_STATUS_BAR) {
                StatusBarHelper.Config statusBarConfig = null;

                boolean lightStatusBar;
                switch (statusBarConfig.getStyle()) {
                    case 1:
                        lightStatusBar = true;
                        break;
                    case 2:
                        lightStatusBar = false;
                        break;
                    default:
                        lightStatusBar = !statusBarConfig.isDark();
                        break;
                }

                if (lightStatusBar) {
                    versionFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    versionFlags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
            } else {
                if (LIGHT_NAVIGATION_BAR) {
                    versionFlags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
                if (LIGHT_STATUS_BAR) {
                    versionFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
            }
        }
        window.getDecorView().setSystemUiVisibility(versionFlags);

        // Needed for the status and navigation bar colours set below to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(COLOR_STATUS_BAR);
        window.setNavigationBarColor(COLOR_NAVIGATION_BAR);
    }

    @Override
    public void onDestroy() {
        instances.remove(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A null reference, or one whose service has already been cleared, means no refresh is
        // sent.
        WeakReference<WeatherServiceBase> reference = WeatherServiceBase.instance;
        WeatherServiceBase serviceBase;
        if (reference != null && (serviceBase = reference.get()) != null) {
            serviceBase.dispatchRefresh();
        }
    }
}
