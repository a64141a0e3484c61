/*
 * Gives the promotion library's code a fixed place to read the view ids used in its dialogs. If an
 * id here stops matching the one public.xml pins, findViewById looks for another view.
 */
package lib.promotion.res;

/**
 * Holds the view ids that its callers read; each value is the id that
 * src/main/res/values/public.xml pins for that name, the same as in the other holders.
 */
public final class Ids {

    /** Not final, so callers read the ids at run time instead of copying them in. */
    public static int iv_close = 2131362648;
    public static int iv_coins_enough = 2131362649;
    public static int iv_get_coins = 2131362653;
    public static int layout_coins_enough = 2131362672;
    public static int layout_get_coins = 2131362676;
    public static int tv_coins_enough = 2131363008;
    public static int tv_description = 2131363009;
    public static int tv_get_coins = 2131363013;
    public static int tv_title = 2131363028;

    private Ids() {
    }
}
