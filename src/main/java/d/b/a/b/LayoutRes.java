/*
 * One public static field carries the toolbar gift item layout id for code that inflates it. The
 * private constructor prevents instances.
 */
package d.b.a.b;

/**
 * Holds the layout resource ids that its callers read; each value is the id that
 * src/main/res/values/public.xml pins for that name, the same as in the other holders.
 */
public final class LayoutRes {

    /** Not final, so callers read the ids at run time instead of copying them in. */
    public static int layout_toolbar_gift_item = 2131558603;

    private LayoutRes() {
    }
}
