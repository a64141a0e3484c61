/*
 * Gives the promotion library a fixed place to read its string ids. If a value drifts from the id
 * public.xml pins, getString returns another text or fails.
 */
package lib.promotion.res;

/**
 * Holds the string resource ids that its callers read; each value is the id that
 * src/main/res/values/public.xml pins for that name, the same as in the other holders.
 */
public final class Strings {

    /** Not final, so callers read the ids at run time instead of copying them in. */
    public static int fenvaro_loading = 2131953016;
    public static int my_coins = 2131953812;
    public static int promotion_tips = 2131953840;
    public static int remove_ads_tip1 = 2131953849;
    public static int remove_ads_tip2 = 2131953850;
    public static int remove_ads_tip3 = 2131953851;
    public static int restart = 2131953852;

    private Strings() {
    }
}
