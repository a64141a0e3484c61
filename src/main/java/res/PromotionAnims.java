/*
 * Static holder of one animation resource id, read through the class name; the private constructor
 * leaves no way to create an instance.
 */
package res;

/**
 * Holds the animation resource ids that its callers read; each value is the id that
 * src/main/res/values/public.xml pins for that name, the same as in the other holders. Animations
 * take type 0x02 because aapt keeps type 0x01 for attr.
 */
public final class PromotionAnims {

    /** Not final, so callers read the ids at run time instead of copying them in. */
    public static int newcount_in = 2130837508;

    private PromotionAnims() {
    }
}
