package net.fenvaro.android.xmlparser.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Promotion checks shared by the start-up and exit paths.
 */
public class PromotionUtils {

    /**
     * The promotion (store links, rate and exit prompts) is enabled only where the Play Store app
     * is installed.
     */
    public static boolean isPromotionEnabled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
