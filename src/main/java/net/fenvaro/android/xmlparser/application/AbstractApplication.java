/*
 * Keeps the running Application in a static field, set in onCreate, so library code without a
 * context can reach it. Subclasses supply the rate prompt's parameters and may turn ads off.
 */
package net.fenvaro.android.xmlparser.application;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import androidx.core.util.Pair;

/**
 * Application base that the promotion library expects: it hands out the running application and
 * the package name and feedback mail that the rate prompt uses.
 */
public abstract class AbstractApplication extends Application {
    private static Application application;

    public static Application getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this line runs, getApplication returns null.
        application = this;
    }

    /**
     * Returns <package name, feedback mail> for the rate prompt; the package may be "".
     */
    public abstract Pair<String, String> rateParams();

    public boolean isDebug() {
        // True when the installed build is marked debuggable.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Applications that want no ads at all return false.
     */
    public boolean adsEnabled() {
        return true;
    }
}
