/*
 * Holds two constant switches; the private constructor keeps the class from being instantiated.
 */
package app.citymanager;

/**
 * Build switches: debug output off; saved cities are loaded in parallel.
 */
public final class BuildFlags {
    public static final boolean debug = false;
    public static final boolean parallelLoad = true;

    private BuildFlags() {}
}
