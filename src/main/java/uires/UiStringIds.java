/*
 * Exposes a single string resource id as a static field; the private constructor keeps the class
 * from being instantiated.
 */
package uires;

/**
 * Holds the string resource ids that its callers read; each value is the id that
 * src/main/res/values/public.xml pins for that name, the same as in the other holders.
 */
public final class UiStringIds {

    /** Not final, so callers read the ids at run time instead of copying them in. */
    public static int w_CurrentWeather_title = 2131954018;

    private UiStringIds() {
    }
}
