/*
 * Abstract and holding only a static field, it serves as process-wide storage for the locating
 * mode.
 */
package app.location;

/**
 * Location settings that the App fixes in its static block; mode selects how the app locates.
 */
public abstract class LocationConfig {
    public static int mode;
}
