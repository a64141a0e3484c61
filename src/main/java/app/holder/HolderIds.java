/*
 * Keeps view ids as static fields for callers that find views in holder layouts; the private
 * constructor prevents instances, and a value that differs from public.xml makes findViewById
 * return null.
 */
package app.holder;

/**
 * Holds the view ids that its callers read; each value is the id that
 * src/main/res/values/public.xml pins for that name, the same as in the other holders.
 */
public final class HolderIds {

    /** Not final, so callers read the ids at run time instead of copying them in. */
    public static int holder_div_helper = 2131362592;
    public static int holder_helper_btn_more = 2131362593;
    public static int holder_helper_iv_more = 2131362594;
    public static int holder_helper_tv_more = 2131362595;
    public static int holder_tv_title = 2131362605;

    private HolderIds() {
    }
}
