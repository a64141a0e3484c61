/*
 * Captures the ActivityManager, a MultiHandler built from the display metrics, and a scale factor
 * chosen by platform level.
 */
package app.diskcache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import app.dispatch.MultiHandler;

public final class MemorySizeCalculator {
    public static final int BITMAP_POOL_MULTIPLIER;
    public final ActivityManager activityManager;
    public final Context context;
    public final MultiHandler displayCalculator;
    public float scaleFactor;

    static {
        // Fixed once when the class loads: 4 below API level 26, otherwise 1.
        BITMAP_POOL_MULTIPLIER = Build.VERSION.SDK_INT < 26 ? 4 : 1;
    }

    public MemorySizeCalculator(Context context) {
        this.scaleFactor = BITMAP_POOL_MULTIPLIER;
        this.context = context;
        this.activityManager = (ActivityManager) context.getSystemService("activity");
        this.displayCalculator = new MultiHandler(context.getResources().getDisplayMetrics(), 23);
        // On API 26 and above, a low-RAM device overrides the factor to 0; every other device
        // keeps the multiplier.
        if (Build.VERSION.SDK_INT < 26 || !this.activityManager.isLowRamDevice()) {
            return;
        }
        this.scaleFactor = 0.0f;
    }
}
