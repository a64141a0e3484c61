package c.d.a;

/**
 * Holds the colour resource ids that its callers read; each value is the id that
 * src/main/res/values/public.xml pins for that name, the same as in the other holders.
 */
public final class ColorRes {

    /** Not final, so callers read the ids at run time instead of copying them in. */
    public static int circle_color_normal = 2131100565;
    public static int text_title_color = 2131100566;

    private ColorRes() {
    }
}
