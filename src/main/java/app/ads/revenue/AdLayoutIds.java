/*
 * Gives ad code the layout of the small native ad content as a static field. The private
 * constructor keeps anyone from making an instance.
 */
package app.ads.revenue;

/**
 * Holds the layout resource ids that its callers read; each value is the id that
 * src/main/res/values/public.xml pins for that name, the same as in the other holders.
 */
public final class AdLayoutIds {

    /** Not final, so callers read the ids at run time instead of copying them in. */
    public static int promotion_ads_layout_native_content_small_type = 2131558699;

    private AdLayoutIds() {
    }
}
