/*
 * Holds process-wide static state: an application context, a key string, a retry limit starting at
 * 1, and a tm instance that getConfig builds on first call and then reuses.
 */
package app.config;

import android.content.Context;

import com.bytedance.sdk.component.rox.sw.tm;

import java.util.concurrent.TimeUnit;

public abstract class ConfigHolder {
    public static Context appContext;
    public static String configKey;
    public static tm config;
    public static int retryLimit = 1;

    public static tm getConfig() {
        if (config == null) {
            tm.sw builder = new tm.sw("v_config");
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            config = builder.sw(10000L, timeUnit).rox(10000L, timeUnit).ggv(10000L, timeUnit).sw();
        }
        return config;
    }
}
