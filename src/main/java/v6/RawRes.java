/*
 * Exposes a single raw resource id as a static field; the private constructor keeps the class from
 * being instantiated.
 */
package v6;

/**
 * Holds the raw resource ids that its callers read; each value is the id that
 * src/main/res/values/public.xml pins for that name, the same as in the other holders.
 */
public final class RawRes {

    /** Not final, so callers read the ids at run time instead of copying them in. */
    public static int japan_city_list = 2131886092;

    private RawRes() {
    }
}
