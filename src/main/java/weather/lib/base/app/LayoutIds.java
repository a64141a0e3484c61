package weather.lib.base.app;

/**
 * Holds the layout resource ids that its callers read; each value is the id that
 * src/main/res/values/public.xml pins for that name, the same as in the other holders.
 */
public final class LayoutIds {

    /** Not final, so callers read the ids at run time instead of copying them in. */
    public static int layout_toolbar_gift_item = 2131558603;
    public static int base_view_play_icon = 2131558781;

    private LayoutIds() {
    }
}
