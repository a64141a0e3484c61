/*
 * Keeps one style id as a static field for callers that need a style resource; the private
 * constructor prevents instances.
 */
package app.drawable;

/**
 * Holds the style resource ids that its callers read; each value is the id that
 * src/main/res/values/public.xml pins for that name, the same as in the other holders.
 */
public final class StyleResources {

    /** Not final, so callers read the ids at run time instead of copying them in. */
    public static int DialogFullScreen = 2132017152;

    private StyleResources() {
    }
}
