/*
 * Gives ad code the colour of the native ad background as a static field. The private constructor
 * keeps anyone from making an instance.
 */
package app.ads.revenue;

/**
 * Holds the colour resource ids that its callers read; each value is the id that
 * src/main/res/values/public.xml pins for that name, the same as in the other holders.
 */
public final class AdColors {

    /** Not final, so callers read the ids at run time instead of copying them in. */
    public static int promotion_native_ads_bg_color = 2131100454;

    private AdColors() {
    }
}
