/*
 * Immutable picker row. Its constructor sets all three values once, and they never change.
 */
package app.radar.layer;

/**
 * One row of the radar source picker: the source id saved by _RadarWebView, its name and logo.
 */
public final class SourceItem {
    public final int id;
    public final String name;
    public final int iconRes;

    public SourceItem(int id, String name, int iconRes) {
        this.id = id;
        this.name = name;
        this.iconRes = iconRes;
    }
}
