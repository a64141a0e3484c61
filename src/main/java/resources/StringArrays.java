/*
 * Static holder of two string-array resource ids, read through the class name; no instance is ever
 * created.
 */
package resources;

/**
 * Holds the string-array resource ids that its callers read; each value is the id that aapt gives
 * that name (type 0x7f0f), the same as in promotionlib.R.array.
 */
public final class StringArrays {

    /** Not final, so callers read the ids at run time instead of copying them in. */
    public static int eu_country = 2131689472;
    public static int target_country = 2131689473;

    private StringArrays() {
    }
}
