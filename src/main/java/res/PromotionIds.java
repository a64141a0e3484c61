/*
 * Static holder of two view ids, read through the class name; the private constructor allows no
 * instances.
 */
package res;

/**
 * Holds the view ids that its callers read; each value is the id that
 * src/main/res/values/public.xml pins for that name, the same as in the other holders.
 */
public final class PromotionIds {

    /** Not final, so callers read the ids at run time instead of copying them in. */
    public static int newcount_tv = 2131362770;
    public static int promotion_icon = 2131362812;

    private PromotionIds() {
    }
}
