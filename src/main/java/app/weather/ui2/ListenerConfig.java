/*
 * Holds one fixed flag that the location wizard's click listener checks, and cannot be
 * instantiated.
 */
package app.weather.ui2;

/**
 * Constant of the location wizard's click listener (ActionClickListener), which reads it before
 * either action.
 */
public final class ListenerConfig {
    public static final int FLAG = 0;

    private ListenerConfig() {
    }
}
