/*
 * Gives code a fixed place to read the fragment transition animation ids. If an id here stops
 * matching the one public.xml pins, callers load another resource.
 */
package ids;

/**
 * Holds the animation resource ids that its callers read; each value is the id that
 * src/main/res/values/public.xml pins for that name, the same as in the other holders. Animations
 * take type 0x02 because aapt keeps type 0x01 for attr.
 */
public final class AnimIds {

    /** Not final, so callers read the ids at run time instead of copying them in. */
    public static int fg_close_enter = 2130837504;
    public static int fg_close_exit = 2130837505;
    public static int fg_open_enter = 2130837506;
    public static int fg_open_exit = 2130837507;

    private AnimIds() {
    }
}
