/*
 * Gives the promotion library a fixed place to read its dialog layout ids. They must match the ids
 * public.xml pins.
 */
package lib.promotion.res;

/**
 * Holds the layout resource ids that its callers read; each value is the id that
 * src/main/res/values/public.xml pins for that name, the same as in the other holders.
 */
public final class Layouts {

    /** Not final, so callers read the ids at run time instead of copying them in. */
    public static int layout_dialog_rewarded_video = 2131558595;
    public static int layout_dialog_update = 2131558600;

    private Layouts() {
    }
}
