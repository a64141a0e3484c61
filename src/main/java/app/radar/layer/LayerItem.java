/*
 * Immutable record of one reported radar layer. Its constructor sets all four values once and does
 * not check them.
 */
package app.radar.layer;

/**
 * One radar layer the map page reported: its button position on the page, its label, its key
 * (lower-cased, e.g. "precipitation") and its icon address.
 */
public final class LayerItem {
    public final int position;
    public final String label;
    public final String key;
    public final String iconUrl;

    public LayerItem(int position, String label, String key, String iconUrl) {
        this.position = position;
        this.label = label;
        this.key = key;
        this.iconUrl = iconUrl;
    }
}
