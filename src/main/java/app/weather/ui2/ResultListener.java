/*
 * Holds no state and overrides no equality, so each instance counts as a separate token.
 */
package app.weather.ui2;

/**
 * Token that a live weather screen puts into ListenerRegistry; widget and theme changes enqueue the
 * weather notification work once per registered token.
 */
public final class ResultListener {
    public ResultListener() {
    }
}
