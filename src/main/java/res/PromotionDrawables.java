/*
 * Static holder of two drawable resource ids; it has only fields and a private constructor, so no
 * instance is ever created.
 */
package res;

/**
 * Holds the drawable resource ids that its callers read; each value is the id that
 * src/main/res/values/public.xml pins for that name, the same as in the other holders.
 */
public final class PromotionDrawables {

    /** Not final, so callers read the ids at run time instead of copying them in. */
    public static int newcount_bg = 2131231393;
    public static int newcount_bg_little = 2131231394;

    private PromotionDrawables() {
    }
}
