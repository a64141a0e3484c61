/*
 * Reads the installed package's versionName through PackageManager.
 */
package app.weather.convert;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's version name, sent with the statistics uploads.
 */
public final class VersionUtils {

    private VersionUtils() {
    }

    /**
     * Empty when the package can't be read.
     */
    public static String appVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null when the manifest sets none; callers always get a string,
            // never null.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
