/*
 * Reads one default-preferences value, choosing the typed getter from the runtime class of
 * defValue.
 */
package promotion;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Typed reads of the default shared preferences for the promotion flags (e.g. "is_remove_ads").
 */
public final class SharedPrefsUtils {

    private SharedPrefsUtils() {
    }

    /**
     * Reads key with the type of defValue (Boolean, Integer, Long, Float, else String); returns
     * defValue when the key is not stored.
     */
    public static Object get(Context context, String key, Object defValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The default picks the getter, so it must match the stored type: get(ctx,
        // "is_remove_ads", false) uses getBoolean, while passing 0 for a key stored as a long
        // makes SharedPreferences throw ClassCastException.
        if (defValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return preferences.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return preferences.getFloat(key, (Float) defValue);
        }
        // Any other default, a String included, reads a string, and a null default gives null when
        // the key is absent.
        return preferences.getString(key, defValue == null ? null : defValue.toString());
    }
}
