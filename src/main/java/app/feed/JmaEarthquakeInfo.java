/*
 * Mutable holder with no checks; each field stays null until the reader sets it.
 */
package app.feed;

/**
 * One line of the JMA press list: its date text, title and absolute link.
 */
public final class JmaEarthquakeInfo {
    public String date;
    public String title;
    public String link;
}
