/*
 * Holds one drawable id as a static field. The private constructor means the class serves only as
 * a holder and is not instantiated.
 */
package air.base.core;

/**
 * Holds the drawable resource ids that its callers read; each value is the id that
 * src/main/res/values/public.xml pins for that name, the same as in the other holders.
 */
public final class DrawableRes {

    /** Not final, so callers read the ids at run time instead of copying them in. */
    public static int ic2_marker_map1 = 2131231595;

    private DrawableRes() {
    }
}
