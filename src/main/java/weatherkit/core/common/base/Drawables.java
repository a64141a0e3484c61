/*
 * Three consecutive drawable resource ids kept as public static fields; the class cannot be
 * instantiated.
 */
package weatherkit.core.common.base;

/**
 * Holds the drawable resource ids that its callers read; each value is the id that
 * src/main/res/values/public.xml pins for that name, the same as in the other holders.
 */
public final class Drawables {

    /** Not final, so callers read the ids at run time instead of copying them in. */
    public static int base_drawable_radio_button_tick = 2131231597;
    public static int ic_ac_main_timeline_bridge_moon = 2131231598;
    public static int ic_ac_main_timeline_bridge_sun = 2131231599;

    private Drawables() {
    }
}
