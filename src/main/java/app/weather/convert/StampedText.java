/*
 * Mutable holder pairing a text value with a long timestamp.
 */
package app.weather.convert;

public final class StampedText {
    public long timestamp;
    public String text;
}
