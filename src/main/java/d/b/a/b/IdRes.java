/*
 * One public static field carries the gift cover view id for code that looks up that view. The
 * private constructor prevents instances.
 */
package d.b.a.b;

/**
 * Holds the view ids that its callers read; each value is the id that
 * src/main/res/values/public.xml pins for that name, the same as in the other holders.
 */
public final class IdRes {

    /** Not final, so callers read the ids at run time instead of copying them in. */
    public static int iv_gift_cover = 2131362655;

    private IdRes() {
    }
}
