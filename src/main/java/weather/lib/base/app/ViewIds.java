package weather.lib.base.app;

/**
 * Holds the view ids that its callers read; each value is the id that
 * src/main/res/values/public.xml pins for that name, the same as in the other holders.
 */
public final class ViewIds {

    /** Not final, so callers read the ids at run time instead of copying them in. */
    public static int base_play_icon_iv_icon = 2131362120;
    public static int base_play_icon_root = 2131362121;
    public static int base_play_icon_tv_title = 2131362122;
    public static int iv_gift_cover = 2131362655;

    private ViewIds() {
    }
}
