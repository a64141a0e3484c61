package app.common.air;

/**
 * Holds the colour resource ids that its callers read; each value is the id that
 * src/main/res/values/public.xml pins for that name, the same as in the other holders.
 */
public final class ColorRes {

    /** Not final, so callers read the ids at run time instead of copying them in. */
    public static int color_air_1 = 2131100557;
    public static int color_air_2 = 2131100558;
    public static int color_air_3 = 2131100559;
    public static int color_air_4 = 2131100560;
    public static int color_air_5 = 2131100561;
    public static int color_air_6 = 2131100562;
    public static int text_normal_color = 2131100564;

    private ColorRes() {
    }
}
