package resources;

/**
 * Holds the layout resource ids that its callers read; each value is the id that
 * src/main/res/values/public.xml pins for that name, the same as in the other holders.
 */
public final class LayoutIds {

    /** Not final, so callers read the ids at run time instead of copying them in. */
    public static int dialog_daily_push_item = 2131558539;
    public static int fragment_daily_details_tab = 2131558561;
    public static int fragment_main_page_content_hourly_item = 2131558575;

    private LayoutIds() {
    }
}
