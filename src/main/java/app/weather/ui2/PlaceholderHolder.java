/*
 * An empty final class with no state and no behaviour.
 */
package app.weather.ui2;

public final class PlaceholderHolder {
}
