/*
 * Static helpers with no instances. n asks PackageManager for a package's info only to learn
 * whether the lookup succeeds.
 */
package androidx.work;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's static helpers that the shrinker merged (no library class).
 */
public final class PackageUtils {
    /** Size of the read buffer of the ranged video downloads. */
    public static final int h = 8192;

    private PackageUtils() {
    }

    /** Whether the package is installed on this device. */
    public static boolean n(Context context, String packageName) {
        try {
            // Flags 0 request the bare PackageInfo. Only NameNotFoundException counts as absence,
            // so any package the lookup finds returns true.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
