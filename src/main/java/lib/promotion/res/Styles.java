/*
 * Gives the promotion library a fixed place to read its dialog style ids. They must match the ids
 * public.xml pins.
 */
package lib.promotion.res;

/**
 * Holds the style resource ids that its callers read; each value is the id that
 * src/main/res/values/public.xml pins for that name, the same as in the other holders.
 */
public final class Styles {

    /** Not final, so callers read the ids at run time instead of copying them in. */
    public static int Promotion_Dialog_FullScreen = 2132017153;
    public static int Promotion_Dialog_RestartUpdate = 2132017154;

    private Styles() {
    }
}
