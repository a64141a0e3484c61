/*
 * Static holder of one drawable resource id, read through the class name; the private constructor
 * prevents instances.
 */
package resources;

/**
 * Holds the drawable resource ids that its callers read; each value is the id that
 * src/main/res/values/public.xml pins for that name, the same as in the other holders.
 */
public final class Drawables {

    /** Not final, so callers read the ids at run time instead of copying them in. */
    public static int ic_round_message_24 = 2131231596;

    private Drawables() {
    }
}
