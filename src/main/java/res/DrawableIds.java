package res;

/**
 * Holds the drawable resource ids that its callers read; each value is the id that
 * src/main/res/values/public.xml pins for that name, the same as in the other holders.
 */
public final class DrawableIds {

    /** Not final, so callers read the ids at run time instead of copying them in. */
    public static int base_splash_progress_bar_drawable_bg = 2131230965;
    public static int base_splash_progress_bar_drawable_fg = 2131230966;

    private DrawableIds() {
    }
}
